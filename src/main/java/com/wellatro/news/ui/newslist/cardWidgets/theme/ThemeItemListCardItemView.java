/*
 * Shows one theme cell: a title, an optional hot icon, and a tap that opens the theme as a
 * channel. The title's maximum width is recalculated from the root view's width after every layout
 * pass and after each setData, so the icon keeps its space beside the title. Click handling needs
 * setData to have run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;

import unnamed.ChannelOpener;
import unnamed.ScreenUtil;
import unnamed.TextUtil;

public class ThemeItemListCardItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Paddings and icon width are converted from dp to pixels once, when the view is built.
     */
    public final int outerPadding = ScreenUtil.dpToPx(15.0F);
    public final int innerPadding = ScreenUtil.dpToPx(9.0F);
    public final int hotIconWidth = ScreenUtil.dpToPx(23.0F);
    /**
     * Root width from the last layout pass; it is 0 until the first layout.
     */
    public int contentWidth;

    public ThemeItemListCard.ThemeItemListBean themeBean;

    public TextView titleView;
    public YdNetworkImageView hotFlagView;

    public ChannelOpener clickHelper;

    /**
     * The width left for the title is the root width minus both paddings and the icon width when
     * the icon is visible. At density 2, 300 − 30 − 18 − 46 = 206. A zero width or a result that
     * is not positive removes the limit.
     */
    public final void updateTitleMaxWidth() {
        int maxWidth = 0;
        if (contentWidth != 0) {
            maxWidth = contentWidth;
            maxWidth -= outerPadding;
            maxWidth -= innerPadding;
            maxWidth -= hotFlagView.getVisibility() == View.VISIBLE ? hotIconWidth : 0;
        }
        if (maxWidth > 0) {
            titleView.setMaxWidth(maxWidth);
        } else {
            titleView.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onClick(View v) {
        // A Channel is built from the bound bean. A click before setData throws because themeBean
        // is null. The cast needs the view's context to be an Activity.
        Channel channel = new Channel();
        channel.name = themeBean.themeName;
        channel.fromId = themeBean.themeFromId;
        channel.contentType = themeBean.themeType;

        clickHelper.openChannel((Activity) getContext(), channel);
    }

    public ThemeItemListCardItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ThemeItemListCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_theme_item_list_item, this);
        bindViews();
    }

    public final void bindViews() {
        titleView = (TextView) findViewById(R.id.themeName);
        hotFlagView = (YdNetworkImageView) findViewById(R.id.hotFlag);

        setOnClickListener(this);
        clickHelper = new ChannelOpener();

        final ViewGroup root = (ViewGroup) findViewById(R.id.root);
        // The listener is never removed, so contentWidth follows every later layout pass.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentWidth = root.getWidth();
                refreshLayout(ThemeItemListCardItemView.this);
            }
        });
    }

    private static void refreshLayout(ThemeItemListCardItemView t) {
        t.updateTitleMaxWidth();
    }

    public void setData(@NonNull ThemeItemListCard.ThemeItemListBean themeItemListBean) {
        this.themeBean = themeItemListBean;

        titleView.setText(themeBean.themeShowName);

        // The icon is shown even when there is no icon URL; the image URL is only set when it is
        // not empty.
        if (this.themeBean.showHotIcon) {
            hotFlagView.setVisibility(VISIBLE);

            if (!TextUtil.isEmpty(this.themeBean.hotIcon)) {
                hotFlagView.setImageUrl(this.themeBean.hotIcon, 0, false);
            }
        } else {
            hotFlagView.setVisibility(GONE);
        }

        // Icon visibility may have just changed, which changes the width the title can use.
        updateTitleMaxWidth();
    }
}
