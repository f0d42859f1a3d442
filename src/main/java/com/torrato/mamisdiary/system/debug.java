package com.torrato.mamisdiary.system;

import com.torrato.mamisdiary.model.adapter.DebugModel;

import foundation.log.LogUtils;

/**
 * Keeps the reply of the last request sent through HttpUtilNew with that request in DebugModel,
 * and logs both when the debug state is on.
 */
public class debug {

    private static final debug intance = new debug();

    public static debug getIntance() {
        return intance;
    }

    public void getInfo(String result, boolean debugState) {
        DebugModel model = DebugModel.getInstance();
        model.result = result;
        if (debugState) {
            LogUtils.e("debug", model.url + "\n" + result);
        }
    }
}
