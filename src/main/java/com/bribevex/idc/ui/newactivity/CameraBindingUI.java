/*
 * Lists four fixed model names in a vertical RecyclerView through AddBindingAdapter, under a title
 * taken from R.string.choose_smart. The list is filled in onCreate before the adapter is created.
 * The views are bound before BaseActivity's onCreate runs. Item clicks reach an empty listener,
 * and onClick acts only on the back view, which closes the screen.
 */
package com.bribevex.idc.ui.newactivity;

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
import com.bribevex.idc.ui.newadapter.AddBindingAdapter;
import com.bribevex.idc.ui.newadapter.CommonManagerAdapter;

import java.util.ArrayList;

public class CameraBindingUI extends BaseActivity {
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;//标题内容
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;//标题更多
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;//标题返回
    @Bind(R.id.my_recycler_view)
    RecyclerView my_recycler_view;
    private AddBindingAdapter adapter;
    /**
     * Holds the model names shown; the adapter receives this list in onCreate after the four names
     * are added.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_addlock);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.choose_smart));
        list.add("W500");
        list.add("W300");
        list.add("J900");
        list.add("C100");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(layoutManager);
        adapter = new AddBindingAdapter(list);
        my_recycler_view.setAdapter(adapter);
        // Tapping a model reaches this empty handler and has no effect.
        adapter.setOnItemClickListener(new CommonManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Bound to titleBackTv and titleMoreTv, but only the back id has a case, so a titleMoreTv
     * click passes through the switch with no effect.
     */
    @OnClick({R.id.titleBackTv, R.id.titleMoreTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }
    }

}
