/*
 * Shows the currently chosen real-estate city in a list row and lets the user switch it. Binding
 * updates the session notice and the label with the current channel's name, and sets the row's
 * padding by position. A tap reports a switch event, then opens the city picker with the card's
 * channel, group and city list. If the picker returns OK and the delegate's presenter is a
 * NewsListView, that list is refreshed through its presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.settings.RealEstateSwitchCityActivity;

import unnamed.ActivityResultLauncher;
import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;
import unnamed.NewsListView;
import unnamed.ScreenUtil;
import unnamed.SessionState;
import unnamed.StatisticsEvent;

public class EstateSwitchCardViewHolder extends BaseViewHolder5<EstateSwitchCard, AdvertisementCardDelegate> {
    public EstateSwitchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_estate_switch);
    }

    /**
     * Field initializers run after the super constructor has inflated the layout, so itemView is
     * already set here.
     */
    public TextView nameTextView = (TextView) itemView.findViewById(R.id.card_estate_switch_name_text_view);

    /**
     * Horizontal padding comes from resources and vertical padding is a fixed 5 dp, all worked out
     * once per holder.
     */
    public final int paddingLeft = getResources3().getDimensionPixelSize(R.dimen.news_list_padding_left_ns);
    public final int paddingRight = getResources3().getDimensionPixelOffset(R.dimen.news_list_padding_right_ns);
    public final int topPadding = ScreenUtil.dpToPx(5);
    public final int bottomPadding = ScreenUtil.dpToPx(5);

    @Override
    public void bind(final EstateSwitchCard switchCard, final AdvertisementCardDelegate delegate) {
        // The session notice changes only when a current channel exists; when there is none, the
        // previous notice stays.
        if (switchCard.getCurrentRealEstateChannel() != null) {
            SessionState.onNoticeChanged(switchCard.getCurrentRealEstateChannel().getName());
        }

        if (switchCard.getCurrentRealEstateChannel() != null) {
            nameTextView.setText(switchCard.getCurrentRealEstateChannel().getName());
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous card's city name.
            nameTextView.setText("");
        }

        // The first row gets no bottom padding, while every other row keeps 5 dp below.
        if (getAdapterPosition() == 0) {
            itemView.setPadding(paddingLeft, topPadding, paddingRight, 0);
        } else {
            itemView.setPadding(paddingLeft, topPadding, paddingRight, bottomPadding);
        }

        // A new listener on each bind captures the card and delegate just bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportSwitch(switchCard);

                // The holder's context must be a FragmentActivity, since it is cast for both the
                // launcher and the intent.
                ActivityResultLauncher.of((FragmentActivity) getContext4()).launch(
                        RealEstateSwitchCityActivity.createIntent(
                                (Activity) getContext4(),
                                switchCard.channelId,
                                switchCard.groupId,
                                switchCard.groupFromId,
                                switchCard.channelName,
                                switchCard.getRealEstateChannels(),
                                switchCard.getCurrentRealEstateChannel()),
                        new ActivityResultLauncher.ResultCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // Any result other than OK, including a cancelled picker, leaves
                                // the list as it is.
                                if (resultCode == Activity.RESULT_OK) {
                                    if (delegate.presenter instanceof NewsListView) {
                                        ((NewsListView) delegate.presenter).getPresenter().clickRefresh();
                                    }
                                }
                            }
                        });
            }
        });
    }

    public final void reportSwitch(EstateSwitchCard switchCard) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3001);
        eventBuilder.setPageType(17);
        eventBuilder.setActionType(1052);
        eventBuilder.setChannelFromId(switchCard.channelFromId);
        eventBuilder.setChannelId(switchCard.channelId);
        eventBuilder.setChannelName(switchCard.channelName);
        eventBuilder.setGroupFromId(switchCard.groupFromId);
        eventBuilder.setGroupId(switchCard.groupId);
        eventBuilder.report();
    }
}
