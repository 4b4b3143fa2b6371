/*
 * Offers a choice between two setup screens: the shoudong view opens ConfigConnectRdpActivity and
 * the zidong view opens SmartConfigUI. The back title view closes the activity. Views are looked
 * up with findViewById after setContentView, and the activity itself is the click listener for all
 * three.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.activity.ConfigConnectRdpActivity;
import com.bribevex.idc.util.ClickControl;

public class ChooseUI extends BaseActivity implements View.OnClickListener {
    TextView titleBackTv;
    TextView titleContentTv;
    TextView shoudong;
    TextView zidong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_choose);
        // These lookups must follow setContentView, since findViewById searches the layout set
        // there.
        titleBackTv = (TextView)findViewById(R.id.titleBackTv);
        titleContentTv = (TextView)findViewById(R.id.titleContentTv);
        shoudong = (TextView) findViewById(R.id.shoudong);
        zidong = (TextView) findViewById(R.id.zidong);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.choose_title));
        shoudong.setOnClickListener(this);
        zidong.setOnClickListener(this);
        titleBackTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.shoudong:
                // When ClickControl.isFastClick returns true, the click is dropped before any
                // Intent is built; the zidong case below uses the same guard.
                if (ClickControl.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(ChooseUI.this, ConfigConnectRdpActivity.class);
                startActivity(intent);
                break;
            case R.id.zidong:
                if (ClickControl.isFastClick()) {
                    return;
                }
                Intent intent1 = new Intent(ChooseUI.this, SmartConfigUI.class);
                startActivity(intent1);
                break;
        }
    }
}
