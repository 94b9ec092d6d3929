/*
 * RecyclerView-holder form of the horizontal recommended-apps card. Unlike the custom view, all
 * setup happens once in the constructor: the title font, the item spacing, a horizontal layout
 * manager and a single adapter attached to the list. bindItem then only sets the title and passes
 * the card's children to that adapter through updateItems.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.AppsInHorizontalAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ContextHolder;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class RecommendedAppsInHorizontalCardViewHolder extends BaseViewHolder<RecommendedAppsInHorizontalCard> {
    public final TextView titleText;
    public final AppsInHorizontalAdapter adapter;

    public RecommendedAppsInHorizontalCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_apps_in_horizontal);

        titleText = (TextView) findView(R.id.titleText);
        // The font size is set only at construction, so a font-scale change reaches holders
        // created afterwards but not existing ones.
        titleText.setTextSize(FontSizeManager.scaleFont(13));

        RecyclerView groupList = (RecyclerView) findView(R.id.groupList);
        float density = ScreenUtil.getDensity();
        // Spacing is given in dp and truncated to pixels. At density 2.0 the values are 4 and 30.
        groupList.addItemDecoration(new SpacingItemDecoration((int) (2 * density), (int) (15 * density)));
        // The layout manager's context comes from ContextHolder4.getCurrentContext(), while the
        // adapter below uses the holder's getContext.
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(
                ContextHolder4.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
        // One adapter serves every bind of this holder; bindItem changes its contents but never
        // replaces it.
        adapter = new AppsInHorizontalAdapter(getContext());
        groupList.setAdapter(adapter);
    }

    @Override
    public void bindItem(RecommendedAppsInHorizontalCard data) {
        titleText.setText(data.title);
        // The new children are passed to the existing adapter, so the list keeps its adapter and
        // layout manager across binds.
        adapter.updateItems(data.getChildren());
    }
}
