/*
 * View holder for a card with a follow button for a WeMedia channel. Binding hands the card to the
 * action helper and logs a statistics event. Tapping the button asks the helper to subscribe or
 * unsubscribe, depending on the button's selected state. The helper reports back through
 * followStateListener, which changes the button's progress, toggle and content states only when
 * the reported id matches the card's channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.StatisticsEvent;
import unnamed.WeMediaCardContract;
import unnamed.WeMediaCardPresenter;

public class AddAttentionViewHolder extends BaseItemViewHolderWithExtraData<AddAttentionCard, WeMediaCardPresenter<AddAttentionCard>>
        implements CardHolder3, View.OnClickListener {

    public YdProgressButton button;
    /**
     * Example trace: if the channel id equals the reported id and isFollowing is true, the button
     * shows progress. If isFollowing is false and isLoginRequired is true, the button is
     * deselected and toggled. If both are false, it is deselected and its content shown. A report
     * for any other id is ignored.
     */
    public final WeMediaCardContract.FollowCallback followStateListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String id, boolean isFollowing, boolean isLoginRequired) {
            if (item == null || item.getWeMediaChannel() == null) {
                return;
            }
            final Channel channel = item.getWeMediaChannel();
            // A channel with neither id nor fromId can never match a report, so the button is
            // simply reset to enabled and unselected.
            if (TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(channel.fromId)) {
                button.setEnabled(true);
                button.setSelected(false);
                button.showContent();
                return;
            }
            if (TextUtils.equals(channel.id, id) || TextUtils.equals(channel.fromId, id)) {
                if (isFollowing) {
                    button.showProgress();
                } else if (isLoginRequired) {
                    button.setSelected(false);
                    button.toggle();
                } else {
                    button.setSelected(false);
                    button.showContent();
                }
            }
        }
    };

    public AddAttentionViewHolder(ViewGroup parent) {
        super(parent, R.layout.add_attention_layout, new WeMediaCardPresenter());
        // The helper is given this holder before the button is looked up. Later calls to setData,
        // subscribe and unsubscribe go through the same helper.
        actionHelper.setHolder(this);
        initButton();
    }

    public final void initButton() {
        button = (YdProgressButton) findView(R.id.button);
        button.setOnClickListener(this);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
    }

    @Override
    public void bind(AddAttentionCard data, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(data, delegate);
        // Without a channel, the button keeps its previous state and the helper is not given this
        // card.
        if (data.getWeMediaChannel() != null) {
            button.setEnabled(true);
            button.setSelected(false);
            actionHelper.setData(data);
        }
        // Sent on every bind, including rebinds of a recycled holder.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.setPage(6515);
        builder.setCardType(17);
        builder.send();
    }

    @Override
    public void onRecycled() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            if (button.getSelectedState()) {
                // Passes the adapter position minus one, for example 2 for a holder at adapter
                // position 3.
                actionHelper.unsubscribe(getAdapterPosition() - 1, followStateListener);
            } else {
                actionHelper.subscribe(getAdapterPosition() - 1, followStateListener);
            }
        }
    }
}
