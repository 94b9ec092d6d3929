/*
 * Holds a horizontal row of movie categories. The constructor wires the inner recycler view with a
 * horizontal LinearLayoutManager and a single MiguCategoryAdapter. Each bind of a
 * MiguMovieCategoryCard hands that card's categories to the adapter and refreshes it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.MiguCategoryAdapter;

public class MovieCategoryViewHolder extends BaseViewHolder<Card> {
    public YdRecyclerView categoryRecyclerView;

    /**
     * Initialized before the constructor body runs, so initRecyclerView can attach it.
     */
    public MiguCategoryAdapter categoryAdapter = new MiguCategoryAdapter();

    public MovieCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migu_movie_category_layout);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        categoryRecyclerView = (YdRecyclerView) findView(R.id.migu_movie_category_recycler_view);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void bindItem(Card card) {
        super.bindItem(card);
        // Other card types leave the adapter and its categories untouched.
        if (card instanceof MiguMovieCategoryCard) {
            categoryAdapter.setCategories(((MiguMovieCategoryCard) card).categories);
            categoryAdapter.notifyDataSetChanged();
        }
    }

}
