/*
 * Connection screen that plays a sound when it opens and, once conBt is pressed, checks whether
 * the phone is on the camera's Wi-Fi network saved in preferences. Pressing conBt only installs a
 * WifiUtils listener. When Wi-Fi reports enabled the listener starts a scan, and when the scan
 * completes a matching SSID opens ConnectCameraActivity, while any other network brings up a
 * dialog that reconnects with the saved SSID and password. The MediaPlayer is released when
 * leaving for the next screen, in finish and in onDestroy.
 */
package com.bribevex.idc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;
import com.bribevex.idc.R;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.SPUtils;
import com.bribevex.idc.util.SpName;

public class SendCmActivity extends BaseActivity {
	@Bind(R.id.titleBackTv)
	TextView titleBackTv;
	@Bind(R.id.titleContentTv)
	TextView titleContentTv;
	@Bind(R.id.titleMoreTv)
	TextView titleMoreTv;
	@Bind(R.id.conBt)
	Button conBt;
	WifiUtils wifiUtils;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_cm);
		ButterKnife.bind(this);
		titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
		titleContentTv.setText(R.string.connecet_camera);

		startBell();
		wifiUtils = new WifiUtils(this);
	}

	@OnClick({R.id.titleBackTv, R.id.conBt})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.titleBackTv:
				finish();
				break;
			case R.id.conBt:

				// Both values are read when the button is pressed and captured as finals by the
				// listener, so later preference changes do not reach this listener.
				final String cameraSsid = SPUtils.get(this, SpName.camera_ssid, "").toString();
				final String pwd = SPUtils.get(this, SpName.camera_wifi_pwd, "").toString();
					wifiUtils.setOnWifiOperateListener(new WifiUtils.OnWifiOperateListener() {
						@Override
						public void onWifiEnable(boolean isOpen) {
							if (isOpen) {
								wifiUtils.startScan();
							}
						}

						@Override
						public void onWifiScanComplete() {

							// A substring match, so any current SSID that contains the saved name
							// counts as connected.
							if (wifiUtils.getWifiInfo().getSSID().contains(cameraSsid)) {

								startActivity(new Intent(SendCmActivity.this, ConnectCameraActivity.class));
								if (mp != null)
									mp.release();

							} else {
								//没有连上WIFI
								DialogHelper.showConfirmDialog(SendCmActivity.this, "没有连上WIFI:" + cameraSsid + ", 请点击确定按钮，重新链接", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										wifiUtils.connectLocalWifi(cameraSsid, pwd);
									}
								});
							}

						}
					});

				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (mp != null)
			mp.release();
	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	/**
	 * MediaPlayer.create returns null when the resource cannot be prepared; start then throws, the
	 * catch only prints it, and mp stays null for the release checks.
	 */
	void startBell() {
		try {
			mp = MediaPlayer.create(this, R.raw.conect2);
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
