/*
 * Search-result form of the Kuaishou video card view. It swaps in the search layout and builds its
 * item spacing from the search divider size and the shared card width. It overrides the minimum
 * and target card counts with 4 and 5, and sends a click on the card to the first content item
 * through the action helper.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;

/**
 * 快手视频小视频列表布局
 */

public class SearchResultKuaishouCardView extends ThemeSpecialKuaishouVideoCardView {

    public SearchResultKuaishouCardView(Context context) {
        super(context);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_searchresult_kuaishou_video_cardview;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(searchDividerSpacing, ThemeBaseViewHolder.cardWidth, searchDividerSpacing);
    }

    @Override
    public void onClick(View view) {
        // Only the first content item is used, so contentList must not be empty when the card is
        // clicked.
        actionHelper.handleClick(context, card.contentList.get(0), null, 0, 0);
    }

    @Override
    public int getMinCardCount() {
        return 4;
    }

    @Override
    public int getTargetCardCount() {
        return 5;
    }

    public static final int searchDividerSpacing = ScreenUtil.dimenToPixels(R.dimen.theme_search_kuaishou_divider);
}
