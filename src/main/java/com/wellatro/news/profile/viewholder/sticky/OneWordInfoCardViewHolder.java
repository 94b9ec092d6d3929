/*
 * Binds a one-word info card into a fixed layout: header icon, colored header title, content text,
 * source and publish time. A divider appears only when both a source and a time exist. The
 * constructor finds the views once and sets the icon's PNG format and zero stroke. bindItem
 * rewrites every view on each call, using fallbacks when display info is missing. Tapping the row
 * opens the source document in NewsActivity and sends a statistics event, but only when the
 * holder's context is an Activity.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.OneWordInfoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ColorParser2;
import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class OneWordInfoCardViewHolder extends BaseViewHolder<OneWordInfoCard> {
    public final YdNetworkImageView iconView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView sourceView;
    public final View dividerView;
    public final TextView timeView;

    public OneWordInfoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_one_word_info);
        this.iconView = (YdNetworkImageView) findView(R.id.card_one_word_info_icon_image_view);
        // The icon format and stroke are set once here, because bindItem only changes the URL.
        iconView.setImageFormat(ImageFormat.PNG);
        iconView.setStrokeColor(0);
        this.titleView = (TextView) findView(R.id.card_one_word_info_title_text_view);
        this.contentView = (TextView) findView(R.id.card_one_word_info_content_text_view);
        this.sourceView = (TextView) findView(R.id.card_one_word_info_source_text_view);
        this.dividerView = findView(R.id.card_one_word_info_divider_view);
        this.timeView = (TextView) findView(R.id.card_one_word_info_time_text_view);
    }

    @Override
    public void bindItem(final OneWordInfoCard card) {
        // A null card returns at once and leaves the views as the previous bind left them.
        if (card == null) {
            return;
        }

        // Each branch sets the title text, the icon URL and the title color. A reused holder
        // therefore never shows the header of an earlier card, even when mDisplayInfo or one of
        // its fields is missing.
        if (card.mDisplayInfo != null) {
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerName)) {
                titleView.setText(card.mDisplayInfo.headerName);
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerIcon)) {
                iconView.setImageUrl(card.mDisplayInfo.headerIcon, 4, false);
            } else {
                iconView.setImageUrl("", 4, false);
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerNameColor)) {
                // A non-empty color string is parsed by ColorParser2. An empty one takes the
                // green_53bc7a resource color instead.
                titleView.setTextColor(ColorParser2.parseColor(card.mDisplayInfo.headerNameColor, R.color.green_53bc7a));
            } else {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green_53bc7a));
            }
        } else {
            titleView.setText("");
            iconView.setImageUrl("", 4, false);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.green_53bc7a));
        }
        contentView.setText(card.getInfoContent());

        // The divider needs both parts. For example, source "X" with time 0 hides the divider,
        // though the source text is still set below.
        if (!TextUtils.isEmpty(card.getPublishSource()) && card.getPublishTime() != 0) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        sourceView.setText(card.getPublishSource());
        // The time is formatted even when it is 0, so the field is always rewritten on rebind.
        timeView.setText(DateUtils.formatTime(card.getPublishTime()));

        // NewsActivity.launchActivity needs an Activity. With any other context, the listener is
        // cleared so a stale click from an earlier card cannot fire.
        if (getContext() instanceof Activity) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsActivity.launchActivity((Activity) getContext(),
                                card.getSourceDocId(),
                                Card.PageType.News,
                                card.displayType, null, null);

                    // Sends event 2502 with card type 726. The policy card sends the same event id
                    // with 727, and the video cards send it with 725.
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setCardType(726);
                    eventBuilder.setChannelFromId(card.channelFromId);
                    eventBuilder.setChannelId(card.channelId);
                    eventBuilder.send();
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }
}
