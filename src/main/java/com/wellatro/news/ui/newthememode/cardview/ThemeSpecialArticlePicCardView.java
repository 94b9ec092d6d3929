/*
 * Theme channel card that mixes two text headlines with a two-column picture grid. initContent
 * finds the views, wires clicks on the titles and footer to this view, and sets up a vertical
 * staggered grid with the adapter. bindContent then fills the background image, the two titles
 * from content items 0 and 1, the grid, the footer tip, and the header title, toggle and marquee.
 * Title clicks go to the action helper; all other clicks fall through to the parent's handler.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;

/**
 * 图文混排布局
 */

public class ThemeSpecialArticlePicCardView extends ThemeSpecialBaseCardView implements ListLayoutHelper
        .LayoutInflatedListener {

    public YdRatioImageView backgroundImage;
    public TextView title1View;
    public TextView title2View;
    public RecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    public ThemeSpecialArticlePicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialArticlePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_channel_article_picture_cardview;
    }

    @Override
    public void onInflated() {
        // Pads the panel left and right by the shared card width and keeps its top and bottom
        // padding.
        int paddingSpace = ThemeBaseViewHolder.cardWidth;
        //control padding of content panel(which contain title and recyclerView etc..).
        ViewGroup contentPanel = (ViewGroup) findViewById(R.id.content_panel);
        contentPanel.setPadding(paddingSpace, contentPanel.getPaddingTop(), paddingSpace, contentPanel
                .getPaddingBottom());
    }

    @Override
    public void initContent() {
        backgroundImage = (YdRatioImageView) findViewById(R.id.bg_image);
        title1View = (TextView) findViewById(R.id.subcard_title_1);
        title1View.setOnClickListener(this);
        title2View = (TextView) findViewById(R.id.subcard_title_2);
        title2View.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
        footerView.setOnClickListener(this);

        StaggeredGridLayoutManager straggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                ScreenUtil.dimenToPixels(R.dimen.theme_channel_article_picture_divider), 0, 0));
        recyclerView.setLayoutManager(straggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindContent() {
        // With no background URL the image is hidden in every mode; with one, night mode alone
        // decides its visibility.
        if(TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
            backgroundImage.setVisibility(View.GONE);
        } else {
            updateBackgroundVisibility();
            backgroundImage.setImageUrl(card.mDisplayInfo.headerBgImage, 0, false);
        }
        // The two titles read items 0 and 1, so contentList must hold at least two entries.
        title1View.setText(card.contentList.get(0).title);
        title2View.setText(card.contentList.get(1).title);
        adapter.setData(card, 2, 2, actionHelper);
        if (footerView != null) {
            footerView.setTipText(card.mDisplayInfo.footerTitle, true);
        }
        // The toggle gets the inverse of newsFeedBackFobidden, so a card that forbids feedback
        // passes false.
        headerView.setTitle(card.mDisplayInfo.headerName, true)
                .setToggle(!card.newsFeedBackFobidden, headerClickListener, card)
                .setMarquee(card.themeInfo.slideWord, card.themeInfo.slideIcon);

    }

    /**
     * Shows the background by day and hides it at night. The null check covers calls made before
     * initContent has found the view.
     */
    public final void updateBackgroundVisibility() {
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        if (backgroundImage != null) {
            backgroundImage.setVisibility(nightMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subcard_title_1:
                // Each title reports its own content item and index, 0 or 1, with 300 as the last
                // argument.
                actionHelper.handleClick(context, card.contentList.get(0), null, 0,
                        300);
                break;
            case R.id.subcard_title_2:
                actionHelper.handleClick(context, card.contentList.get(1), null, 1,
                        300);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // After the parent applies the theme, the background visibility is recomputed from the
        // night-mode flag.
        updateBackgroundVisibility();
    }

}
