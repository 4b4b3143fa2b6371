/*
 * Robolectric tests for MineNickNameUI, which setUp starts for a signed-in user. The avatar test
 * plays both outside apps: it answers the gallery pick and the crop request with results and files
 * of its own, then waits for the upload. The nickname test goes through SetNickNameUI and checks
 * the cloud, the label and the local user. The ringtone test puts a song into MediaStore and makes
 * it playable for ShadowMediaPlayer. It picks the song in the dialog and checks the saved path and
 * the shown name.
 */
package com.bribevex.idc.ui.newactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bribevex.idc.R;
import com.bribevex.idc.Steps;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import standin.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen's avatar, nickname and ringtone. */
@RunWith(RobolectricTestRunner.class)
public class MineNickNameUITest {

    private CloudServer.User me;
    private MineNickNameUI mine;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        me = Steps.signedIn();
        mine = Steps.start(MineNickNameUI.class);
    }

    /**
     * Writes a 16x16 JPEG at quality 80; the parent folder must already exist.
     */
    private static void writeJpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        // Marks storage as mounted so the screen takes its external-storage path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Steps.click(mine, R.id.head_pic);
        // The sheet is found by its "actionSheet" tag; its first child is the option that must
        // lead to ACTION_PICK.
        ActionSheet sheet = (ActionSheet) mine.getSupportFragmentManager().findFragmentByTag("actionSheet");
        ((ViewGroup) sheet.getView()).getChildAt(0).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        // The photo must exist before the result arrives, since the screen goes on to use it.
        writeJpeg(photo);
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the work started by the result run before the crop request is looked for.
        Steps.idleFor(0);

        ShadowActivity.IntentForResult crop = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The screen names where the cropped image goes; the test writes a JPEG there itself in
        // place of a crop app.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(out.getPath()));
        // An empty result intent: the cropped image is read from the output URI, not from the
        // result.
        shadowOf(mine).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Steps.idleFor(0);

        // Done when the cloud user has a photo URL and the local current user shows the same one.
        Steps.await(() -> me.photoUrl != null && me.photoUrl.equals(JwlApplication.getCurrentUser().getPhotoUrl()));
    }

    @Test
    public void nicknameChangesOnTheCloudAndHere() throws Exception {
        Steps.click(mine, R.id.change_name);
        // The intent the profile screen started is reused so SetNickNameUI gets the same extras.
        Intent rename = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SetNickNameUI set = Steps.start(SetNickNameUI.class, rename);
        Steps.type(set, R.id.set_name, "Tina");
        // The title bar's right-hand text submits the new name.
        Steps.click(set, R.id.titleMoreTv);
        Steps.await(() -> "Tina".equals(me.name));
        Steps.await(() -> "Tina".equals(((TextView) mine.findViewById(R.id.call_phonet)).getText().toString()));
        assertEquals("Tina", JwlApplication.getCurrentUser().getName());
    }

    @Test
    public void ringtoneChoiceIsKept() throws Exception {
        // a song on the phone
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "bell.mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        Uri row = mine.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        String song;
        // The DATA column gives the file path MediaStore recorded for the inserted row.
        try (Cursor c = mine.getContentResolver().query(row, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            song = c.getString(0);
        }
        // Registers the path with ShadowMediaPlayer as 1000 ms long with no preparation delay, so
        // the dialog can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Steps.click(mine, R.id.choose);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.audioRcView);
        Steps.idleFor(0);
        // Two rows, with the inserted song at index 1, which is tapped next.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idleFor(0);
        // "jwl_default" is only the fallback when no path is saved; the saved value must be the
        // song's path.
        assertEquals(song, SPUtils.get(mine, SpName.audioPath, "jwl_default"));
        // The label shows the song's display name.
        assertEquals("bell.mp3", ((TextView) mine.findViewById(R.id.lingsheng)).getText().toString());
    }
}
