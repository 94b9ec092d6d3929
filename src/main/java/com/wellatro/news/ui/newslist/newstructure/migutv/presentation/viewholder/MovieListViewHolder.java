/*
 * Shows a movie card's content list as a horizontal strip inside a BaseMiguTvChannelViewHolder
 * that is parameterized with MiguPlayController. The constructor sets up spacing and the layout
 * manager on the inner list. bindCard fills the adapter from a MiguMovieListCard, attaches it and
 * refreshes it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.SpacingItemDecoration;
import unnamed.MiguMovieAdapter;
import unnamed.MiguPlayController;
import unnamed.ScreenUtil;

public class MovieListViewHolder extends BaseMiguTvChannelViewHolder<MiguPlayController> {

    public MiguMovieAdapter movieAdapter;

    /**
     * Field initializers run after the superclass constructor, so the inflated item view already
     * exists when findView is called here.
     */
    public NestedTouchRecyclerView listView = (NestedTouchRecyclerView) findView(R.id.rv_list);

    public MovieListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_broadcasting_station_list, new MiguPlayController());
        // Spacing values are given in dp and converted to pixels for the current screen.
        listView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dp2px(3.0f), ScreenUtil.dp2px(4.0f), ScreenUtil.dp2px(3.0f)));
        listView.setLayoutManager(new HeightDetectedLinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });
        movieAdapter = new MiguMovieAdapter(getContext());
    }

    @Override
    public void bindCard(Card card, MiguPlayController cardLauncher) {
        super.bindCard(card, cardLauncher);
        // The adapter is attached on each bind of a matching card; until the first such bind the
        // list has no adapter.
        if (card instanceof MiguMovieListCard) {
            movieAdapter.setMovies(((MiguMovieListCard) card).contentList);
            listView.setAdapter(movieAdapter);
            movieAdapter.notifyDataSetChanged();
        }
    }
}
