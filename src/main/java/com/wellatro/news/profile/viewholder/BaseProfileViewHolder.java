package com.wellatro.news.profile.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

/**
 * A news, video or gallery card of a profile feed: the profile header over a content view that
 * the subclass names by getContentLayoutId and binds with createContentViewHolder.
 */
public abstract class BaseProfileViewHolder<T extends Card> extends BaseHeaderProfileViewHolder<T> {

    public BaseProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    public abstract int getContentLayoutId();

    public abstract BaseItemViewHolderWithExtraData<? super T, ?> createContentViewHolder(View itemView);

    @Override
    public final int getLayoutResId() {
        return getContentLayoutId();
    }

    @Override
    public final BaseItemViewHolderWithExtraData<? super T, ?> createViewHolder(View itemView) {
        return createContentViewHolder(itemView);
    }
}
