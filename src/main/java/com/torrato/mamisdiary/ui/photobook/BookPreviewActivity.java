package com.torrato.mamisdiary.ui.photobook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

/**
 * Shows a book at its page url ("...?book_id=12&page=1"); the "编辑" item opens the page editor
 * with the same url. isshow tells the kind of book as BookPicEditActivity reads it (-1 when the
 * caller gives none).
 */
public class BookPreviewActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private int isShow;

    public static void into(Context context, String url) {
        Intent intent = new Intent(context, BookPreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * book_id is the book the url shows; the url alone is what the screen needs.
     */
    public static void into(Activity activity, String url, int isshow, int book_id) {
        Intent intent = new Intent(activity, BookPreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isshow", isshow);
        activity.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        webView = (WebView) inflateContentView(R.layout.activity_book_preview);
        return webView;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        url = getIntent().getStringExtra("url");
        isShow = getIntent().getIntExtra("isshow", -1);
        registerBack();
        setTitle("预览");
        setRightTitle("编辑", R.color.colorAccent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void goNext() {
        BookPicEditActivity.into(this, url, isShow);
    }
}
