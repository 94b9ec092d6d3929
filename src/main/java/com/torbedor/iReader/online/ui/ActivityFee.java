package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The fee (order) page of a book or chapter: the order page that the store sent ("feeInfo") or
 * its url ("feeUrl"/"url"). The purchase happens on the store's page; nothing counts as paid
 * unless the store says so. "start_from" tells where it was opened: 1 from the reading screen,
 * 2 elsewhere ({@link #getFeeMode()}).
 */
public class ActivityFee extends ActivityOnlineBase {

    private int mFeeMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFeeMode = getIntent() == null ? 0 : getIntent().getIntExtra("start_from", 0);
        String feeInfo = getIntent() == null ? null : getIntent().getStringExtra("feeInfo");
        String feeUrl = getIntent() == null ? null : getIntent().getStringExtra("feeUrl");
        if (!TextUtils.isEmpty(feeInfo)) {
            mWebView.loadDataWithBaseURL(feeUrl, feeInfo, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(feeUrl)) {
            mWebView.loadUrl(feeUrl);
        }
    }

    /** 1 when the page was opened from the reading screen, 2 from elsewhere. */
    public int getFeeMode() {
        return mFeeMode;
    }
}
