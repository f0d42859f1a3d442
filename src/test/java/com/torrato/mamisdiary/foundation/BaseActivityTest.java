package com.torrato.mamisdiary.foundation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.torrato.mamisdiary.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import foundation.base.activity.BaseWebViewActivity;

/**
 * The base screen's loading dialog is hidden from the worker thread a model reply may arrive on
 * (the area list's does).
 */
public class BaseActivityTest extends AppTest {

    private BaseWebViewActivity open(String url, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebViewActivity.into(host, url, title);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebViewActivity.class, started).setup().get();
    }

    @Test
    public void loadingIsHiddenFromAWorkerThread() throws Exception {
        final BaseWebViewActivity screen = open("http://127.0.0.1/doc", "doc");
        screen.showLoading();
        final Dialog loading = ShadowDialog.getLatestDialog();

        Thread hide = new Thread(() -> screen.hideLoading("删除成功"));
        hide.start();
        hide.join();
        waitFor(() -> !loading.isShowing() && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

}
