/*
 * Shows the page named by the "url" extra in a WebView under a toolbar. Links are kept inside that
 * WebView, and back moves through the page history before the screen closes.
 */
package com.wellatro.news.ui.guide.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oppo.news.R;

public class PrivacyWebViewActivity extends AppCompatActivity {
    @Nullable
    public WebView webView;
    public Toolbar toolbar;
    public String url = null;

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history. Only when no history is left does the
        // activity close, with no transition animation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("url");
        }

        setContentView(R.layout.activity_simple_web_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar's navigation icon acts exactly like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        webView = (WebView) findViewById(R.id.webView);
        // Colour 0 is fully transparent, so the layout's background shows through behind the page.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every followed link in this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


}
