/*
 * Binds a related-channels card inside a list holder: a title, a fixed image, and one rounded text
 * chip per channel, rebuilt on each bindItem. It works like RelatedChannelCardView, except that
 * chip clicks are throttled to one accepted click per second. Each chip's tag is its index in
 * mDataList; the shared listener uses it to build a Channel, log event 300 with the card's
 * impression id and open a channel search.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.ChannelLauncher;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class RelatedChannelCardViewHolder extends BaseViewHolder<RelatedChannelCard> {


    private TextView titleView;
    private RelatedChannelCard cardData;
    private YdNetworkImageView imageView;
    private AutoLinearLayout contentLayout;
    /**
     * Log tag for the verbose bind message.
     */
    String TAG = "RelatedChannelCardView";
    /**
     * Time of the last accepted chip click; starting at 0 lets the first click through.
     */
    private long lastClickTime;

    public RelatedChannelCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_related_channel_card_view);
        initView();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            // Clicks within 1000 ms of the last accepted one are ignored; with an accepted click
            // at time t, a click at t+600 is dropped and one at t+1200 goes through. The time is
            // stored even if the bean turns out null.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis;
                // The tag is the chip's index, set in populateChannels.
                int pos = (Integer) v.getTag();

                Channel channel = new Channel();
                RelatedChannelCard.RelatedChannelBean bean = cardData.mDataList.get(pos);
                if (bean != null) {
                    channel.fromId = bean.getChannelId();
                    channel.id = channel.fromId;
                    // The channel uses the bean's id as both fromId and id, and its text as the
                    // name.
                    channel.name = bean.getContent();

                    ContentValues referData = new ContentValues();
                    referData.put("title", ((Card) cardData).title);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
                    builder.setPage(17);
                    builder.setCardType(1021);
                    builder.setChannelId(channel.fromId);
                    builder.setChannelName(channel.name);
                    builder.setReferValues(referData);
                    builder.setImpId(cardData.impId);
                    builder.send();

                    // Requires the holder's context to be an Activity; any other context makes
                    // this cast throw.
                    ChannelLauncher.searchChannel((Activity) getContext(), channel);
                }
            }
        }
    };

    private void initView() {
        contentLayout = (AutoLinearLayout) findView(R.id.contentLayout);
        titleView = (TextView) findView(R.id.title);
        imageView = (YdNetworkImageView) findView(R.id.recommend_image);
    }

    @Override
    public void bindItem(RelatedChannelCard data) {
        LogUtils3.verbose(TAG, "init--data");
        cardData = data;
        // mDataList must not be null; chips are rebuilt from it on every bind.
        populateChannels(cardData.mDataList, contentLayout);
        titleView.setText(((Card) cardData).title);
        // The image URL is fixed; it does not come from the card data.
        imageView.setImageUrl("http://img.example/get-image/0FtSey3H1qy", 0, true);
    }

    private void populateChannels(final List<RelatedChannelCard.RelatedChannelBean> list, AutoLinearLayout llayout) {
        if (llayout == null) {
            return;
        }

        // Clears chips from a previous bind so a recycled holder does not append to them.
        llayout.removeAllViews();

        int itemCount = list.size();
        for (int i = 0; i < itemCount; i++) {
            YdTextView tv = new YdTextView(getContext());
            String s = list.get(i).getContent();
            // The channel text is inserted into a string resource template to form the chip label.
            tv.setText(getResources().getString(R.string.related_channel_content, s));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setBackgroundResource(R.drawable.shape_solid_lr_radius_15dp_0def522e);
            tv.setPadding(ScreenUtil.dp2px(10.0F),
                    0,
                    ScreenUtil.dp2px(10.0F),
                    0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.red_ef522e));

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            llayout.addView(tv);

            // Only chips after the first get a 10 dp left margin, spacing them apart.
            if (i != 0) {
                llp.leftMargin = ScreenUtil.dp2px(10.0F);
            }
            // Replaces the default params addView assigned; the tag index set next is what the
            // click listener reads.
            tv.setLayoutParams(llp);
            tv.setTag(i);
            tv.setOnClickListener(itemClickListener);
        }
    }
}
