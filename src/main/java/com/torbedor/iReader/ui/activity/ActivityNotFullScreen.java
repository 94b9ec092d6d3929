package com.torbedor.iReader.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.plugin.dync.PluginLaunchInfo;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * A page shown over the lower part of the screen (arguments with BUNDLE_KEY_NOT_FULLSCREEN): a
 * bar with the page's title and a close button, and below it either the web page of the "url"
 * (its title replaces the bar's) or the reader page the url names. Tapping the dimmed top closes
 * it.
 */
public class ActivityNotFullScreen extends ActivityBase {

    private TextView mTitleView;
    private CustomWebView mWebView;
    private BaseFragment mPage;

    public static TextView getTextViewTitle(ActivityNotFullScreen activity) {
        return activity.mTitleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent() == null ? null : getIntent().getExtras();
        String url = args == null ? null : args.getString("url");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x80000000);
        FrameLayout dim = new FrameLayout(this);
        dim.setOnClickListener(new FinishOnClickListener(this));
        root.addView(dim, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout sheet = new LinearLayout(this);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Util.dipToPixel(this, 16);
        bar.setPadding(pad, 0, pad, 0);
        mTitleView = new TextView(this);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setSingleLine(true);
        mTitleView.setText(args == null ? "" : args.getString("title", ""));
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(this);
        close.setText(R.string.btn_cancel);
        close.setTextColor(0xFF666666);
        close.setOnClickListener(new FinishOnClickListener(this));
        bar.addView(close);
        sheet.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(this, 48)));

        FrameLayout content = new FrameLayout(this);
        sheet.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        PluginLaunchInfo info = PluginLauncher.getLaunchInfo(url, args);
        mPage = info == null ? null : info.createFragment();
        if (mPage != null) {
            getCoverFragmentManager().startFragment(mPage, content);
        } else if (!TextUtils.isEmpty(url)) {
            mWebView = new CustomWebView(this);
            mWebView.setOnWebViewEventListener(new WebViewTitleListener(this));
            content.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mWebView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (!getCoverFragmentManager().onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (mPage != null) {
            setResult(mPage.getResultCode(), mPage.getResultData());
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
