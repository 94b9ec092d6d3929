/*
 * Opens a web page whose script, not the activity, decides what the back button does. The activity
 * also attaches a short video upload progress bridge to the web view.
 */
package com.wellatro.news.ui.newthememode.ui.reboot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo.RebootVideoUploadProgressInterface;

/**
 * The H5 module will takeover the back button.
 */
public class InterceptBackWebViewActivity extends HipuWebViewActivity {

    /**
     * Delegates to the builder, which already holds the configured intent.
     */
    public static void launch(@NonNull InterceptBackLauncher launcher) {
        launcher.start();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here. It calls a page function, and the trailing
        // void(0) keeps loadUrl from replacing the page with the script's return value.
        mWebFragment.webView.loadUrl("javascript:window.wellatro.HB_Page_Backpressed();void(0);");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binds a bridge for short video upload progress
        new RebootVideoUploadProgressInterface(this, mWebFragment.webView);
    }

    /**
     * Intent builder that always targets this activity and starts it from the context it was
     * given.
     */
    public static class InterceptBackLauncher extends WebViewIntentBuilder {

        public InterceptBackLauncher(Context context) {
            this.context = context;
            this.intent = new Intent(context, InterceptBackWebViewActivity.class);
        }

        public void start() {
            context.startActivity(this.intent);
        }
    }
}
