/*
 * Handles card callbacks by first passing the card to JikeCardActionHelper and then sending a
 * statistics event. The event id depends on the callback and on whether the helper classes the
 * card as UGC or we-media. Each report fills a StatisticsEvent builder with the channel id and
 * source type fixed at construction, plus the card's type, impression, page and card ids and
 * display scope. UGC reports add the author's utk and nickname; we-media reports add the card's
 * channel name, from id and string id. A card of neither kind is still handled by the helper but
 * not reported.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * Jike card behavior reporter.
 */
public class JikeCardReporter implements ItemAnimationCallback<JikeCard> {

    public int channelId;

    public int sourceType;

    public JikeCardActionHelper ugcHelper;

    public JikeCardReporter(Context context, int channelId, int sourceType) {
        this.channelId = channelId;
        this.sourceType = sourceType;

        // Every helper call and kind check in this class goes through this single helper made from
        // the constructor's context.
        ugcHelper = new JikeCardActionHelper(context);
    }

    @Override
    public void onSelect(JikeCard card, ResultCallback callback) {
        // A null card returns before the helper is called or anything is reported.
        if (card == null) {
            return;
        }
        ugcHelper.handleClick(card, callback);

        // The UGC check comes first, so a card that matches both kinds reports only the UGC event.
        if (ugcHelper.isUgcCard(card)) {
            reportUgcEvent(917, card);
        } else if (ugcHelper.isWeMediaCard(card)) {
            reportWeMediaEvent(301, card);
        }
    }

    @Override
    public void onDisappear(JikeCard card, ResultCallback callback) {
        ugcHelper.handleLongClick(card, callback);

        if (ugcHelper.isUgcCard(card)) {
            reportUgcEvent(923, card);
        } else if (ugcHelper.isWeMediaCard(card)) {
            reportWeMediaEvent(304, card);
        }
    }

    @Override
    public void onDeselect(JikeCard card, ResultCallback callback) {
        if (card == null) {
            return;
        }

        ugcHelper.handleShare(card, callback);

        if (isUgcCard(card)) {
            // A card the helper classes as UGC must also be a UgcCard, or this cast throws
            // ClassCastException.
            UgcInfo uki = ((UgcCard)card).getUgcInfo();
            // The id is 910 when the card author's utk equals the signed-in account's utk and 913
            // otherwise; TextUtils.equals counts two nulls as equal.
            int eventId = TextUtils.equals(uki.utk, UserDataStore.getInstance().getAccount().utk) ?
                    910 : 913;

            reportUgcEvent(eventId, card);

        } else if (isWeMediaCard(card)) {
            reportWeMediaEvent(300, card);
        }
    }

    @Override
    public void onAppear(JikeCard card, ResultCallback callback) {
        // Appearing only triggers the helper's action; no event is sent.
        ugcHelper.handleAction(card, callback);
    }

    /**
     * Report ugc card behavior events.
     */
    public final void reportUgcEvent(int infoEventId, JikeCard card) {
        // The kind is checked again, so a direct call with a card of another kind sends nothing.
        if (isUgcCard(card)) {
            UgcInfo uki = ((UgcCard)card).getUgcInfo();
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(infoEventId);

            eventBuilder.setSourceType(sourceType);
            eventBuilder.setChannelId(channelId);
            eventBuilder.setCardType(card.cType);
            eventBuilder.setImpId(card.impId);
            eventBuilder.setPageId(card.pageId);
            eventBuilder.setCardId(card.id);
            eventBuilder.addParam("display_scope", card.displayScope);
            eventBuilder.addParam("utk", uki.utk);
            eventBuilder.addParam("nickname", uki.nikeName);
            eventBuilder.send();
        }
    }

    /**
     * Report we media card behavior events.
     */
    public final void reportWeMediaEvent(int infoEventId, JikeCard card) {
        if (isWeMediaCard(card)) {
            Channel channel = card.getWeMediaChannel();
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(infoEventId);

            eventBuilder.setSourceType(sourceType);
            eventBuilder.setChannelId(channelId);
            eventBuilder.setCardType(card.cType);
            eventBuilder.setImpId(card.impId);
            eventBuilder.setPageId(card.pageId);
            eventBuilder.setCardId(card.id);
            eventBuilder.addParam("display_scope", card.displayScope);
            // A null channel gives empty strings for the name, from id and string id instead of
            // throwing.
            eventBuilder.setChannelName(channel == null ? "" : channel.name);
            eventBuilder.setFromId(channel == null ? "" : channel.fromId);
            eventBuilder.setChannelStringId(channel == null ? "" : channel.id);
            eventBuilder.send();
        }
    }

    public boolean isChannelAllowed(String channelId) {
        return ugcHelper.isChannelAllowed(channelId);
    }

    public boolean isUgcCard(JikeCard card) {
        return ugcHelper.isUgcCard(card);
    }

    public boolean isWeMediaCard(JikeCard card) {
        return ugcHelper.isWeMediaCard(card);
    }

}
