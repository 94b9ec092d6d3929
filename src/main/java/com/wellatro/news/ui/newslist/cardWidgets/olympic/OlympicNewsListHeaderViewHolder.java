/*
 * Renders the header of an Olympic news list from the Card linked in a CommonHeaderCard: it shows
 * ad, header and background images and opens a channel on tap. bindItem stores relatedCard in the
 * card field, which onAttach and onHeaderClick both read. Before any bind, or when the card or its
 * display info is null, those two methods do nothing. onAttach logs an impression with code 3014
 * and reports a showCard event. Tapping the title line opens the channel named by the display
 * info's action when actionType is channel or channelId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import unnamed.LogReporter;
import unnamed.ContextHolder4;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ActionLogger;
import unnamed.AppContextProvider;
import unnamed.ChannelLauncher;
import unnamed.ListLayoutHelper;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;

public class OlympicNewsListHeaderViewHolder extends BaseViewHolder<CommonHeaderCard> implements View.OnClickListener {
    /**
     * Taken from the item view at construction; onHeaderClick only proceeds when it is an
     * Activity, and also casts it to PageEnumProvider for logging.
     */
    public final Context context = itemView.getContext();
    public View headerTitleLine;
    public Card card;
    public YdNetworkImageView adImageView;
    public YdNetworkImageView headerImageView;
    public YdNetworkImageView headerBgImageView;

    public OlympicNewsListHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_olympic_newslist_header);
        headerTitleLine = findView(R.id.headerTitleLine);
        headerTitleLine.setOnClickListener(this);
        adImageView = (YdNetworkImageView) findView(R.id.adImage);
        headerImageView = (YdNetworkImageView) findView(R.id.headerImage);
        headerBgImageView = (YdNetworkImageView) findView(R.id.headerBgImage);
        findView(R.id.arrows);
    }

    public final void onHeaderClick() {
        if (!(context instanceof Activity)) {
            return;
        }
        if (card != null && card.mDisplayInfo != null) {
            // An empty action is let through only when cType equals olympic_newslist, ignoring
            // case; the action type must still be channel or channelId.
            if (!TextUtils.isEmpty(card.mDisplayInfo.action) || "olympic_newslist".equalsIgnoreCase(card.cType)) {
                if ("channel".equals(card.mDisplayInfo.actionType) || "channelId".equals(card.mDisplayInfo.actionType)) {
                    // The target channel is built from display info: action becomes both id and
                    // fromId, targetName the name, and targetImageUrl the image.
                    Channel channel = new Channel();
                    channel.id = card.mDisplayInfo.action;
                    channel.fromId = channel.id;
                    channel.name = card.mDisplayInfo.targetName;
                    channel.image = card.mDisplayInfo.targetImageUrl;
                    if (context instanceof Activity) {
                        ChannelLauncher.openNormalChannel((Activity) context, channel, "");
                    }
                    // Logs the channel open with the page's enum id, code 501, the card's pageId
                    // and the current group ids from AppConfig.
                    LogReporter.logChannelPageEvent(((PageEnumProvider) context).getPageEnumId(), 501, card.pageId, channel, AppConfig.getInstance().currentGroupId, AppConfig.getInstance().currentGroupFromId);
                }
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (card != null && card.mDisplayInfo != null) {
            // Puts logmeta and impid only when non-empty; itemid and cardName are always put.
            ContentValues contentValues = new ContentValues();
            if (!TextUtils.isEmpty(card.log_meta)) {
                contentValues.put("logmeta", card.log_meta);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                contentValues.put("impid", card.impId);
            }
            contentValues.put("itemid", card.id);
            contentValues.put("cardName", card.mDisplayInfo.name);
            LogReporter.logCardSimple(3014, null, card);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "showCard");
        }
    }

    @Override
    public void onClick(View v) {
        onHeaderClick();
    }

    @Override
    public void bindItem(CommonHeaderCard commonHeaderCard) {
        card = commonHeaderCard.relatedCard;
        if (card != null && card.mDisplayInfo != null) {
            // Edge padding and images are applied only when the card has display info; otherwise
            // bind leaves every view as it was.
            ListLayoutHelper.getInstance().applyEdgePadding(findView(R.id.olympic_list_header));

            // Each of the three images is hidden when its URL is empty or null, and shown and
            // loaded otherwise, so a recycled holder does not keep another card's image.
            if (TextUtils.isEmpty(card.mDisplayInfo.adImage)) {
                adImageView.setVisibility(View.GONE);
            } else {
                adImageView.setVisibility(View.VISIBLE);
                adImageView.setImageUrl(card.mDisplayInfo.adImage, 4, true);
            }

            if (TextUtils.isEmpty(card.mDisplayInfo.headerImage)) {
                headerImageView.setVisibility(View.GONE);
            } else {
                headerImageView.setVisibility(View.VISIBLE);
                headerImageView.setImageUrl(card.mDisplayInfo.headerImage, 4, true);
            }

            if (TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
                headerBgImageView.setVisibility(View.GONE);
            } else {
                headerBgImageView.setVisibility(View.VISIBLE);
                headerBgImageView.setImageUrl(card.mDisplayInfo.headerBgImage, 4, true);
            }
        }
    }
}
