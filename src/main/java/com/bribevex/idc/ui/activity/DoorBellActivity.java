/*
 * Base screen for the doorbell flow: on create it registers with DoorBellAppManager and sets
 * window flags so it shows over the lock screen, dismisses the keyguard, turns the screen on and
 * keeps it awake; on destroy it is removed from the manager.
 */
package com.bribevex.idc.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.bribevex.idc.app.DoorBellAppManager;

public class DoorBellActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorBellAppManager.getAppManager().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoorBellAppManager.getAppManager().finishActivity(this);
    }
}
