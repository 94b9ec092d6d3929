/*
 * List view holder that binds one stock quote card and lets the user open the stock's channel or
 * subscribe to it. The constructor inflates the layout, looks up the child views, reads the page
 * id from the activity and attaches click handlers. bindItem then stores the card and its Channel
 * and fills the quote fields. The item click, the more-info link and the subscribe button all act
 * on the stored card and channel. Once its guards pass, each one calls resolveChannelId, which
 * rewrites the id on the shared Channel, and then sends a StatisticsEvent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class InputStockCardViewHolder extends BaseViewHolder<InputStockCard> {
    public TextView stockNameView;
    public TextView stockCodeView;
    public TextView lastPxView;
    public TextView pxChgView;
    public TextView pxChgRatioView;
    public TextView updateTimeView;
    public TextView openPxView;
    public TextView highPxView;
    public TextView tradeVolumeView;
    public TextView closePxView;
    public TextView lowPxView;
    public TextView tradeValueView;
    public TextView moreInfoView;
    public YdProgressButton subscribeButton;
    public ImageView stockStateView;
    /**
     * Card bound last by bindItem; its impId tags the events.
     */
    public InputStockCard card;
    /**
     * Shared with the card, so the id rewrite in resolveChannelId also changes the card's channel.
     */
    public Channel channel;
    /**
     * Stays 0 when the context is not a HipuBaseAppCompatActivity.
     */
    public int pageEnumId = 0;

    public InputStockCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_input_stock);
        // Views must be found before bindListeners runs, since it attaches listeners to
        // moreInfoView and subscribeButton.
        findViews();
        initPageEnumId();
        bindListeners();
    }

    public final void findViews() {
        stockNameView = (TextView) findView(R.id.stock_name);
        stockCodeView = (TextView) findView(R.id.stock_code);
        lastPxView = (TextView) findView(R.id.stock_last_px);
        stockStateView = (ImageView) findView(R.id.stock_state);
        pxChgView = (TextView) findView(R.id.stock_px_chg);
        pxChgRatioView = (TextView) findView(R.id.stock_px_chg_ratio);
        updateTimeView = (TextView) findView(R.id.stock_update_time);
        openPxView = (TextView) findView(R.id.stock_open_px_value);
        highPxView = (TextView) findView(R.id.stock_high_px_value);
        tradeVolumeView = (TextView) findView(R.id.stock_trade_volume_Value);
        closePxView = (TextView) findView(R.id.stock_close_px_value);
        lowPxView = (TextView) findView(R.id.stock_low_px_value);
        tradeValueView = (TextView) findView(R.id.stock_trade_value);
        moreInfoView = (TextView) findView(R.id.get_more_stock_info);
        subscribeButton = (YdProgressButton) findView(R.id.stock_subscribe);
    }

    public final void initPageEnumId() {
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
        }
    }

    public final void bindListeners() {
        // A tap anywhere on the card and a tap on the more-info link lead to the same
        // openChannelDetail path.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelDetail();
            }
        });

        moreInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelDetail();
            }
        });

        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View view) {
                // Booking only happens from the unselected state and after a card is bound; taps
                // in the selected state are ignored, so this button never unsubscribes.
                if (card != null && channel != null) {
                    resolveChannelId();
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
                    builder.page(pageEnumId);
                    builder.cardType(89);
                    builder.channelId(channel.id);
                    builder.fromId(channel.fromId);
                    builder.impId(card.impId);
                    builder.send();
                    // Progress stays visible until the callback. Code 0 flips the button to
                    // selected and shows the success toast; other codes bring back the button
                    // content.
                    subscribeButton.showProgress();
                    ChannelManager.getInstance().bookChannel(channel, "bookedChannelContentActivity", new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int resultCode, Channel channel) {
                            if (resultCode == 0) {
                                subscribeButton.toggle();
                                ToastUtil.showToastById(R.string.option_stock_added_success, true);
                            } else {
                                subscribeButton.showContent();
                            }
                        }
                    });
                }
            }

            @Override
            public void onClickInSelectedState(View view) {
            }
        });
    }

    public final void openChannelDetail() {
        if (channel == null) {
            return;
        }
        // When both fromId and name are empty, the tap is dropped with no event and no launch.
        if (TextUtils.isEmpty(channel.fromId) && TextUtils.isEmpty(channel.name)) {
            return;
        }
        resolveChannelId();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.page(pageEnumId);
        builder.cardType(89);
        builder.channelId(channel.fromId);
        builder.fromId(channel.id);
        builder.impId(card.impId);
        builder.send();
        // The holder's context is cast to Activity, and the stock channel is launched from it.
        ChannelLauncher.openStockChannel((Activity) getContext(), channel, true);
    }

    // Prefer the id of the known channel with the same fromId, else fall back to fromId.
    public final void resolveChannelId() {
        Channel tmpChannel = ChannelManager.getInstance().findChannelByFromId(channel.fromId);
        if (tmpChannel != null) {
            // For example, fromId "X" known as channel "C" gives id "C"; an unknown "X" keeps "X"
            // as the id.
            channel.id = tmpChannel.id;
        } else {
            channel.id = channel.fromId;
        }
    }

    @Override
    public void bindItem(InputStockCard card) {
        this.card = card;
        this.channel = card.mChannel;
        stockNameView.setText(card.mSecurityName);
        // Concatenation wraps the code, so "123" shows as "(123)".
        stockCodeView.setText("(" + card.mSecurityCode + ")");
        lastPxView.setText(card.mLastPx);
        pxChgView.setText(card.mPxChg);
        pxChgRatioView.setText(card.mPxChgRatio);
        updateTimeView.setText(card.mUpdateTime);
        openPxView.setText(card.mOpenPx);
        highPxView.setText(card.mHighPx);
        tradeVolumeView.setText(card.mTradeVolume);
        closePxView.setText(card.mPreClosePx);
        lowPxView.setText(card.mLowPx);
        tradeValueView.setText(card.mTradeValue);
        String chg = card.mPxChg;
        // A halted stock always uses the halt color and hides the arrow, whatever mPxChg says.
        if (card.mIsHalt) {
            int color = getResources().getColor(R.color.optional_stock_halt);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setVisibility(View.INVISIBLE);
        } else if (chg != null && chg.startsWith("-")) {
            int color = getResources().getColor(R.color.optional_stock_down);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setImageResource(R.drawable.stock_down_big);
            stockStateView.setVisibility(View.VISIBLE);
        } else {
            int color = getResources().getColor(R.color.optional_stock_up);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setImageResource(R.drawable.stock_up_big);
            stockStateView.setVisibility(View.VISIBLE);
        }
        // Both states are set explicitly, so a holder bound again does not keep the previous
        // card's booking state.
        if (ChannelManager.getInstance().isBooked(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
        // Index channels cannot be subscribed from here; INVISIBLE hides the button while keeping
        // its layout space.
        if (channel != null && channel.isStockIndex) {
            subscribeButton.setVisibility(View.INVISIBLE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
        }
    }
}
