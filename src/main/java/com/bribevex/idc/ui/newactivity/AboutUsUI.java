/*
 * Shows the about screen and routes taps to four actions: finish, open the company intro screen,
 * open the dialer, or view a web link. ButterKnife.bind fills the views in onCreate and onDestroy
 * releases them, so they are usable only between those two calls.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class AboutUsUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.update_pass_linear)
    LinearLayout update_pass_linear;
    @Bind(R.id.call_phonet)
    TextView call_phonet;
    @Bind(R.id.tv_link)
    TextView tv_link;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the fields used just
        // after are already non-null.
        setContentView(R.layout.ui_aboutus);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        titleContentTv.setText(R.string.about_we);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls the view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.titleBackTv, R.id.update_pass_linear,R.id.call_phonet,R.id.tv_link})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv://返回
                finish();
                break;
            case R.id.update_pass_linear:
                Intent intent = new Intent(this, IntroduceCompanyUI.class);
               startActivity(intent);
                break;
            case R.id.call_phonet:
                // The number comes from the text shown on screen, trimmed, so " 123 " becomes
                // tel:123. ACTION_DIAL only fills in the dialer and does not place the call.
                String phone = call_phonet.getText().toString().trim();
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.tv_link:
                // The link is the displayed text itself, trimmed and parsed, so changing that text
                // changes where the tap leads.
                String url = tv_link.getText().toString().trim();
                Uri uri = Uri.parse(url);
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent2);
                break;
        }
    }
}
