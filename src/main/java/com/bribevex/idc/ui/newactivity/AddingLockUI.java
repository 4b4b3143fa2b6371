/*
 * Shows the devices that can be added as a vertical list and opens the setup screen for the tapped
 * entry. onCreate fills the labels in one of two languages, chosen by
 * DataLoadActivity.getLanuage(). It then hands the labels to MyAdapter and registers the item
 * click handler. The back button only finishes the screen.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.DataLoadActivity;
import com.bribevex.idc.ui.newactivity.camare.ConfigCameraUI;
import com.bribevex.idc.util.SPUtils;

import java.util.ArrayList;

public class AddingLockUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.my_recycler_view)
    RecyclerView lock_list;
    private MyAdapter adapter;
    /**
     * Labels in display order. The click handler reads them by position, so this must stay the
     * same list given to the adapter.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_addlock);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_Lock));
        // A language value of 0 selects the Chinese labels, and any other value selects the
        // English ones.
        if (DataLoadActivity.getLanuage() == 0) {
            list.add("Z300智能锁");
            list.add("V7智能锁");
            list.add("V8智能锁");
            list.add("智能摄像头");
        } else {
            list.add("Z300 Intelligent lock");
            list.add("V7 Intelligent lock");
            list.add("V8 Intelligent lock");
            // The English camera label keeps the Chinese word in parentheses, so the contains
            // check in the click handler matches it in both languages.
            list.add("Smart camera (智能摄像头)");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lock_list.setLayoutManager(layoutManager);
        adapter = new MyAdapter(list);
        lock_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The camera entry opens ConfigCameraUI, every lock entry ConfigIndexUI.
                if(list.get(position).contains("智能摄像头")) {
                    intents = new Intent(getApplicationContext(), ConfigCameraUI.class);
                }else {
                    intents = new Intent(getApplicationContext(), ConfigIndexUI.class);
                    // Stores the leading letters and digits. "Z300智能锁" gives "Z300", and "V7
                    // Intelligent lock" gives "V7".
                    SPUtils.put(AddingLockUI.this, "productName", list.get(position).replaceFirst("[^A-Za-z0-9].*$", ""));
                }
                startActivity(intents);
            }
        });
    }

    /**
     * Set by the click handler just before startActivity. It only carries the most recent choice.
     */
    Intent intents;

    @OnClick(R.id.titleBackTv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }
    }

}
