/*
 * Web activity for topic pages that keeps the page in step with device orientation. Landscape
 * makes the window fullscreen, hides the toolbar container and calls a landscape hook in the
 * page's JavaScript; portrait reverses this. Back first returns a rotated screen to portrait and
 * leaves only after that. A successful publish result calls a JavaScript callback in the page.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.wellatro.news.ui.content.web.YdContentWebView;

import unnamed.JsFunctionCallBuilder;

public class TopicWebActivity extends HipuWebViewActivity {
    /**
     * Request code matched in onActivityResult for a publish result.
     */
    public static final int REQ_CODE_PUBLISH = 0x103;
    public int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Packs the page URL and a transparent toolbar type as extras for this activity.
     */
    public static Intent generateIntent(Context context, String url) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        return intent;
    }

    public static void launch(Context context, String url) {
        context.startActivity(generateIntent(context, url));
    }

    public static void launchDefault(Context context) {
        context.startActivity(generateIntent(context, "https://topic.news.example/quora"));
    }

    /**
     * When not in portrait, it requests portrait and reports the back press as consumed.
     */
    public final boolean handleOrientationBack() {
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            changeOrientation(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    /**
     * Orientations other than portrait and landscape leave the window flags untouched.
     */
    public final void updateOrientation(final Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
        }
        final boolean orientationChanged;
        // mOrientation starts as portrait, so a first portrait configuration counts as no change
        // and sends nothing to the page.
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
            orientationChanged = true;
        } else {
            orientationChanged = false;
        }
        // The page is told only on a real change and only while a web view is attached.
        if (mWebFragment != null && mWebFragment.getWebViewIfAttached() != null && orientationChanged) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getBaseToolbarContainer() != null) {
                    getBaseToolbarContainer().setVisibility(View.VISIBLE);
                }
                ((YdContentWebView) mWebFragment.getWebViewIfAttached()).loadJavascript("javascript:window.HB_screen_portrait();void(0);");
            } else {
                if (getBaseToolbarContainer() != null) {
                    getBaseToolbarContainer().setVisibility(View.GONE);
                }
                ((YdContentWebView) mWebFragment.getWebViewIfAttached()).loadJavascript("javascript:window.HB_screen_landscape();void(0);");
            }
        }
    }

    /**
     * The requested orientation stays locked until it is requested again.
     */
    public void changeOrientation(boolean portrait) {
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish result calls HB_onPublishSucceed, built by
        // JsFunctionCallBuilder and loaded as a URL on the UI thread.
        if (requestCode == REQ_CODE_PUBLISH && resultCode == Activity.RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webView = mWebFragment.getWebViewIfAttached();
                    JsFunctionCallBuilder builder = new JsFunctionCallBuilder();
                    builder.setFunction("HB_onPublishSucceed");
                    webView.loadUrl(builder.build());
                }
            });
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A back press that only rotates to portrait does not leave the activity.
        if (handleOrientationBack()) {
            return;
        }
        super.onBackPressed();
    }
}
