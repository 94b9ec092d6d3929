/*
 * Pull-to-refresh header that adds a home-setting block, with a set button and a close button for
 * the current channel, above the colorful refresh content. createHeader builds the view, pairs it
 * with a ChannelRefreshHeaderWithHomeSettingPresenter and links each to the other. Clicks go to
 * that presenter, which answers through setView and setHomeSettingViewHidden. The refresh layout
 * is captured on each state change so that hiding can wait for the layout's finish callback. Once
 * the block is gone, the exposed height drops to zero.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.ChannelKey;
import unnamed.XimaCategoryAllCallback;

public class ChannelRefreshHeaderWithHomeSetting extends ColorfulFrameRefreshHeader
        implements IChannelRefreshHeaderWithHomeSettingPresenter.HomeSettingHeaderView, XimaCategoryAllCallback {
    public View homeSettingView;
    public TextView titleView;
    public ImageView closeView;
    public FrameLayout buttonView;
    public TextView tipView;
    public ProgressBar loadingBar;

    public IChannelRefreshHeaderWithHomeSettingPresenter presenter;

    public static IChannelRefreshHeaderWithHomeSettingPresenter.HomeSettingHeaderView createHeader(@NonNull Context context,
                                                     @NonNull ChannelKey key) {
        ChannelRefreshHeaderWithHomeSetting header = new ChannelRefreshHeaderWithHomeSetting(
                context);
        // Width fills the parent and height wraps the inflated layout.
        header.getView().setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        ChannelRefreshHeaderWithHomeSettingPresenter reportPresenter
                = new ChannelRefreshHeaderWithHomeSettingPresenter(key);
        // attachView must run before any click, since it builds the timeout runnable that
        // onSetClick posts; setPresenter then supplies the reference the click listeners use.
        reportPresenter.attachView(header);
        header.setPresenter(reportPresenter);

        return header;
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context,
                                               @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithHomeSetting(Context context,
                                               @Nullable AttributeSet attrs,
                                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // Inflated into this frame with attachToRoot true, so initViews can find the children
        // directly with findViewById.
        LayoutInflater.from(getContext()).inflate(
                R.layout.refresh_header_with_home_setting, this, true);
    }

    @Override
    public int getExposeHeight() {
        // Only a visible block counts: after setHomeSettingViewHidden sets it to GONE this returns
        // 0, otherwise its last measured height.
        return homeSettingView.getVisibility() == VISIBLE ? homeSettingView.getMeasuredHeight() : 0;
    }

    @Override
    public void initViews() {
        super.initViews();

        homeSettingView = findViewById(R.id.home_setting_view);
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close);
        buttonView = findViewById(R.id.button);
        tipView = findViewById(R.id.textView);
        loadingBar = findViewById(R.id.progressbar);

        titleView.setText(getResources().getString(R.string.card_home_setting_other_channel_tip));

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners dereference presenter, so setPresenter has to run before the user
                // can click.
                presenter.onCloseClick(v);
            }
        });

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSetClick(v);
            }
        });
    }

    public void setPresenter(
            IChannelRefreshHeaderWithHomeSettingPresenter presenter) {
        // The base class gets the presenter too, while the field keeps the narrower type that
        // offers onCloseClick and onSetClick.
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    public void setView(boolean isLoading) {
        // INVISIBLE rather than GONE keeps both children taking their space, so the button keeps
        // its size while the tip text and the spinner swap.
        tipView.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        loadingBar.setVisibility(isLoading ? VISIBLE : INVISIBLE);
    }

    public RefreshLayout refreshLayout;

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout,
                                      RefreshState oldState, RefreshState newState) {
        // Stored before delegating so that setHomeSettingViewHidden can register its finish
        // callback on the layout that last drove this header.
        this.refreshLayout = refreshLayout;
        super.onRefreshStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void setHomeSettingViewHidden() {
        // Hiding is deferred to the layout's finish callback and relies on refreshLayout having
        // been stored by an earlier state change.
        refreshLayout.setFinishCallback(new RefreshLayout.FinishCallback() {
            @Override
            public void onFinish() {
                homeSettingView.setVisibility(GONE);
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        // Fixed answers for the header contract: never refreshing or loading more, always empty.
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }
}
