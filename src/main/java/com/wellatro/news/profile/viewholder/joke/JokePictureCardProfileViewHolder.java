/*
 * Plugs the news-list single-picture joke card into the profile feed by giving its base class the
 * picture joke layout and a matching inner holder.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

import unnamed.JokeCardPresenter;

public class JokePictureCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {

    public JokePictureCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createViewHolder(View itemView) {
        // Shares the "joke" presenter key with the multi-picture variant; only the layout and the
        // holder class differ.
        return new JokePictureCardViewHolder(itemView, JokeCardPresenter.create("joke"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_joke_pic_ns;
    }
}
