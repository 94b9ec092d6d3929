/*
 * Opens an external http or https link in the inherited web view. On close it routes to the home
 * screen for a verified account, or to the guide screen otherwise. readIntentExtras lets the
 * parent read its extras first, then takes the page URL from the intent data. A missing or
 * rejected URL shows a toast and finishes. onNewIntent reuses the open page for a new link.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.PushLaunchInfo;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * 用于处理外部链接的打开需求
 * <p>
 * 该类负责URL解析，然后把基本功能转发给{@link HipuWebViewActivity}
 */
public class ExportWebViewActivity extends HipuWebViewActivity implements PushLaunchInfo {

    /**
     * Set to true only by extractPageUrl and never reset, so a later intent with an unusable URI
     * keeps the earlier true value.
     */
    public boolean urlValid = false;

    public final boolean isUserLoggedIn() {
        return UserDataStore.getInstance().isAccountVerified();
    }

    @Override
    public void readIntentExtras(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        try {
            super.readIntentExtras(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        extractPageUrl(intent);
        if (!urlValid) {
            ToastUtil.showToastIfNotEmpty("无效的链接地址!", false);
            finish();
        }
    }

    public final void extractPageUrl(Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                // Accepts only the http or https scheme, in any case, with a non-empty host; a
                // file scheme or a URI without a host leaves urlValid unchanged.
                if (!TextUtils.isEmpty(scheme)
                        && ("http".equalsIgnoreCase(scheme)
                        || "https".equalsIgnoreCase(scheme))
                        && !TextUtils.isEmpty(uri.getHost())) {
                    mPageURL = uri.toString();
                    urlValid = true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // 关闭时按登录状态回到首页或引导页
        if (isUserLoggedIn()) {
            Intent intent = new Intent(this, NavibarHomeActivity.class);
            // CLEAR_TOP brings an existing home instance forward and drops the activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, UserGuideActivity.class));
        }
        // The next screen is started before super.finish(), so every exit path, including a null
        // intent or an invalid link, lands on home or guide.
        super.finish();
    }

    @Override
    public int getOnlineOpenFrom() {
        return 5;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.EXPORT_WEB_VIEW_ACTIVITY.getPosition();
    }

    @Override
    public PushMeta getPushMeta() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 复用当前页面，加载新的链接
        extractPageUrl(intent);
        if (urlValid && !TextUtils.isEmpty(mPageURL)) {
            mWebFragment.loadPageUrl(mPageURL);
        }
    }
}
