/*
 * Pull-to-refresh header with a share button for the current channel. A tap on the share view goes
 * to the presenter's onShare, which calls back showShareSheet; that asks the last seen
 * RefreshLayout to scroll back and opens a bottom-sheet share dialog for the channel.
 * getExposeHeight reports the share view's measured height, and each state change stores the
 * RefreshLayout it came from. createHeader wires the header to a
 * ChannelRefreshHeaderWithSharePresenter built from a channel group pair.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ChannelGroupPair;
import unnamed.ShareDialogFragment;

public class ChannelRefreshHeaderWithShare
        extends ColorfulFrameRefreshHeader
        implements IChannelRefreshHeaderWithSharePresenter.ShareHeaderView {
    /**
     * Null until setPresenter; a click on the share view dereferences it.
     */
    public IChannelRefreshHeaderWithSharePresenter presenter3;

    public ChannelRefreshHeaderWithShare(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderWithShare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initOffsets() {
        super.initOffsets();
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_with_share, this, true);
    }

    @Override
    public void initViews() {
        super.initViews();
        // shareView is assigned here, so getExposeHeight and the click path depend on initViews
        // having run.
        shareView = findViewById(R.id.share_view);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter3.onShare();
            }
        });
    }

    @Override
    public int getExposeHeight() {
        // A measured height, so it reads 0 until the view has been measured.
        return shareView.getMeasuredHeight();
    }

    public void setPresenter(IChannelRefreshHeaderWithSharePresenter presenter) {
        super.setPresenter(presenter);
        presenter3 = presenter;
    }

    /**
     * Taken from the inflated refresh_header_with_share layout in initViews.
     */
    public View shareView;

    /**
     * Last layout passed to onRefreshStateChanged; null until the first state change.
     */
    public RefreshLayout refreshLayout;

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Stored on every state change so showShareSheet can reach the layout.
        this.refreshLayout = refreshLayout;
        super.onRefreshStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void showShareSheet(Channel channel) {
        // Before any state change there is no layout, and the dialog opens without scrolling back.
        if (refreshLayout != null) {
            refreshLayout.requestScrollBack();
        }
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(new ChannelShareDataAdapter(channel));
        builder.setActionSrc("newsfeeds");
        BaseBottomSheetDialogFragment fragment = ShareDialogFragment.newInstance(builder);
        if (!fragment.isShowing()) {
            // The view's context must be a FragmentActivity; any other context fails this cast.
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    public static IRefreshHeaderPresenter.HeaderView createHeader(@NonNull Context context, @NonNull ChannelGroupPair pair) {
        ChannelRefreshHeaderWithShare header = new ChannelRefreshHeaderWithShare(context);
        header.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Same wiring as the plain channel header: the presenter gets the view first, then the
        // header gets the presenter.
        ChannelRefreshHeaderWithSharePresenter p = new ChannelRefreshHeaderWithSharePresenter(pair);
        p.setView(header);
        header.setPresenter(p);
        return header;
    }
}
