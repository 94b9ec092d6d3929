/*
 * Binds a policy info card into a fixed layout: header icon, red-defaulted title, content, source
 * and publish time, with a divider only when both source and time exist. The click target is
 * chosen by priority. A non-empty source doc id opens NewsActivity, but only from an Activity
 * context. Otherwise a non-empty source URL opens a web view. Otherwise the row takes no clicks.
 * Both click paths log through trackCardClick.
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
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PolicyInfoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ColorParser2;
import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class PolicyInfoCardViewHolder extends BaseViewHolder<PolicyInfoCard> {
    public final YdNetworkImageView iconView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView sourceView;
    public final View dividerView;
    public final TextView timeView;

    public PolicyInfoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_policy_info);
        this.iconView = (YdNetworkImageView) findView(R.id.card_policy_info_icon_image_view);
        iconView.setImageFormat(ImageFormat.PNG);
        iconView.setStrokeColor(0);
        this.titleView = (TextView) findView(R.id.card_policy_info_title_text_view);
        this.contentView = (TextView) findView(R.id.card_policy_info_content_text_view);
        this.sourceView = (TextView) findView(R.id.card_policy_info_source_text_view);
        this.dividerView = findView(R.id.card_policy_info_divider_view);
        this.timeView = (TextView) findView(R.id.card_policy_info_time_text_view);
    }

    @Override
    public void bindItem(final PolicyInfoCard card) {
        // A null card returns early and leaves the previous content in place.
        if (card == null) {
            return;
        }

        // Unlike the one-word card, display info here sets only the icon and the title color. The
        // title text always comes from card.title.
        if (card.mDisplayInfo != null) {
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerIcon)) {
                iconView.setImageUrl(card.mDisplayInfo.headerIcon, 4, false);
            } else {
                iconView.setImageUrl("", 4, false);
            }
            if (!TextUtils.isEmpty(card.mDisplayInfo.headerNameColor)) {
                // A non-empty color string is parsed by ColorParser2. An empty one takes the
                // red_ed2626 resource color.
                titleView.setTextColor(ColorParser2.parseColor(card.mDisplayInfo.headerNameColor, R.color.red_ed2626));
            } else {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ed2626));
            }
        } else {
            iconView.setImageUrl("", 4, false);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_ed2626));
        }
        titleView.setText(card.title);
        contentView.setText(card.getContent());

        // The divider shows only when the source is non-empty and the time is non-zero. For
        // example, an empty source with time 5 hides it.
        if (!TextUtils.isEmpty(card.getPublishSource()) && card.getPublishTime() != 0) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        sourceView.setText(card.getPublishSource());
        timeView.setText(DateUtils.formatTime(card.getPublishTime()));

        // The doc id wins over the URL. A card with both opens NewsActivity. If such a card is
        // bound under a non-Activity context, the listener is cleared and the URL is not tried.
        if (!TextUtils.isEmpty(card.getSourceDocId())) {
            if (getContext() instanceof Activity) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsActivity.launchActivity((Activity) getContext(),
                                card.getSourceDocId(),
                                Card.PageType.News,
                                card.displayType, null, null);
                        trackCardClick(card);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        } else if (!TextUtils.isEmpty(card.getSourceUrl())) {
            // launchUrlDoc takes a plain Context, so this path needs no Activity check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HipuWebViewActivity.launchUrlDoc(getContext(), card, card.getSourceUrl(), card.title);
                    trackCardClick(card);
                }
            });
        } else {
            // With neither a doc id nor a URL, the listener is cleared so an earlier card's click
            // cannot carry over.
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Sends click event 2502 tagged with card type 727 and the card's channel ids. Both click
     * paths share it, so the tracking is identical whichever page opens.
     */
    public final void trackCardClick(PolicyInfoCard card) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setCardType(727);
        eventBuilder.setChannelFromId(card.channelFromId);
        eventBuilder.setChannelId(card.channelId);
        eventBuilder.send();
    }
}
