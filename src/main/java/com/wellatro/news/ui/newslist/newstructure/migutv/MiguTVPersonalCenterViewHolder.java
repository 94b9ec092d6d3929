/*
 * Card view holder that inflates a personal-center layout with two category text views, a favorite
 * entry and a history entry. A click on either opens MiguManagerActivity on the matching page,
 * using the clicked view's context.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;
import com.wellatro.terra.BaseViewHolder;

public class MiguTVPersonalCenterViewHolder extends BaseViewHolder<MiguPersonalCenterCard> implements View.OnClickListener {
    public MiguMovieCategoryTextView favoriteView;
    public MiguMovieCategoryTextView historyView;

    public MiguTVPersonalCenterViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_personal_center);
        favoriteView = (MiguMovieCategoryTextView) findView(R.id.migu_favorite);
        historyView = (MiguMovieCategoryTextView) findView(R.id.migu_history);
        favoriteView.setOnClickListener(this);
        historyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.migu_favorite:
                MiguManagerActivity.launchToMyFavoritePage(v.getContext());
                break;

            case R.id.migu_history:
                MiguManagerActivity.launchToMyHistoryPage(v.getContext());
                break;
        }
    }

    @Override
    public void bindItem(MiguPersonalCenterCard card) {
        // Only the base class sees the card. Both views are marked selected and given the
        // migu_category_bg theme attribute as background on every bind.
        super.bindItem(card);
        favoriteView.setSelected(true);
        historyView.setSelected(true);

        favoriteView.setBackgroundAttr(R.attr.migu_category_bg);
        historyView.setBackgroundAttr(R.attr.migu_category_bg);
    }
}
