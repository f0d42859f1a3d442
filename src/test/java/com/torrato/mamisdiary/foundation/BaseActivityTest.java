package com.torrato.mamisdiary.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppManager;
import foundation.base.activity.BaseWebViewActivity;

/**
 * The base screen: a document opens under its title with a back button that closes it; the
 * loading dialog is driven from the worker threads that model replies arrive on; logging out or
 * paying closes every open screen.
 */
public class BaseActivityTest extends AppTest {

    private BaseWebViewActivity open(String url, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebViewActivity.into(host, url, title);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebViewActivity.class, started).setup().get();
    }

    @Test
    public void documentOpensUnderItsTitleAndBackClosesIt() {
        BaseWebViewActivity screen = open("http://127.0.0.1/mobile/Index/about_us", "关于我们");
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
        WebView web = (WebView) screen.findViewById(R.id.base_webview);
        assertEquals("http://127.0.0.1/mobile/Index/about_us", shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.base_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingFollowsCallsFromWorkerThreads() throws Exception {
        final BaseWebViewActivity screen = open("http://127.0.0.1/doc", "doc");
        Thread show = new Thread(screen::showLoading);
        show.start();
        show.join();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog loading = ShadowDialog.getLatestDialog();

        Thread hide = new Thread(() -> screen.hideLoading("删除成功"));
        hide.start();
        hide.join();
        waitFor(() -> !loading.isShowing() && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void finishAllActivityClosesEveryOpenScreen() {
        BaseWebViewActivity first = open("http://127.0.0.1/a", "a");
        BaseWebViewActivity second = open("http://127.0.0.1/b", "b");
        assertSame(second, AppManager.getAppManager().getTopActivity());

        AppManager.finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
