/*
 * Creates one WebView on the application context. It applies the web settings, installs the chrome
 * client and its debugging flag, then initializes the JsBridgeManager singleton. getWebView
 * returns null until initWebView has run. configureSettings and setupChromeClient use webView
 * directly, so they are only valid after it has been created.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHolder {

    public WebView webView;

    public void initWebView(Application application, boolean isDebugEnvironment){
        webView = new WebView(application);

        configureSettings();
        setupChromeClient(isDebugEnvironment);
        JsBridgeManager.getInstance().initialize();
    }

    public WebView getWebView() {
        if(webView == null){
            return null;
        }
        return webView;
    }

    public final void configureSettings(){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Guarded by API level: the file-URL access setting from 16, mixed-content mode from 21.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if(Build.VERSION.SDK_INT >= 21){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends to the default user agent. For example, a cache name "abc" gives "<default>
        // ;nv-abc;fv-1;chameleon-0.3.31;SampleNewsApp".
        settings.setUserAgentString(settings.getUserAgentString() + " " + getUserAgentSuffix());
        settings.setAllowContentAccess(false);
    }

    public final void setupChromeClient(boolean isDebugEnvironment){
        webView.setWebChromeClient(new AutoConfirmChromeClient());
        // Contents debugging follows the debug flag, and the call is made only on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(isDebugEnvironment);
        }
    }


    public final String getUserAgentSuffix(){
        return ";nv-" + Chameleon.sharedInstance().getCacheName()
                + ";fv-1;chameleon-0.3.31;SampleNewsApp";
    }

}
