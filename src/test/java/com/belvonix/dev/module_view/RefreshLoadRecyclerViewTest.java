/*
 * Drives a RefreshLoadRecyclerView with a real adapter under Robolectric and records every onLoad
 * call as "type:page". The steps are: a first load of a full 20-row page, a scroll to the end that
 * asks for page 2, a short page of 5 after which a further scroll asks for nothing, and an
 * automatic refresh that asks for page 1 again. Finally the refresh data is checked to have
 * replaced the list.
 */
package com.belvonix.dev.module_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonix.dev.module_view.adapter.RefreshLoadMoreRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Paging rules the record list rests on: first page, load more at the end until a short page, pull refresh from page 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLoadRecyclerViewTest {

    @Test public void loadsMoreAtTheEndAndRefreshesFromTheFirstPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RefreshLoadRecyclerView view = new RefreshLoadRecyclerView(activity);
        activity.setContentView(view);
        view.setLayoutManager(new LinearLayoutManager(activity));
        final List<String> loads = new ArrayList<>();
        RefreshLoadMoreRecyclerAdapter<String> adapter = new RefreshLoadMoreRecyclerAdapter<String>(activity, view) {
            @Override public RecyclerView.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows of 100 px make 20 rows about 2000 px tall, so a 5000 px scroll surely
                // reaches the end.
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {};
            }
            @Override public void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(dataList.get(position));
            }
        };
        adapter.setRefreshLoadMorePagerListener(new RefreshLoadMoreRecyclerAdapter.RefreshLoadMorePagerListener() {
            // Only type and page are recorded; the page size is already fixed at 20 below.
            @Override public void onLoad(int type, int page, int pageSize) { loads.add(type + ":" + page); }
        });
        adapter.setPageSize(20);
        view.setAdapter(adapter);
        adapter.resetAndLoad();
        // A page of exactly pageSize rows tells the adapter that more may follow; idling the main
        // looper lets the layout and any posted work run.
        adapter.fillData(RefreshLoadMoreRecyclerAdapter.LAZY, Collections.nCopies(20, "row"));
        shadowOf(Looper.getMainLooper()).idle();

        // Reaching the last row is what should trigger the load of page 2, seen as "1:2".
        view.getRefreshLoadRecyclerView().scrollBy(0, 5000);
        // Five rows is fewer than 20, so the scroll to the end just after it must not ask for page
        // 3.
        adapter.fillData(RefreshLoadMoreRecyclerAdapter.LAZY, Collections.nCopies(5, "row"));
        shadowOf(Looper.getMainLooper()).idle();
        view.getRefreshLoadRecyclerView().scrollBy(0, 5000);
        view.getRefreshLoadRecyclerView().scrollBy(0, -10000);
        adapter.autoRefresh();
        // Moving the looper's clock on 200 ms lets the delayed refresh callback run before the
        // pull data arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        adapter.fillData(RefreshLoadMoreRecyclerAdapter.PULL, Collections.nCopies(3, "new"));

        // Two lazy loads for pages 1 and 2, then one refresh load for page 1; the PULL fill leaves
        // only its own 3 rows.
        assertEquals("[1:1, 1:2, 2:1]", loads.toString());
        assertEquals(3, adapter.getListData().size());
    }
}
