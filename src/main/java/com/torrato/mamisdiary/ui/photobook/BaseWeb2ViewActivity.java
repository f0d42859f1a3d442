/*
 * into packs the URL, title and showCart flag as extras. onCreateContentView inflates the layout
 * and finds the WebView, and onPostInject reads the extras back to set the title, the two buttons
 * and the page.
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

import org.apache.commons.lang3.StringUtils;

/**
 * A page over the whole screen with its own back button and, when opened with showCart 1, a
 * button to the shopping cart.
 */
public class BaseWeb2ViewActivity extends BaseActivity {
    @BindView(R.id.go_cart)
    ImageView goCart;
    @BindView(R.id.go_web_back)
    ImageView goWebBack;
    private WebView webView;

    /**
     * The extra keys used here must match those read in onPostInject.
     */
    public static void into(Context context, String mUrl, String title, int showCart) {
        Intent intent = new Intent(context, BaseWeb2ViewActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("title", title);
        intent.putExtra("showCart", showCart);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_base_web2);
        // webView is looked up by hand here rather than through a BindView field.
        webView = (WebView) view.findViewById(R.id.base2_webview);
        return view;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        String title = getIntent().getStringExtra("title");
        // A null or blank title leaves the activity's default title.
        if (!StringUtils.isBlank(title)) {
            setTitle(title);
        }
        goWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only showCart 1 shows the cart button. Any other value hides it, including a missing
        // extra, which is read as 0.
        goCart.setVisibility(getIntent().getIntExtra("showCart", 0) == 1 ? View.VISIBLE : View.GONE);
        goCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseWeb2ViewActivity.this, ShoppingCartActivity.class));
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("mUrl"));
    }
}
