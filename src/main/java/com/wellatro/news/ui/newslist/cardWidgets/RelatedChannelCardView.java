/*
 * Custom LinearLayout that renders a related-channels card: a title, a fixed image, and one
 * rounded text chip per channel, rebuilt by populateChannels on every setItemData. Every chip
 * stores its list index as its tag, and one shared click listener reads that index back to find
 * the channel, log event 300 and open a channel search. The view registers with ListLayoutHelper
 * so edge padding is applied once the layout is inflated. Clicks read cardData, so they only work
 * after setItemData has stored a card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ChannelLauncher;
import unnamed.ListLayoutHelper;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

/**
 * 相关频道
 */
public class RelatedChannelCardView extends YdLinearLayout implements ListLayoutHelper.LayoutInflatedListener {


    private TextView titleView;
    private RelatedChannelCard cardData;
    private YdNetworkImageView imageView;
    private AutoLinearLayout contentLayout;

    /**
     * One listener serves every chip; the tag index must match a position in the current
     * mDataList, which holds because chips are rebuilt from that list on each setItemData.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();

            // The new channel uses the bean's channel id as both fromId and id, and its text as
            // the name.
            Channel channel = new Channel();
            RelatedChannelCard.RelatedChannelBean bean = cardData.mDataList.get(pos);
            if (bean != null) {
                channel.fromId = bean.getChannelId();
                channel.id = channel.fromId;
                channel.name = bean.getContent();

                ContentValues referData = new ContentValues();
                // The card title goes into the event as a refer value so the click can be traced
                // to this card.
                referData.put("title", ((Card) cardData).title);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
                builder.setPage(17);
                builder.setCardType(1021);
                builder.setChannelId(channel.fromId);
                builder.setChannelName(channel.name);
                builder.setReferValues(referData);
                builder.setImpId(cardData.impId);
                builder.send();

                // Requires the view's context to be an Activity; any other context makes this cast
                // throw.
                ChannelLauncher.searchChannel((Activity) getContext(), channel);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.card_related_channel_card_view;
    }

    @Override
    public void onInflated() {
        // Called by ListLayoutHelper after inflation so this card gets the list's edge padding.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    private void initView(Context context) {
        // All three constructors run this, so registration and view lookup happen however the view
        // is created.
        ListLayoutHelper.getInstance().addInflatedListener(this);
        findViews();
    }

    private void findViews() {
        contentLayout = (AutoLinearLayout) findViewById(R.id.contentLayout);
        titleView = (TextView) findViewById(R.id.title);
        imageView = (YdNetworkImageView) findViewById(R.id.recommend_image);
    }

    public RelatedChannelCardView(Context context) {
        super(context);
        initView(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setItemData(Card data) {
        // Any other card type is ignored and the previous content stays on screen.
        if (!(data instanceof RelatedChannelCard)) return;
        LogUtils3.verbose("RelatedChannelCardView", "init--data");
        cardData = (RelatedChannelCard) data;
        populateChannels(cardData.mDataList, contentLayout);
        titleView.setText(((Card) cardData).title);
        // The image URL is fixed; it does not come from the card data.
        imageView.setImageUrl("http://img.example/get-image/0FtSey3H1qy", 0, true);
    }

    private void populateChannels(final List<RelatedChannelCard.RelatedChannelBean> list, AutoLinearLayout llayout) {
        if (llayout == null) {
            return;
        }

        // Old chips are removed so binding a new card replaces them instead of appending.
        llayout.removeAllViews();

        // The list must not be null; an empty list leaves the layout with no chips.
        int itemCount = list.size();
        for (int i = 0; i < itemCount; i++) {
            YdTextView tv = new YdTextView(getContext());
            String s = list.get(i).getContent();
            // The channel text is inserted into a string resource, so the visible label wraps the
            // name in that template.
            tv.setText(getResources().getString(R.string.related_channel_content, s));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setBackgroundResource(R.drawable.shape_solid_lr_radius_15dp_0def522e);
            tv.setPadding(ScreenUtil.dp2px(10.0F),
                    0,
                    ScreenUtil.dp2px(10.0F),
                    0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.red_ef522e));

            // Chips size to their text horizontally and fill the row's height.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            llayout.addView(tv);

            // Only chips after the first get a 10 dp left margin; three chips get margins 0, 10 dp
            // and 10 dp.
            if (i != 0) {
                llp.leftMargin = ScreenUtil.dp2px(10.0F);
            }
            // These params replace the defaults addView gave the chip.
            tv.setLayoutParams(llp);
            tv.setTag(i);
            tv.setOnClickListener(itemClickListener);
        }
    }
}
