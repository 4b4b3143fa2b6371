/*
 * Robolectric tests for the call-record tab of MainUI (liner2), fed by incoming-call records the
 * test adds to the cloud. The first test loads a page of 20 and then the rest by scrolling. It
 * opens the pictures of the oldest call from an image folder named by its log id, deletes the
 * first row and checks the record stays gone after a reload. The second checks that a refresh
 * while the delete dialog is open still deletes the record that was tapped, found by log id. The
 * third destroys the activity while the cloud holds back its answer and checks no uncaught
 * exception results.
 */
package com.bribevex.idc.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvonix.dev.module_view.RefreshLoadRecyclerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean.Data.ResponseIncallLog;
import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.ui.activity.RecordImageActivity;
import com.bribevex.idc.ui.adapter.RecordAdapter;
import com.bribevex.idc.ui.newactivity.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Call records, a page at a time, delete, and a record's pictures. */
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
    }

    @Test
    public void listLoadMoreDeleteAndPictures() throws Exception {
        CloudServer.User me = Steps.signedIn();
        // The lock serial is built from the user id, and the returned lock id is what the call
        // records are attached to.
        String lock = Steps.cloud().bindLock(me.login, "SN" + me.id, "Front door");
        // Added first, so with 21 records (1 + 20) the first page of 20 leaves it out and it is
        // the one row a load-more brings in, at position 20.
        String oldest = Steps.cloud().addIncall(lock, 0);
        for (int i = 0; i < 20; i++) Steps.cloud().addIncall(lock, 0);
        // a picture the call screen kept of the oldest call
        File dir = new File(Environment.getExternalStorageDirectory(), "idc/img/" + oldest);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }

        // The controller is kept so the tab can later be paused and resumed to reload from the
        // cloud.
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        Steps.click(controller.get(), R.id.liner2);
        RefreshLoadRecyclerView records = (RefreshLoadRecyclerView) controller.get().findViewById(R.id.recyclerview);
        RecyclerView list = records.getRefreshLoadRecyclerView();
        // First page: 20 of the 21 records.
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 20);
        // Scrolling far past the end triggers the load-more that brings the 21st record.
        list.scrollBy(0, 100000);
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 21);

        list.scrollToPosition(20);
        // Lets the scroll lay out rows; without it findViewHolderForAdapterPosition can return
        // null for position 20.
        Steps.idleFor(0);
        list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.imageListLt).performClick();
        Intent pictures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", pictures.getStringExtra("type"));
        // Starting the picture screen with the captured intent must give one pager page, the
        // single JPEG written above.
        ViewPager pager = (ViewPager) Steps.start(RecordImageActivity.class, pictures).findViewById(R.id.vp);
        assertEquals(1, pager.getAdapter().getCount());

        list.scrollToPosition(0);
        Steps.idleFor(0);
        // The log id is read before deleting so its absence can be checked after the reload.
        String deleted = ((RecordAdapter) list.getAdapter()).getListData().get(0).getLogId();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 21 less the deleted one.
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 20);
        // back on the tab, the list comes from the cloud again without the deleted record
        controller.pause().resume();
        // The reload runs asynchronously, so the size is awaited again before checking the id.
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 20);
        assertNotListed(list, deleted);
    }

    /** New calls come in while the delete dialog is open and the list is pulled down: the tapped record goes. */
    @Test
    public void aRefreshWhileTheDeleteDialogIsOpenDeletesTheTappedRecord() throws Exception {
        CloudServer.User me = Steps.signedIn();
        String lock = Steps.cloud().bindLock(me.login, "SN" + me.id, "Front door");
        Steps.cloud().addIncall(lock, 0);
        Steps.cloud().addIncall(lock, 0);
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        Steps.click(controller.get(), R.id.liner2);
        RefreshLoadRecyclerView records = (RefreshLoadRecyclerView) controller.get().findViewById(R.id.recyclerview);
        RecyclerView list = records.getRefreshLoadRecyclerView();
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 2);
        // Lets rows be laid out so a view holder exists for position 0.
        Steps.idleFor(0);
        String tapped = ((RecordAdapter) list.getAdapter()).getListData().get(0).getLogId();
        // Opens the delete dialog but does not confirm it yet.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        Steps.cloud().addIncall(lock, 0);
        Steps.cloud().addIncall(lock, 0);
        ((RecordAdapter) list.getAdapter()).autoRefresh();
        Steps.await(() -> {
            // Idling inside the poll lets the refresh's main-thread work run between checks.
            Steps.idleFor(100);
            return ((RecordAdapter) list.getAdapter()).getListData().size() == 4;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 4 less the one deleted; the id check proves it was the tapped record and not whatever
        // now sits at position 0.
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 3);
        assertNotListed(list, tapped);
        // and so in the cloud
        controller.pause().resume();
        Steps.await(() -> ((RecordAdapter) list.getAdapter()).getListData().size() == 3);
        assertNotListed(list, tapped);
    }

    /** Home closes before the cloud sends the records: the late answer is no crash. */
    @Test
    public void leavingBeforeTheRecordsArriveIsNoCrash() throws Exception {
        Steps.signedIn();
        // A one-element array lets the handler lambda record the exception.
        Throwable[] crash = new Throwable[1];
        // Saved so the test restores the thread's own handler before asserting.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // RxJava hands a callback's exception to the main thread's handler, which ends the app
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
        // The count before the tap lets the await below detect the request this tab makes.
        int asked = Steps.cloud().calls("v6/device/incallLogs");
        // the cloud answers only while nobody else holds it
        synchronized (Steps.cloud()) {
            Steps.click(controller.get(), R.id.liner2);
            // Done while holding the cloud, so its answer can only be sent after the activity is
            // destroyed.
            controller.pause().stop().destroy();
        }
        Steps.await(() -> Steps.cloud().calls("v6/device/incallLogs") > asked);
        // One more second for the late answer to reach the destroyed screen's callback.
        long answered = System.currentTimeMillis() + 1000;
        Steps.await(() -> System.currentTimeMillis() > answered);
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }

    private static void assertNotListed(RecyclerView list, String logId) {
        for (Object log : ((RecordAdapter) list.getAdapter()).getListData()) {
            // Each element is cast to the call-log type and compared by log id.
            assertFalse(logId.equals(((ResponseIncallLog) log).getLogId()));
        }
    }
}
