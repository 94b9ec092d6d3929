/*
 * Binds the joke title card, whose two tap areas go to the controller: the write area opens
 * publishing and the view area opens the joke view. The listeners are attached once in the
 * constructor, and bind only passes the item on to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.JokeTitleCardHolder;

public class JokeTitleCardViewHolder extends BaseItemViewHolderWithExtraData<JokeTitleCard, JokeTitleCardHolder> {

    public JokeTitleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_title, JokeTitleCardHolder.create());
        findView(R.id.joke_write_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openPublish();
            }
        });

        findView(R.id.joke_view_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openJokeView();
            }
        });
    }

    @Override
    public void bind(JokeTitleCard item, AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
    }

}
