/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng share 6.x). No platform account can be
 * reached here, so getPlatformInfo() reports an error (no account) to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** UMAuthListener action code of a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有可用的" + platform + "账号"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
