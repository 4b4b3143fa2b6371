/*
 * A static screen that shows the company introduction layout under a title bar; its only behaviour
 * is closing the activity when the back title view is tapped.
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

public class IntroduceCompanyUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the title views are set when the lines below
        // use them, and onDestroy unbinds before the base class tears down.
        setContentView(R.layout.fragment_aboutwe);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(R.string.per_company_intro);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
        }
    }
}
