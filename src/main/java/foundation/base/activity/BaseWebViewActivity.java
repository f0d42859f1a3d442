package foundation.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrato.mamisdiary.R;

/**
 * Shows the page at the "mUrl" extra under the "title" extra, with a back button. Links open in
 * the same view. Started through loadUrl(context, url, true) it takes the page's own title.
 */
public class BaseWebViewActivity extends BaseActivity {

    private WebView webView;

    public static void into(Context context, String mUrl, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void loadUrl(Context context, String mUrl, String title) {
        into(context, mUrl, title);
    }

    /**
     * pageTitle: whether the title bar shows the title of the loaded page.
     */
    public static void loadUrl(Context context, String mUrl, boolean pageTitle) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("pageTitle", pageTitle);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_base_webview);
        webView = (WebView) view.findViewById(R.id.base_webview);
        return view;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra("pageTitle", false)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    setTitle(title);
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra("mUrl"));
    }
}
