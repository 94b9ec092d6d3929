/*
 * Hosts the reward activity as a web page inside a state layout that switches between the page and
 * an error view. Loads go through loadUrl, which skips repeat loads of a page that loaded without
 * error. The web client sets a shared loadError flag on failure, and onPageFinished reads it to
 * choose between the content and the error view. Tapping the error view retries with the H5 url.
 * While attached, EventBus events refresh the page's progress, close the view or open a link in a
 * separate web page.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LocalFileWebViewClient;
import unnamed.LogUtils;
import unnamed.LoveRewardEvent;
import unnamed.WebPageEvent;
import unnamed.TacitManager;
import unnamed.WebViewHolder2;

public class LoveRewardWebHomeView extends FrameLayout implements View.OnClickListener {
    public static String TAG = LoveRewardWebHomeView.class.getSimpleName();
    public StateLayout stateLayout;
    public YdContentWebView webView;
    /**
     * Starts true and is set true again on each retry, so the skip branch of loadUrl applies
     * whenever the same url loaded without error.
     */
    public boolean needReload = true;
    public CloseListener closeListener;
    /**
     * Set by the web client on failure and reset only when loadUrl starts a new load.
     */
    public boolean loadError;

    public LoveRewardWebHomeView(Context context) {
        super(context);
        initView(context);
    }

    public LoveRewardWebHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoveRewardWebHomeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof LoveRewardEvent) {
            if (((LoveRewardEvent) event).rewarded) {
                // Calls a script function on the loaded page instead of reloading, so the page
                // keeps its state.
                refreshProgress();
            }
        }
        if (event instanceof WebPageEvent) {
            int action = ((WebPageEvent) event).action;
            // Action 1 closes the view through the listener and action 2 opens the event's url;
            // any other action is ignored.
            if (action == 1) {
                closeListener.onClose();
            } else if (action == 2) {
                if (!TextUtils.isEmpty(((WebPageEvent) event).url)) {
                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(((WebPageEvent) event).url);
                    builder.setToolbarType("top");
                    builder.setTitle("");
                    HipuWebViewActivity.launch(builder);
                }
            }
        }
    }

    public void setCloseLoveRewardViewListener(CloseListener listener) {
        closeListener = listener;
    }

    public void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.love_reward_web_home_layout, this);
        stateLayout = (StateLayout) findViewById(R.id.state_layout);
        stateLayout.setErrorClickListener(this);
        webView = (YdContentWebView) findViewById(R.id.web);
        webView.setWebViewClient(new WebClient());
        // The context must be an Activity, since it is cast here and a plain Context throws
        // ClassCastException.
        new WebViewHolder2(webView, (Activity) context, "millionReward").init();
        String userAgentString = webView.getSettings().getUserAgentString();
        // Appends the device brand from Build.BRAND to the WebView's default user agent, so pages
        // can read it from each request.
        webView.getSettings().setUserAgentString(userAgentString + " WellatroZixunBRAND=" + Build.BRAND);
    }

    public void refreshProgress() {
        webView.loadJavascript("javascript:window.refreshProgress();void(0);");
    }

    public void loadUrl(String url) {
        // Three cases: a different url always loads, the same url that loaded without error does
        // nothing, and the same url after an error loads again. Example: loadUrl(A) loads, a
        // second loadUrl(A) is skipped, and after onReceivedError loadUrl(A) reloads.
        if (!TextUtils.equals(webView.getUrl(), url)) {
            loadError = false;
            webView.loadUrl(url);
        } else if (needReload && !loadError) {
            // do nothing
        } else {
            // 允许重新装载一次
            needReload = true;
            loadError = false;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The error view uses this view as its click listener, so a tap retries with the H5 url;
        // when that url matches the failed page, loadError routes it to the reload branch.
        loadUrl(TacitManager.getH5Url());
    }

    public interface CloseListener {
        void onClose();
    }

    public class WebClient extends LocalFileWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // loadError is read here rather than in onReceivedError because the error callback
            // comes before the page finishes, and only the finish callback switches the state
            // layout.
            if (loadError) {
                // 加载有错误，ERROR页
                stateLayout.showError();
            } else {
                // 正常加载，正常显示
                stateLayout.showContent();
            }
            webView.onPageLoadFinished();
            LogUtils.v(TAG, "onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed subresource requests, so any failed request
            // during a load shows the error view once the page finishes.
            loadError = true;
        }
    }
}
