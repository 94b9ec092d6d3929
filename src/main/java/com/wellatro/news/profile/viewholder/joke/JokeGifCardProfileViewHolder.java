/*
 * Plugs the news-list GIF joke card into the profile feed by giving its base class the GIF joke
 * layout and a JokeGifCardViewHolder built over the item view.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.profile.viewholder.BaseHeaderProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

import unnamed.JokeCardPresenter;

public class JokeGifCardProfileViewHolder extends BaseHeaderProfileViewHolder<ProfileJokeCard> {
    public JokeGifCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileJokeCard, ?> createViewHolder(View itemView) {
        // Unlike the picture and multi-picture variants, which pass "joke", this holder's
        // presenter is created with "gif".
        return new JokeGifCardViewHolder(itemView, JokeCardPresenter.create("gif"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_joke_gif_ns;
    }
}
