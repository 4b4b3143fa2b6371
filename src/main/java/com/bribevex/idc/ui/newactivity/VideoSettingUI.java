/*
 * Device settings menu that sends each tapped row to another screen. onCreate binds the layout and
 * reads the lock version from the launching intent, then shows the IC card row and its divider
 * only for versions starting with "9" or "10". OnClick opens the password, fingerprint or IC card
 * manager with a "UI" extra naming the mode, or opens the safety settings screen with the lock
 * version passed along.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class VideoSettingUI extends BaseActivity {

    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.finger_manager)
    LinearLayout finger_manager;
    @Bind(R.id.iccard_manager)
    LinearLayout iccard_manager;
    @Bind(R.id.pass_manager)
    LinearLayout pass_manager;
    @Bind(R.id.setting)
    LinearLayout setting;
    @Bind(R.id.ic_view)
    View view;
    /**
     * Passed on unchanged to VideoSafeSettingUI, which uses the same version test for its tamper
     * row.
     */
    private String lock_version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_videosetting);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(R.string.setting);
        // A missing extra leaves the value null, and the null check below then skips the version
        // test.
        lock_version = getIntent().getStringExtra("lock_version");
        if (lock_version != null && (lock_version.startsWith("9")||lock_version.startsWith("10"))){
            // These views are only ever made visible here; for other versions they keep the
            // visibility set in the layout.
            view.setVisibility(View.VISIBLE);
            iccard_manager.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.titleBackTv, R.id.finger_manager, R.id.pass_manager, R.id.iccard_manager, R.id.setting})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            // The lock version travels with the intent so the next screen can choose its rows the
            // same way.
            case R.id.setting:
                intent = new Intent(this, VideoSafeSettingUI.class);
                intent.putExtra("lock_version", lock_version);
                startActivity(intent);
                break;
            // All three manager rows open one screen, and only the "UI" extra ("finger", "pass" or
            // "IC") tells it which list to show.
            case R.id.finger_manager:
                intent = new Intent(this, PassAndFingerManagerUI.class);
                intent.putExtra("UI", "finger");
                startActivity(intent);
                break;
            case R.id.pass_manager:
                intent = new Intent(this, PassAndFingerManagerUI.class);
                intent.putExtra("UI", "pass");
                startActivity(intent);
                break;
            case R.id.iccard_manager:
                intent = new Intent(this, PassAndFingerManagerUI.class);
                intent.putExtra("UI", "IC");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
