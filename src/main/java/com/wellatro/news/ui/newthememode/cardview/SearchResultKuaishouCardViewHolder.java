/*
 * View-holder counterpart of the search-result Kuaishou card view. The constructor passes the
 * search layout and a fresh topic-actions instance to the parent holder. The overrides repeat the
 * same spacing, card counts of 4 and 5, and first-item click, reading the context and card from
 * the holder rather than from a view.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeSpecialTopicActions;

public class SearchResultKuaishouCardViewHolder extends ThemeSpecialKuaishouVideoViewHolder {


    public SearchResultKuaishouCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_searchresult_kuaishou_video_cardview, ThemeSpecialTopicActions.create());
    }

    @Override
    public int getMinCardCount() {
        return 4;
    }

    @Override
    public int getTargetCardCount() {
        return 5;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(searchDividerSpacing, ThemeBaseViewHolder.cardWidth, searchDividerSpacing);
    }

    @Override
    public void onClick(View view) {
        // contentList must hold at least one item.
        actionHelper.handleClick(getContext4(), topicCard.contentList.get(0), null, 0, 0);
    }

    public static final int searchDividerSpacing = ScreenUtil.dimenToPixels
            (R.dimen.theme_search_kuaishou_divider);
}
