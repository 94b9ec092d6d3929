/*
 * Builds a landing-page header of cover image, title and summary from one layout and fills it from
 * a FetchNewsListResponse.ChannelInfo. The cover and summary come from the theme info and the
 * title from the channel's name. bindChannelInfo runs the three binders in turn. Each one returns
 * quietly when its section is null and leaves a view untouched when its string is empty, so a
 * partial response keeps placeholder or earlier content. setAlphaOfHeader fades the inner header
 * root.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.image.YdRoundedImageView;

/**
 * Header of the kuaishou landing page.
 */
public class ThemeKuaishouLandingPageHeader extends FrameLayout {

    public YdRoundedImageView coverImage;
    public TextView titleView;
    public TextView summaryView;

    public View headerRoot;

    public ThemeKuaishouLandingPageHeader(@NonNull Context context) {
        super(context);
        initView();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThemeKuaishouLandingPageHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so all four views are set before any bind. headerRoot is an
     * inner view looked up by id, not this frame itself.
     */
    public final void initView() {
        inflate(getContext(), R.layout.theme_kuaishou_landing_page_header, this);
        coverImage = (YdRoundedImageView) findViewById(R.id.kuaishou_landingpage_pic);
        titleView = (TextView) findViewById(R.id.kuaishou_landingpage_title);
        summaryView = (TextView) findViewById(R.id.kuaishou_landingpage_summary);
        headerRoot = findViewById(R.id.theme_kuaishou_landing_page_header);
    }

    /**
     * binding coverImage by {@link FetchNewsListResponse.ChannelInfo}
     */
    public final void bindCoverImage(FetchNewsListResponse.ChannelInfo channelInfo) {
        // The cover and summary depend on getChannelThemeInfo and the title on getChannel, so a
        // response with a channel but no theme info still sets the title.
        if (channelInfo == null) {
            return;
        }
        if (channelInfo.getChannelThemeInfo() == null) {
            return;
        }
        if (!TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderCoverImage())) {
            // An empty cover URL skips the load and keeps whatever image the view already has.
            coverImage.setImageUrl(channelInfo.getChannelThemeInfo().getHeaderCoverImage(), 0, true);
        }
    }

    /**
     * binding title by {@link FetchNewsListResponse.ChannelInfo}
     */
    public final void bindTitle(FetchNewsListResponse.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        if (channelInfo.getChannel() == null) {
            return;
        }
        // An empty name keeps the layout's existing title text.
        if (!TextUtils.isEmpty(channelInfo.getChannel().name)) {
            titleView.setText(channelInfo.getChannel().name);
        }
    }

    /**
     * binding summary by {@link FetchNewsListResponse.ChannelInfo}
     */
    public final void bindSummary(FetchNewsListResponse.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        if (channelInfo.getChannelThemeInfo() == null) {
            return;
        }
        // An empty summary leaves the previous text rather than clearing it.
        if (!TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderSummary())) {
            summaryView.setText(channelInfo.getChannelThemeInfo().getHeaderSummary());
        }
    }

    /***
     * binding channel info for header
     */
    public void bindChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        // The binders run in a fixed order, but each checks its own section, so a failure in one
        // never blocks the others.
        if (channelInfo == null) {
            return;
        }
        //bind coverImage
        bindCoverImage(channelInfo);
        //bind title
        bindTitle(channelInfo);
        //bind summary
        bindSummary(channelInfo);
    }

    /**
     * Set alpha of the header.
     *
     * @param ratio: the ratio from 0 to 1
     */
    public void setAlphaOfHeader(float ratio) {
        // There is no null check, so headerRoot must exist in the layout. A ratio of 0 hides the
        // header, 1 shows it opaque, and 0.3 leaves it mostly transparent.
        headerRoot.setAlpha(ratio);
    }

}
