/*
 * Shows a device information screen, with update_tv's text taken from a string resource, under a
 * title bar whose back view closes the activity.
 */
package com.bribevex.idc.ui.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class LockUpdateUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.update_tv)
    TextView update_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate and unbound in onDestroy before super, so the
        // fields can be used between those two calls and are null afterwards.
        setContentView(R.layout.ui_update);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.device_info));
        update_tv.setText(getString(R.string.update_suo));

    }

    @OnClick(R.id.titleBackTv)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
