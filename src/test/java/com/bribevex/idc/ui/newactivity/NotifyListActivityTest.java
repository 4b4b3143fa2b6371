/*
 * Robolectric tests for NotifyListActivity. setUp adds two notifications to the cloud, titled with
 * the user's id: one with a link on the cloud's own port and one with an empty link. It starts the
 * activity and waits until both rows are found. row scrolls to the last item, lets layout run,
 * then searches the laid-out rows by title. The tests check that a linked message opens NewLinkUI
 * on its link while a plain one only toasts. They also check that a confirmed long-press delete
 * removes the row, and that it stays gone after a reload from the cloud.
 */
package com.bribevex.idc.ui.newactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message list, opening a message's link, deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {

    private String news, plain, link;
    private ActivityController<NotifyListActivity> controller;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        Steps.freshProcess();
        String id = Steps.signedIn().id;
        news = "News " + id;
        plain = "Plain " + id;
        // Points at the cloud's own port, so the URL the web view loads can be compared exactly.
        link = "http://127.0.0.1:" + Steps.cloud().port() + "/JWLSystem/news/" + id;
        Steps.cloud().addNotification(news, "A new lock firmware", link);
        // An empty link makes this the plain message.
        Steps.cloud().addNotification(plain, "Welcome", "");
        controller = Robolectric.buildActivity(NotifyListActivity.class).setup();
        rows = (RecyclerView) controller.get().findViewById(R.id.ntfRccv);
        Steps.await(() -> row(news) != null && row(plain) != null);
    }

    private View row(String title) {
        // Returns null until the adapter is set, so the await in setUp keeps polling.
        if (rows.getAdapter() == null) return null;
        // Scrolls to the last item and idles so its rows are laid out before searching.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Steps.idleFor(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.ntfTitleTv)).getText().toString())) return row;
        }
        // Null when no laid-out row has this title.
        return null;
    }

    @Test
    public void aMessageWithALinkOpensIt() throws Exception {
        row(news).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started with the captured intent to see which URL the web view loads.
        WebView page = (WebView) Steps.start(NewLinkUI.class, open).findViewById(R.id.wbv);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        row(plain).performClick();
        // A message without a link only shows the notif_details toast.
        assertEquals(controller.get().getString(R.string.notif_details), Steps.lastToast());
        assertNull(Steps.nextStarted());
    }

    @Test
    public void longPressDeletesAfterConfirming() throws Exception {
        row(news).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row disappears locally after confirming.
        Steps.await(() -> row(news) == null);
        assertNull(Steps.nextStarted());
        // the cloud has dropped it too
        controller.stop().start();
        // Waiting for the plain row shows the reload finished before the deleted one is checked
        // absent.
        Steps.await(() -> row(plain) != null);
        assertNull(row(news));
    }
}
