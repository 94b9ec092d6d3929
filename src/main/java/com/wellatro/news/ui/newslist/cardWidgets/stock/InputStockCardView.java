/*
 * Standalone view that renders one stock quote card and lets the user open the stock's channel or
 * subscribe to it. Every constructor goes through initView, which registers with ListLayoutHelper,
 * looks up the child views, reads the page id and attaches click handlers, in that order.
 * setItemData later stores the card and its Channel and fills the quote fields. The click handlers
 * read those stored fields, so before any data is set they find them null and do nothing. Both
 * click paths call resolveChannelId, which rewrites the id on the shared Channel before the event
 * is sent through StatisticsEvent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.InputStockCard;

import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class InputStockCardView extends FrameLayout implements ListLayoutHelper.LayoutInflatedListener {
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
     * Last card passed to setItemData; the click handlers read its impId.
     */
    public InputStockCard card;
    /**
     * The card's own Channel object, so changes made by resolveChannelId are visible through the
     * card too.
     */
    public Channel channel;
    /**
     * Page id sent with every statistics event; it stays 0 unless the hosting context is a
     * HipuBaseAppCompatActivity.
     */
    public int pageEnumId = 0;


    /**
     * All three constructors call initView after super, so the view is wired the same way whether
     * it is created in code or from XML.
     */
    public InputStockCardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public InputStockCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputStockCardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_input_stock;
    }

    @Override
    public void onInflated() {

    }

    /**
     * findViews must run before bindListeners, because the listeners are attached to moreInfoView
     * and subscribeButton, which would still be null otherwise.
     */
    public final void initView(Context context) {
        ListLayoutHelper.getInstance().addListener(this);
        findViews();
        initPageEnumId();
        bindListeners();
    }

    public final void initPageEnumId() {
        // The context is checked against HipuBaseAppCompatActivity but read through
        // PageEnumProvider; any other context leaves pageEnumId at 0.
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
    }

    public final void findViews() {
        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        lastPxView = (TextView) findViewById(R.id.stock_last_px);
        stockStateView = (ImageView) findViewById(R.id.stock_state);
        pxChgView = (TextView) findViewById(R.id.stock_px_chg);
        pxChgRatioView = (TextView) findViewById(R.id.stock_px_chg_ratio);
        updateTimeView = (TextView) findViewById(R.id.stock_update_time);
        openPxView = (TextView) findViewById(R.id.stock_open_px_value);
        highPxView = (TextView) findViewById(R.id.stock_high_px_value);
        tradeVolumeView = (TextView) findViewById(R.id.stock_trade_volume_Value);
        closePxView = (TextView) findViewById(R.id.stock_close_px_value);
        lowPxView = (TextView) findViewById(R.id.stock_low_px_value);
        tradeValueView = (TextView) findViewById(R.id.stock_trade_value);
        moreInfoView = (TextView) findViewById(R.id.get_more_stock_info);
        subscribeButton = (YdProgressButton) findViewById(R.id.stock_subscribe);
    }

    public final void bindListeners() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelDetail();
            }
        });

        moreInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelDetail();
            }
        });

        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View view) {
                // Only the unselected state books the channel; a tap while selected does nothing,
                // so this button never unsubscribes. Nothing happens until setItemData has
                // supplied a card and a channel.
                if (card != null && channel != null) {
                    resolveChannelId();
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
                    builder.page(pageEnumId);
                    builder.cardType(89);
                    builder.channelId(channel.id);
                    builder.fromId(channel.fromId);
                    builder.impId(card.impId);
                    builder.send();
                    // The button shows progress until bookChannel calls back. Result code 0
                    // toggles it to the selected state and shows a success toast; any other code
                    // restores the normal content so the user can tap again.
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
        // A channel whose fromId and name are both empty is not opened, so no event is sent and
        // nothing is launched.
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
        // The view's context is cast to Activity here, and the stock channel is launched from it.
        ChannelLauncher.openStockChannel((Activity) getContext(), channel, true);
    }

    // Prefer the id of the known channel with the same fromId, else fall back to fromId.
    public final void resolveChannelId() {
        Channel tmpChannel = ChannelManager.getInstance().findChannelByFromId(channel.fromId);
        if (tmpChannel != null) {
            // This overwrites the id on the card's Channel itself. For example, fromId "X" with a
            // known channel whose id is "C" yields "C"; with no match the id becomes "X".
            channel.id = tmpChannel.id;
        } else {
            channel.id = channel.fromId;
        }
    }

    /**
     * Any card that is not an InputStockCard is ignored, and the previous card, channel and texts
     * stay on screen.
     */
    public void setItemData(Card card) {
        if (!(card instanceof InputStockCard)) {
            return;
        }
        this.card = (InputStockCard) card;
        this.channel = ((InputStockCard) card).mChannel;
        stockNameView.setText(((InputStockCard) card).mSecurityName);
        // String concatenation wraps the code in parentheses, so "123" shows as "(123)" and a null
        // code shows as "(null)".
        stockCodeView.setText("(" + ((InputStockCard) card).mSecurityCode + ")");
        lastPxView.setText(((InputStockCard) card).mLastPx);
        pxChgView.setText(((InputStockCard) card).mPxChg);
        pxChgRatioView.setText(((InputStockCard) card).mPxChgRatio);
        updateTimeView.setText(((InputStockCard) card).mUpdateTime);
        openPxView.setText(((InputStockCard) card).mOpenPx);
        highPxView.setText(((InputStockCard) card).mHighPx);
        tradeVolumeView.setText(((InputStockCard) card).mTradeVolume);
        closePxView.setText(((InputStockCard) card).mPreClosePx);
        lowPxView.setText(((InputStockCard) card).mLowPx);
        tradeValueView.setText(((InputStockCard) card).mTradeValue);
        String chg = ((InputStockCard) card).mPxChg;
        // Halt takes precedence over the price change: a halted stock gets the halt color and its
        // arrow is hidden with INVISIBLE, keeping its space, whatever mPxChg holds.
        if (((InputStockCard) card).mIsHalt) {
            int color = getResources().getColor(R.color.optional_stock_halt);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setVisibility(INVISIBLE);
        } else if (chg != null && chg.startsWith("-")) {
            int color = getResources().getColor(R.color.optional_stock_down);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setImageResource(R.drawable.stock_down_big);
            stockStateView.setVisibility(VISIBLE);
        } else {
            int color = getResources().getColor(R.color.optional_stock_up);
            lastPxView.setTextColor(color);
            pxChgView.setTextColor(color);
            pxChgRatioView.setTextColor(color);
            stockStateView.setImageResource(R.drawable.stock_up_big);
            stockStateView.setVisibility(VISIBLE);
        }
        // Both branches set the selection explicitly, so the button always reflects whether
        // ChannelManager has this channel booked and never keeps a previous card's state.
        if (ChannelManager.getInstance().isBooked(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
        // Index channels hide the subscribe button with INVISIBLE, so it still keeps its space in
        // the layout.
        if (channel != null && channel.isStockIndex) {
            subscribeButton.setVisibility(INVISIBLE);
        } else {
            subscribeButton.setVisibility(VISIBLE);
        }
    }
}
