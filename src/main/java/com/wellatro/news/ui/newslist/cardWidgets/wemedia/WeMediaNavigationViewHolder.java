/*
 * Holder form of the media navigation row, with one entry for browsing more channels and one for
 * followed channels. The constructor passes a new WeMediaCardPresenter to the base class,
 * registers this holder with actionHelper and wires both entries once. bind hands the card to
 * actionHelper. Taps go to actionHelper: browsing opens channel settings, and the followed entry
 * opens the follow page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.WeMediaCardPresenter;

public class WeMediaNavigationViewHolder extends BaseItemViewHolderWithExtraData<WeMediaNavigationCard, WeMediaCardPresenter<WeMediaNavigationCard>> implements CardHolder3, View.OnClickListener {
    public View bookMoreLayout;
    public View myBookedLayout;

    public WeMediaNavigationViewHolder(ViewGroup parent) {
        super(parent, R.layout.yidianhao_attention_card_view, new WeMediaCardPresenter<WeMediaNavigationCard>());
        actionHelper.setHolder(this);
        bindViews();
    }

    /**
     * Views are found once from the constructor; each bind only changes the card behind them.
     */
    public final void bindViews() {
        bookMoreLayout = findView(R.id.book_more_wemedia_layout);
        myBookedLayout = findView(R.id.my_booked_wemedia_layout);
        myBookedLayout.setOnClickListener(this);
        bookMoreLayout.setOnClickListener(this);
    }

    @Override
    public void clearView() {
    }

    @Override
    public void onClick(View v) {
        // Unlike the header and joke holders, neither tap passes a list position.
        switch (v.getId()) {
            case R.id.book_more_wemedia_layout:
                actionHelper.openChannelSettings();
                break;
            case R.id.my_booked_wemedia_layout:
                actionHelper.openFollowPage();
                break;
            default:
        }
    }

    @Override
    public void bind(WeMediaNavigationCard card, AdvertisementCardDelegate data) {
        super.bind(card, data);
        actionHelper.setData(card);
    }
}
