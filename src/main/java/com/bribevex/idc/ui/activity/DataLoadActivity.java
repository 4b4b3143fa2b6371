/*
 * Serves as the launch screen that asks for storage, phone-state and fine-location permissions
 * before moving on. Each `onResume` calls `checkExternalStoragePermissions`. When all three
 * permissions are granted, the user goes to `MainUI` or `LoginActivity`. When any is missing, a
 * privacy statement dialog opens first, and its accept button starts the EasyPermissions request.
 * Results come back through EasyPermissions, which runs the annotated check again once everything
 * is granted. The `mNextStarted` flag makes sure navigation is launched at most once per instance.
 */
package com.bribevex.idc.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bribevex.idc.R;
import com.bribevex.idc.app.JwlApplication;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.ui.newactivity.MainUI;
import com.bribevex.idc.util.DialogHelper;
import com.bribevex.idc.util.LogHelper;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements `PermissionCallbacks` so EasyPermissions can report grant and denial outcomes back to
 * this activity.
 */
public class DataLoadActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private final String TAG = DataLoadActivity.class.getSimpleName();
    public static final String COMPANY = "example";
    private final int RC_EXTERNAL_STORAGE = 4;
    /**
     * Set before navigation is started, because both `onResume` and the annotated callback can
     * call `checkExternalStoragePermissions` and would otherwise open the next screen twice.
     */
    private boolean mNextStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity was brought to front from an existing task: close instead of starting again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_data_load);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions call `onPermissionsGranted`,
        // `onPermissionsDenied` and the annotated method for the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Left empty because navigation after a full grant happens through the annotated method, which
     * EasyPermissions runs again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission cannot be requested from inside the app any more, so the
        // user is sent to the settings dialog. For an ordinary denial nothing happens here, and
        // the next `onResume` shows the privacy dialog again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //==============mark 判断是否获取了存储和电话以及GPS的权限================
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    private void checkExternalStoragePermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // All three permissions must be held; one missing permission is enough to show the privacy
        // dialog.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            startActivity();
        } else {
            DialogHelper.showPrompDialog(this, "示例软件集团隐私声明\n\n" +
                            "示例软件集团（以下简称示例集团）郑重承诺保护您的隐私 。\n" +
                            "本声明讲述了当您在使用示例集团软件产品服务时，我们为保护您的信息安全的具体措施。\n" +
                            "一、对用户信息的收集\n" +
                            "我们基于以下三个原因收集和处理用户信息：\n" +
                            "1.注册申请示例集团软件产品服务；\n" +
                            "2.为您部署实施示例集团软件产品服务；\n" +
                            "3.提高您的帐户的安全性并提供客户支持。\n" +
                            "当您注册示例集团软件产品时，将会要求您提供特定的信息资料，这些信息将存储在示例集团软件产品系统数据库中。\n" +
                            "如下列信息：公司名称、地址、联系人、电话、电子邮件、公司网站域名等。\n" +
                            "二、示例集团对用户信息的使用\n" +
                            "1.一般情况下不使用您的信息：\n" +
                            "示例集团绝不会将您的信息出售或者出租给第三方。\n" +
                            "示例集团绝不会采用不同于本隐私声明中所描述的方式使用或共享您的信息，除非我们事先征得了您的同意。\n" +
                            "2. 示例集团如何使用您的信息：\n" +
                            "示例集团使用您的信息来操作和维护您的用户帐户以及服务。\n" +
                            "3.用户信息透露的一般规定：\n" +
                            "我们绝不会透露您的信息，除非法律要求必须如此或者本着诚信的原则认为这样做的目的是：\n" +
                            "⑴遵守法律要求或符合我们提供的合法程序；\n" +
                            "⑵保护并维护服务的权利或财产；\n" +
                            "⑶在紧急情况下保护示例集团软件产品服务用户或社会公众的公司安全。\n" +
                            "三、您的信息安全及存储\n" +
                            "我们承诺保护您的信息安全。我们使用多种安全技术和措施来保护您的信息，以防止您的信息被未经授权访问、使用或泄漏。\n" +
                            "您只有输入正确的密码才能访问您的信息，确保您的用户帐户密码的安全并且不向他人泄漏此信息是您的责任。\n" +
                            "四、对本隐私声明的更改\n" +
                            "我们有时会更新本隐私声明。当我们进行更新时，会同时修订位于隐私声明底部的\"更新日期\"。\n" +
                            "对于在收集信息时隐私声明中未规定的有关信息共享和使用的扩展，会在任何更新之前征求您的同意。" +
                            "\n\n" +
                            "示例软件集团\n" +
                            "更新日期： 2020.09.11" +
                            "\n\n\n",
                    (dialog, which) -> {
                        dialog.cancel();
                        // The same `permissions` array and request code are passed on, so a full
                        // grant re-enters this method and reaches `startActivity()`.
                        EasyPermissions.requestPermissions(DataLoadActivity.this, "App需要请求存储权限、读取手机识别码权限和定位权限！",
                                RC_EXTERNAL_STORAGE, permissions);
                    },
                    (dialog, which) -> {
                        // Declining the privacy statement closes the launch screen without
                        // requesting anything.
                        DataLoadActivity.this.finish();
                    });
        }
    }

    @Override
    protected void onResume() {
        // Checking on every resume means the permission state is checked again after returning
        // from the system permission prompt or the settings screen.
        checkExternalStoragePermissions();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void startActivity() {
        if (mNextStarted) {
            return;
        }
        mNextStarted = true;
        User user = JwlApplication.getCurrentUser();
        // Only an auto value of exactly 1 skips login. A null user, or any other value such as 0,
        // takes the delayed path to `LoginActivity`.
        if ( user != null && user.getAuto() == 1 ){
            LogHelper.print(TAG,"auto------" + user.getAuto() );
            startActivity(new Intent(DataLoadActivity.this, MainUI.class));
            DataLoadActivity.this.finish();
        } else {
            // The login screen opens 1000 ms later, so the launch layout stays visible for about
            // one second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DataLoadActivity.this, LoginActivity.class);
                    startActivity(intent);
                    DataLoadActivity.this.finish();
                }
            }, 1000);
        }
    }

    /**
     * Returns 1 when the default locale's language code contains "en" and 0 in every other case,
     * including "zh", other languages and an empty code. For example, "en" gives 1 and "fr" gives
     * 0.
     */
    public static int getLanuage(){
        String language = Locale.getDefault().getLanguage();
        LogHelper.print("", "language---" + language);
        if ( !TextUtils.isEmpty(language) ){
            if ( language.contains("en")){
                return 1;
            } else if ( language.contains("zh")){
                return 0;
            } else
                return 0;
        } else {
            return 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen until navigation or finish happens;
        // all other keys pass through to the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
