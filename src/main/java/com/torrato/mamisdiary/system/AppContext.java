package com.torrato.mamisdiary.system;

import android.app.Application;

import com.blankj.utilcode.utils.Utils;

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
    }
}
