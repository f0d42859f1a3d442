/*
 * Opens the url from into in a WebView and wires two icons bound by ButterKnife. into puts the url
 * and the showCart flag into the intent; onCreateContentView inflates the layout and keeps its
 * WebView; onPostInject, which BaseActivity calls after binding, reads both extras, sets up the
 * icons and loads the page. No title, back button or right item is given to BaseActivity, so its
 * title bar stays hidden and only this layout's icons show.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;

import foundation.base.activity.BaseActivity;

/**
 * The finished book: its page fitted to the screen width, without scroll bars, with a back button
 * and, when opened with showCart 1, a button to the shopping cart.
 */
public class WebNoScroolViewActivity extends BaseActivity {
    @BindView(R.id.noscroolgo_cart)
    ImageView goCart;
    @BindView(R.id.noscroolgo_web_back)
    ImageView goWebBack;
    private WebView webView;

    /**
     * mUrl is loaded as given; nothing here checks it.
     */
    public static void into(Context context, String mUrl, int showCart) {
        Intent intent = new Intent(context, WebNoScroolViewActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("showCart", showCart);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_web_noscrool);
        // Found by id here, not through ButterKnife like the icons, so it is set before binding
        // runs.
        webView = (WebView) view.findViewById(R.id.noscrool_webview);
        return view;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        goWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra the default 0 hides the cart; GONE also frees the icon's space in the
        // layout.
        goCart.setVisibility(getIntent().getIntExtra("showCart", 0) == 1 ? View.VISIBLE : View.GONE);
        goCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebNoScroolViewActivity.this, ShoppingCartActivity.class));
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide view port with overview mode lays the page out at its own width and then zooms
        // out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // passing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("mUrl"));
    }
}
