/*
 * Opens the url passed by into in a WebView with JavaScript on, under BaseActivity's title bar
 * with a title and a back button. The WebView is a ButterKnife field, and BaseActivity binds it
 * before calling onPostInject, so it is set by the time it is used here.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

/**
 * The WeChat book just made: its page, which tells how the book is filled from WeChat.
 */
public class WeiXinBookActivity extends BaseActivity {
    @BindView(R.id.weixin_webview)
    WebView weixinWebview;

    public static void into(Context context, String url) {
        Intent intent = new Intent(context, WeiXinBookActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_weixin_book);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        setTitle("微信书");
        weixinWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the page's links inside this WebView.
        weixinWebview.setWebViewClient(new WebViewClient());
        weixinWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
