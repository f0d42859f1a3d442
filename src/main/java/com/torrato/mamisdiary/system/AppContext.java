package com.torrato.mamisdiary.system;

import android.app.Application;

import com.blankj.utilcode.utils.Utils;
import com.igexin.sdk.PushManager;
import com.torrato.mamisdiary.oss.OssManager;

import org.droidparts.Injector;

/**
 * The application: holds the instance that BaseModel and the context-free helpers (ToastUtil,
 * DpUtil) read, and does the app-wide set-up.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // OssManager takes its Context from droidparts' Injector.
        Injector.setUp(this);
        OssManager.initOSS();
        PushManager.getInstance().initialize(this);
    }
}
