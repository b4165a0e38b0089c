/*
 * Shows the page named by the "url" extra in a WebView with JavaScript enabled, and treats pages
 * that start under the asset prefix specially. For those pages, EcWebJavaScriptInterface is
 * registered, every link leaving the assets is handed to another app instead of loading, and after
 * each asset page loads, the interface's actions string is loaded into the view. Pages opened from
 * a web address get none of this and navigate freely. The interface reports the intents it builds
 * back through shouldStartIntent. Back steps through the WebView history before leaving the
 * activity.
 */
package de.selnora.android.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.selnora.android.activity.fragment.callbacks.WebCallback;
import de.selnora.android.service.EcWebJavaScriptInterface;

/**
 * Shows the page of the extra "url" (an asset page or a web address) in a WebView. Asset pages get the app's
 * JavaScript interface "ecMapAndroid"; intents the page asks for are started.
 */
public class WebActivity extends ActionBarActivityBase implements WebCallback {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private WebView mWebView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EcWebJavaScriptInterface jsInterface = EcWebJavaScriptInterface.newInstance(this, this);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        final String pageUrl = getIntent().getStringExtra("url");
        final boolean assetPage = pageUrl != null && pageUrl.startsWith(ASSET_PREFIX);
        if (assetPage) {
            mWebView.addJavascriptInterface(jsInterface, "ecMapAndroid");
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For asset pages, any url outside the assets is opened with ACTION_VIEW. A null
                // url is also swallowed. Returning true keeps the WebView from loading either one.
                if (assetPage && (url == null || !url.startsWith(ASSET_PREFIX))) {
                    if (url != null) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // no app can open this link
                        }
                    }
                    return true;
                }
                // Lets the WebView load the url itself: any url for web pages, and asset urls for
                // asset pages.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (assetPage && url != null && url.startsWith(ASSET_PREFIX)) {
                    // Runs after every finished asset page, not just the first one, so pages
                    // reached by asset links get the actions too.
                    view.loadUrl(jsInterface.getJavascriptActions());
                }
            }
        });
        setContentView(mWebView);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        // pageUrl is null when the extra is missing.
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void shouldStartIntent(Intent intent, String action) {
        startActivity(intent);
    }
}
