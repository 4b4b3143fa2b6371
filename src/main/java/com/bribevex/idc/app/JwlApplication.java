/*
 * Sets up the app's services when the process starts and holds shared static state. It stores the
 * application context, a cached User and the SQLite handles for the file jwl.db. onCreate opens
 * the database, starts analytics, crash reporting and the general utilities, and then registers
 * push on MIUI or Vivo devices. The user methods go through DataBaseUtils on the same DB handle,
 * so they depend on initDatabase having run.
 */
package com.bribevex.idc.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.bribevex.idc.bean.User;
import com.bribevex.idc.database.DataBaseUtils;
import com.bribevex.idc.database.MyDatabase;
import com.bribevex.idc.util.Rom;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JwlApplication extends Application {
    /**
     * This stays null until onCreate runs, and JsInterface relies on it to start activities.
     */
    public static Context CONTEXT = null;
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String TAG = "JwlApplication";
    /**
     * This caches the user once it is loaded, so later reads skip the query until setUser replaces
     * it.
     */
    private static User USER;
    private static MyDatabase MAIN_DB;
    private static SQLiteDatabase DB;
    private static JwlApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        /* 友盟初始化*/
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                "", UMConfigure.DEVICE_TYPE_PHONE,"");
        // The database is opened before anything that could read DB.
        initDatabase();
        //腾讯bugly异常日志记录
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        CONTEXT = getApplicationContext();
        Utils.init(INSTANCE);
        //初始化移动推送
        if (Rom.isMiui()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }
        if (Rom.isVivo()) {
            PushClient.getInstance(getApplicationContext()).initialize();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This looks up the current ActivityThread by reflection and sets its
        // mHiddenApiWarningShown field to true. Each block catches its own exception, so a failure
        // in the first lookup does not skip this one.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    //保存用户信息
    public void saveUser(User user) {
        // With no open handle, this call only opens the database and writes nothing.
        if (DB != null) {
            DataBaseUtils.insertUser(DB, user);
        } else {
            initDatabase();
        }
    }

    //更新用户信息
    public void updateUser(User user) {
        if (DB != null) {
            DataBaseUtils.updateUser(DB, user);
        } else {
            initDatabase();
        }
    }

    //获取用户信息
    public static User getSingleUser() {
        // If queryUser returns null, USER stays null and the next call queries again.
        if (USER == null) {
            USER = DataBaseUtils.queryUser(DB);
        }
        return USER;
    }

    //修改该用户自动登录状态
    public static void updateLoginUser() {
        // The user is persisted with auto set to 0 only when the database has been opened and a
        // user is cached.
        if (MAIN_DB != null) {
            if (USER != null) {
                USER.setAuto(0);
                DataBaseUtils.updateUser(DB, USER);
            }
        }

    }

    public static void setUser(User user) {
        USER = user;
    }


    public static User getCurrentUser() {
        if (USER == null) {
            USER = DataBaseUtils.queryUser(DB);
        }

        // If no stored user exists, goLoginActivity runs, which has an empty body, and null is
        // returned.
        if (USER == null) {
            goLoginActivity();
        }
        return USER;
    }

    /**
     * user为空的时候，走这个方法
     */
    public static void goLoginActivity() {}

    /**
     * The null check makes repeat calls do nothing once jwl.db, version 1, is open.
     */
    void initDatabase() {

        /*获取数据库*/
        if (DB == null) {
            MAIN_DB = new MyDatabase(this, "jwl.db", null, 1);
            DB = MAIN_DB.getWritableDatabase();
        }

    }

    /**
     * This returns null before onCreate has run.
     */
    public static JwlApplication getApplication() {
        return INSTANCE;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
