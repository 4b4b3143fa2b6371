/*
 * Shows the update screen and, as soon as it is created, asks the server whether a newer build
 * exists. A 200 reply carrying apk data opens a dialog whose confirm button passes the download
 * URL and version name to UpdateUtils. A 200 reply without apk data writes the installed version
 * into update_tv. A 301 sends the user to login and closes the screen, and other codes or
 * transport failures show a toast. getVersion supplies the installed version name for these
 * labels, and the back title view closes the activity.
 */
package com.bribevex.idc.ui.newactivity;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseApkBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.android.jwlandroidlib.use.LogHelper;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.activity.BaseActivity;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.NetWorkUtil;
import com.bribevex.idc.util.UpdateUtils;
import com.bribevex.idc.util.Utils;
import com.bribevex.idc.util.VersionUpdateManager;

public class AppUpdateUI extends BaseActivity {
    @Bind(R.id.titleContentTv)
    TextView titleContentTv;//标题内容
    @Bind(R.id.titleBackTv)
    TextView titleBackTv;
    @Bind(R.id.update_tv)
    TextView update_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_update);
        ButterKnife.bind(this);
        // setContentView and ButterKnife.bind run before BaseActivity's onCreate, so the bound
        // fields are already set while the base class runs.
        super.onCreate(savedInstanceState);
        titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
        titleContentTv.setText(getString(R.string.soft_upate));
        getCheckVersion();
    }

    /**
     * Reads versionName for this package from PackageManager. If the lookup throws, the stack
     * trace is printed and the fixed string "1.1.1" is returned instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.1.1";
    }


    @OnClick({R.id.titleBackTv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackTv:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls update_tv, which is why the network callbacks check it for null before
        // writing to it.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    void getCheckVersion() {
        Utils.NetWork(AppUpdateUI.this);
        // Sends the installed version code as a string plus the fixed tag "winners". The callback
        // may run after onDestroy has unbound the views.
        HttpManager.getInstance(this).checkVersion(VersionUpdateManager.getVersionCode(this) + "", "winners", new HttpDataCallBack<ResponseApkBean>() {
            @Override
            public void httpDateCallback(ResponseApkBean baseBean) {
                if (baseBean.getResponse().getCode() == ErrorCode.Error_200) {
                    LogHelper.print("-------", "(bean.getData() != null---" + (baseBean.getData() != null));
                    if (baseBean.getData() != null && baseBean.getData().getApk() != null) {
                        String versionMessage = baseBean.getData().getApk().getVersionMessage();
                        // Each two-character backslash-n sequence in the server text becomes two
                        // real line breaks, so "A\nB" is shown as A, a blank line, then B.
                        versionMessage = versionMessage.replace("\\n", "\n\n");
                        final String downLoadUrl = baseBean.getData().getApk().getDownloadUrl();
                        final String versionName = baseBean.getData().getApk().getVersionName();
                        createUpdateDialog(versionMessage, downLoadUrl, versionName);
                    } else {
                        if (update_tv != null) update_tv.setText("当前已是最新版本v" + getVersion());
                    }
                } else if (baseBean.getResponse().getCode() == ErrorCode.Error_301) {
                    NetWorkUtil.StartLogin(AppUpdateUI.this, baseBean.getResponse().getMessage());
                    finish();
                } else {
                    ToastL.show(AppUpdateUI.this, baseBean.getResponse().getMessage());
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (update_tv != null) update_tv.setText("当前版本v" + getVersion());
                ToastL.show(AppUpdateUI.this, responeThrowable.message);
            }

            @Override
            public void complet() {
            }
        });
    }


    /**
     * Shows a two-button dialog with the release notes. Confirming creates an UpdateUtils for this
     * activity and starts it with the given URL and version name. The negative handler is empty,
     * so that button only dismisses the dialog.
     */
    void createUpdateDialog(String versionMessage, final String downLoadUrl, final String versionName) {
        new AlertDialog.Builder(AppUpdateUI.this)
                .setTitle(getString(R.string.update_toast))
                .setMessage(versionMessage)
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateUtils updateUtils = new UpdateUtils(AppUpdateUI.this);
                        updateUtils.start(downLoadUrl, versionName);
                    }
                }).setNegativeButton(getString(R.string.not_update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
