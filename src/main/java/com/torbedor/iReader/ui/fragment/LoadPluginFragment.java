package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.LoadPluginPresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

/**
 * Shown while the plug-in of a page is fetched and installed (arguments url, pluginId,
 * pluginVersion): a loading animation and the plug-in's version. The presenter replaces this page
 * with the plug-in's page once it is installed; when it fails, an error text with a retry button
 * shows (the retry asks again for what failed).
 */
public class LoadPluginFragment extends BaseFragment<LoadPluginPresenter> {

    private BallProgressBar mLoadingView;
    private View mErrorView;
    private TextView mErrorText;
    private TextView mVersionView;
    private TextView mRetryView;

    public LoadPluginFragment() {
        setPresenter(new LoadPluginPresenter(this));
    }

    public static View getErrorView(LoadPluginFragment fragment) {
        return fragment.mErrorView;
    }

    public static BallProgressBar getLoadingView(LoadPluginFragment fragment) {
        return fragment.mLoadingView;
    }

    public static LoadPluginPresenter getPresenter(LoadPluginFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        TitleBar titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setImmersive(getIsImmersive());
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle args = getArguments();
        if (args != null && args.getString("title") != null) {
            titleBar.setTitle(args.getString("title"));
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mLoadingView = new BallProgressBar(context);
        body.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorText = new TextView(context);
        mErrorText.setText(R.string.online_net_error_tip);
        mErrorText.setTextColor(0xFF999999);
        error.addView(mErrorText);
        TextView retry = new TextView(context);
        mRetryView = retry;
        retry.setText(R.string.plugin_down);
        retry.setTextColor(0xFFE8554D);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = Util.dipToPixel(context, 12);
        retry.setPadding(pad, pad, pad, pad);
        error.addView(retry);
        mErrorView = error;
        mErrorView.setVisibility(View.GONE);
        body.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mVersionView = new TextView(context);
        mVersionView.setTextColor(0xFFBBBBBB);
        mVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        body.addView(mVersionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mLoadingView.startBallAnimation();
        return root;
    }

    /** The version of the plug-in that is there (or coming). */
    public void setVersionText(String version) {
        if (mVersionView != null) {
            mVersionView.setText(APP.getString(R.string.plugin_update_tip) + " " + version);
        }
    }

    /** The fetch or install failed: the error shows, and retry asks again for the failed action. */
    public void onActionFailed(String action) {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.stopBallAnimation();
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mRetryView.setOnClickListener(new LoadPluginClickListener(this, action));
    }
}
