/*
 * Presenter for JikeCard news-list cards: it opens detail screens, records impressions and clicks,
 * and handles thumbs-up and the media actions. Card-kind checks and media actions go to a
 * JikeCardActionHelper built from the context. Every statistics event is tagged with getPageId()
 * and getCardType(), which here are fixed at 0 and 1033. context, refreshData and listView are
 * inherited from CardItemHelper, and refreshData supplies the channel, source type and push data
 * that several reports and intents read.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsCardPresenter extends CardItemHelper<JikeCard> {

    public JikeCardActionHelper mediaHelper;

    public NewsCardPresenter(Context context) {
        mediaHelper = new JikeCardActionHelper(context);
    }

    /**
     * Opens the news detail for the card with scroll_to_comment set, so the screen is asked to
     * start at the comments. A null card is ignored.
     */
    public void openNewsActivity(JikeCard jikeCard) {
        if (jikeCard == null) {
            return;
        }

        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", jikeCard);
        intent.putExtra("pageType", com.wellatro.news.data.card.Card.PageType.News);
        intent.putExtra("displayType", jikeCard.displayType);
        intent.putExtra("scroll_to_comment", true);
        context.startActivity(intent);
    }

    public void reportCardClick(JikeCard jikeCard) {
        ContentValues cv = new ContentValues();
        cv.put("actionSrc", "newsLisView");
        cv.put("option", "-1");
        // Reads refreshData.channel, so refreshData must be populated before a click is reported.
        cv.put("channelId", refreshData.channel.id);
        LogReporter.logValuesWithCounts(getPageId(), jikeCard.cardLogId, cv);
        AnalyticsReporter.reportDeleteNews(context, "newsListView");
    }

    public final void reportCardShow(JikeCard card) {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(26);
        event.page(getPageId());
        event.cardType(getCardType(card));
        event.channelId(refreshData.channel.id);
        event.fromId(refreshData.channel.fromId);
        event.pageId(card.pageId);
        event.docId(card.id);
        event.groupFromId(card.groupFromId);
        event.groupId(card.groupId);
        event.param("display_scope", card.displayScope);
        event.impId(card.impId);
        event.send();
    }

    /**
     * One-fold cards only record position 70. Every other card records position 8 and also sends
     * the show event from reportCardShow.
     */
    public void handleCardExposure(JikeCard card) {
        if (card == null) {
            return;
        }
        if (isOneFoldCard(card)) {
            recordCardPosition(card, 70);
        } else {
            recordCardPosition(card, 8);
            reportCardShow(card);
        }
    }

    public void reportCardDisplayed(JikeCard card) {
        if (card == null) {
            return;
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(903);
        event.page(getPageId());
        event.cardType(getCardType(card));
        event.docId(card.id);
        event.pageId(card.pageId);
        event.param("display_scope", card.displayScope);
        event.impId(card.impId);
        event.send();
    }

    public void reportShareClick(JikeCard card) {
        if (card == null) {
            return;
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.page(getPageId());
        event.cardType(getCardType(card));
        event.docId(card.id);
        event.pageId(card.pageId);
        event.actionSrc("share");
        event.impId(card.impId);
        event.send();
    }

    public void reportLikeComment(JikeCard card) {
        AnalyticsReporter.reportNamedEvent(context, "likeComment", "duanneirongLikeComment");
        // The full card event is logged only when the context implements PageEnumProvider; the
        // named analytics event above is sent in every case.
        if (context instanceof PageEnumProvider) {
            LogReporter.logCardFullEvent(902, this.getPageId(), card, null, null, 0, null, this.getCardType(card), AppConfig.getInstance().primaryLogParam, AppConfig.getInstance().secondaryLogParam);
        }
    }

    public void onVoteClicked(JikeCard jikeCard) {
        // Branches on the card's current isUp flag. An up-voted card logs an impression event and
        // a thumb-up cancel; any other card logs a scope event and a thumb-up.
        if (jikeCard.isUp) {
            LogReporter.logCardImpEvent(3080, null, jikeCard, getPageId(), getCardType(jikeCard));
            AnalyticsReporter.reportThumbUpCancel(context);
        } else {
            LogReporter.logCardScopeEvent(this.getPageId(), this.refreshData.groupId, this.refreshData.groupFromId, jikeCard.id, this.refreshData.channel.id, jikeCard.log_meta, jikeCard.impId, this.refreshData.channel.fromId, jikeCard.cType, this.getCardType(jikeCard), jikeCard);
            AnalyticsReporter.reportThumbUp(context);
        }

    }

    /**
     * Does nothing and returns false for a null card or one already marked down. Otherwise it
     * updates the card locally with thumbUp() before the request is sent, and returns true without
     * waiting for the result.
     */
    public boolean onThumbUp(JikeCard jikeCard) {
        if (jikeCard == null) {
            return false;
        }

        if (jikeCard.isDown) {
            return false;
        }

        AnalyticsReporter.reportEvent(context, "duanneirongThumbUp");
        jikeCard.thumbUp();
        LifecycleUseCase<CardSnapshot, CardHolder> thumbUpUseCase =
                new ThumbUpUseCase(this.listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        // The snapshot carries the card with the refresh's source type and channel id. The use
        // case runs on io and reports on the main thread, and the empty observer ignores the
        // outcome.
        CardSnapshot cardSnapshot = CardSnapshot.create(jikeCard, this.refreshData.sourceType, this.refreshData.channel.id);
        thumbUpUseCase.execute(cardSnapshot, new ResultObserver<CardHolder>() {

        });
        return true;
    }

    public boolean isWeMediaCard(JikeCard jikeCard) {
        return mediaHelper.isWeMediaCard(jikeCard);
    }

    public void onCardClick(JikeCard jikeCard) {
        if (jikeCard == null) {
            return;
        }

        // One-fold cards open DNRListActivity; all others open NewsActivity with the source type,
        // card and display type.
        if (isOneFoldCard(jikeCard)) {
            DNRListActivity.Companion.launchActivity(context, jikeCard);
        } else {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("source_type", refreshData.sourceType);
            intent.putExtra("newsData", jikeCard);
            intent.putExtra("pageType", com.wellatro.news.data.card.Card.PageType.News);
            intent.putExtra("displayType", jikeCard.displayType);
            PushMeta pushMeta = this.refreshData.pushMeta;
            // The push metadata is attached only when YdPushUtil accepts it, so a value it rejects
            // is left out of the intent.
            if (YdPushUtil.isValidPushMeta(pushMeta)) {
                intent.putExtra("push_meta", pushMeta);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Passes the card to the helper's handleLongClick, then reports 923 for UGC cards or 304 for
     * we-media cards. A card that is both gets only the UGC report.
     */
    public void onCardLikeAction(JikeCard jikeCard, ItemAnimationCallback.ResultCallback listener) {
        if (jikeCard == null) return;
        mediaHelper.handleLongClick(jikeCard, listener);
        if (mediaHelper.isUgcCard(jikeCard)) {
            reportUgcAction(923, jikeCard);
        } else if (mediaHelper.isWeMediaCard(jikeCard)) {
            reportWeMediaAction(304, jikeCard);
        }
    }

    public void onCardDislikeAction(JikeCard jikeCard, ItemAnimationCallback.ResultCallback listener) {
        if (jikeCard == null) return;
        mediaHelper.handleShare(jikeCard, listener);
        if (mediaHelper.isUgcCard(jikeCard)) {
            UgcInfo ugcInfo = ((UgcCard) jikeCard).getUgcInfo();
            // The user is the post owner when the post's utk equals the signed-in account's
            // userToken, which selects 910 over 913.
            boolean isPostOwner = TextUtils.equals(ugcInfo.utk, UserDataStore.getInstance().getAccount().userToken);
            reportUgcAction(isPostOwner ? 910 : 913, jikeCard);
        } else if (mediaHelper.isWeMediaCard(jikeCard)) {
            reportWeMediaAction(300, jikeCard);
        }
    }

    public void bindMediaListener(JikeCard jikeCard, ItemAnimationCallback.ResultCallback listener) {
        if (jikeCard == null) return;
        mediaHelper.handleAction(jikeCard, listener);
    }

    public static NewsCardPresenter create(Context context) {
        return new NewsCardPresenter(context);
    }

    /**
     * Always 0, so every event from this presenter carries page 0.
     */
    @Override
    public int getPageId() {
        return 0;
    }

    /**
     * The same card type for every card, whatever its content.
     */
    @Override
    public int getCardType(JikeCard card) {
        return 1033;
    }

    public boolean isUgcCard(JikeCard jikeCard) {
        return mediaHelper.isUgcCard(jikeCard);
    }

    public boolean isSpecialType(final String type) {
        return mediaHelper.isChannelAllowed(type);
    }

    /**
     * First entry of the card's amazing comments, or null when the card is null or the list is
     * null or empty.
     */
    public Comment getAmazingComment(JikeCard jikeCard) {
        if (jikeCard == null) {
            return null;
        }
        List<Comment> amazingComments = jikeCard.amazingComments;
        if (amazingComments == null || amazingComments.isEmpty()) {
            return null;
        } else {
            return amazingComments.get(0);
        }
    }

    public void onCardCommentAction(JikeCard jikeCard, ItemAnimationCallback.ResultCallback listener) {
        if (jikeCard == null) return;
        // Delegates to the helper's handleClick, then reports 917 for UGC cards or 301 for
        // we-media cards.
        mediaHelper.handleClick(jikeCard, listener);
        if (mediaHelper.isUgcCard(jikeCard)) {
            reportUgcAction(917, jikeCard);
        } else if (mediaHelper.isWeMediaCard(jikeCard)) {
            reportWeMediaAction(301, jikeCard);
        }
    }

    public final void reportWeMediaAction(int reportTag, JikeCard jikeCard) {
        if (!isWeMediaCard(jikeCard)) {
            return;
        }
        // A missing we-media channel is reported with an empty name, from id and channel id, and
        // the event is still sent.
        Channel channel = jikeCard.getWeMediaChannel();
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(reportTag);
        event.page(getPageId());
        event.cardType(getCardType(jikeCard));
        event.cType(jikeCard.cType);
        event.impId(jikeCard.impId);
        event.pageId(jikeCard.pageId);
        event.docId(jikeCard.id);
        event.param("display_scope", jikeCard.displayScope);
        event.channelName(channel == null ? "" : channel.name);
        event.fromId(channel == null ? "" : channel.fromId);
        event.channelId(channel == null ? "" : channel.id);
        event.send();
    }

    public final boolean isOneFoldCard(JikeCard jikeCard) {
        if (jikeCard == null) {
            return false;
        }
        return jikeCard.isOneFold();
    }

    public final void reportUgcAction(int reportTag, JikeCard jikeCard) {
        // The cast below relies on this check: only cards the helper accepts as UGC reach it.
        if (!isUgcCard(jikeCard)) return;
        UgcCard ugcCard = (UgcCard) jikeCard;
        UgcInfo ugcInfo = ugcCard.getUgcInfo();
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(reportTag);
        eventBuilder.page(getPageId());
        eventBuilder.cardType(getCardType(jikeCard));
        eventBuilder.cType(jikeCard.cType);
        eventBuilder.impId(jikeCard.impId);
        eventBuilder.pageId(jikeCard.pageId);
        eventBuilder.docId(jikeCard.id);
        eventBuilder.param("display_scope", jikeCard.displayScope);
        eventBuilder.param("utk", ugcInfo.utk);
        eventBuilder.param("nickname", ugcInfo.nikeName);
        eventBuilder.send();
    }

    public final void recordCardPosition(JikeCard card, int position) {
        if (card == null) return;
        // Reports the card at the given position under the refresh's uniqueId; handleCardExposure
        // passes 70 or 8.
        CardClickReporter.getInstance().reportCardClickEvent(refreshData.uniqueId, card, position);
    }

    public void onCardBound(JikeCard card, ConfigItem config) {
        // Hands the card and config to the inherited dispatchCardWithDetail with its flag set to
        // true.
        dispatchCardWithDetail(card, config, true);
    }
}
