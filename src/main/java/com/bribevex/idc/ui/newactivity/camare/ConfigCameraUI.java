/*
 * Opening screen for adding a camera. It plays a raw sound when created, its connect button opens
 * ConfigCameraNameUI, and the back title closes it. The MediaPlayer is kept in mp from startBell
 * until finish or onDestroy releases it, whichever runs first.
 */
package com.bribevex.idc.ui.newactivity.camare;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;

public class ConfigCameraUI extends BaseActivity {
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;
    @Bind(R.id.titleMoreTv)
    TextView titleMoreTv;
    @Bind(R.id.conBt)
    Button conBt;
    private MediaPlayer mp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_camera);
        ButterKnife.bind(this);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.add_camera));
        startBell();
    }

    @OnClick({R.id.titleBackTv, R.id.conBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            case R.id.conBt:
                startActivity(new Intent(this, ConfigCameraNameUI.class));
                break;
        }
    }

    void startBell() {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared. The catch then
            // absorbs the resulting exception from start, so the screen still opens, only without
            // sound.
            mp = MediaPlayer.create(this, R.raw.conect1);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // finish and onDestroy both release the player and set mp to null. Whichever runs second
        // finds null and does not release the player again.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }
}
