/*
 * Generic card view holder that keeps the bound item, the list's extra data holder and an optional
 * action helper, and finds a lifecycle owner through that data holder. Subclasses call bind first
 * (it is marked CallSuper) so that item and itemData are set, and the helper has the data holder,
 * before they use either.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;
import unnamed.CardBinder;
import unnamed.NewsListView;
import unnamed.ProfileFeedAdapter;

/**
 * CardView在使用的时候需要额外的列表信息内容和helper，因此封装一下
 */
public class BaseItemViewHolderWithExtraData<Item, ActionHelper extends CardBinder<Item>>
        extends BaseViewHolder5<Item, AdvertisementCardDelegate> {

    /**
     * Null until bind runs, and stays null if bind is given null; getLifecycleOwner then returns
     * null.
     */
    @Nullable
    public AdvertisementCardDelegate itemData;
    public Item item;
    @Nullable
    public ActionHelper actionHelper;

    public BaseItemViewHolderWithExtraData(ViewGroup parent, int layoutResId, @Nullable ActionHelper actionHelper) {
        super(parent, layoutResId);
        this.actionHelper = actionHelper;
    }

    public BaseItemViewHolderWithExtraData(View itemView, @Nullable ActionHelper actionHelper) {
        super(itemView);
        this.actionHelper = actionHelper;
    }

    /**
     * Looks at the data holder's presenter: for a NewsListView or a ProfileFeedAdapter it asks
     * that object's presenter for the lifecycle owner; any other type, a null presenter or no data
     * holder gives null.
     */
    public LifecycleOwner getLifecycleOwner() {
        AdvertisementCardDelegate itemData = this.itemData;
        if (itemData != null && itemData.presenter != null) {
            if (itemData.presenter instanceof NewsListView) {
                return ((NewsListView) itemData.presenter).getPresenter().getLifecycleOwner();
            } else if (itemData.presenter instanceof ProfileFeedAdapter) {
                return ((ProfileFeedAdapter) itemData.presenter).getPresenter().getLifecycleOwner();
            }
        }
        return null;
    }

    @CallSuper
    @Override
    public void bind(Item item, @Nullable AdvertisementCardDelegate itemData) {
        this.item = item;
        this.itemData = itemData;
        // The helper is only handed a non-null data holder, so binding with null leaves the helper
        // with whatever holder it got from an earlier bind.
        if(actionHelper != null && itemData != null){
            actionHelper.setDataHolder(itemData);
        }
    }
}
