package com.wellatro.news.profile.viewholder;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.ProfileItemHeaderPresenter;

/**
 * A card of a user's profile feed: the profile header (avatar, name, time, follow button) above
 * the card's ordinary body. Subclasses name the body's layout and the holder that binds it; this
 * class stacks header and body and binds both.
 */
public abstract class BaseHeaderProfileViewHolder<T extends Card>
        extends BaseItemViewHolderWithExtraData<T, CommentActionHelper<T>> {

    public final ProfileItemHeaderPresenter headerPresenter;
    public final BaseItemViewHolderWithExtraData<? super T, ?> contentViewHolder;

    public BaseHeaderProfileViewHolder(ViewGroup parent) {
        super(newContainer(parent), CommentActionHelper.<T>create());
        LinearLayout container = (LinearLayout) itemView;
        ProfileItemHeaderView headerView = new ProfileItemHeaderView(parent.getContext());
        container.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View body = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), container, false);
        container.addView(body);
        headerPresenter = new ProfileItemHeaderPresenter(headerView, actionHelper);
        contentViewHolder = createViewHolder(body);
    }

    public static LinearLayout newContainer(ViewGroup parent) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Layout of the card body.
     */
    public abstract int getLayoutResId();

    /**
     * The holder that binds the card body inflated from getLayoutResId.
     */
    public abstract BaseItemViewHolderWithExtraData<? super T, ?> createViewHolder(View itemView);

    @Override
    public void bind(T card, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        headerPresenter.bind(card);
        contentViewHolder.bind(card, delegate);
    }

    @Override
    public void onAttach() {
        headerPresenter.onAttach();
    }

    @Override
    public void onDetach() {
        headerPresenter.onDetach();
    }
}
