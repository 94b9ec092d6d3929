/*
 * Plugs the news-list multi-picture joke card into the profile feed by giving its base class the
 * multi-picture joke layout and a matching inner holder.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

import unnamed.JokeCardPresenter;

public class JokeMultiPicCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {

    public JokeMultiPicCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createViewHolder(View itemView) {
        // The inner holder is built over the given item view with a presenter created for "joke",
        // the same key the single-picture variant uses.
        return new JokeMultiPicCardViewHolder(itemView, JokeCardPresenter.create("joke"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_joke_multi_pic_ns;
    }
}
