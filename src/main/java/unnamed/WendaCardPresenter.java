/*
 * Presenter for `WendaCard` items in the news list. It opens the news detail or comment window via
 * intents to `NewsActivity`, subscribes or unsubscribes the card's source channel through
 * `ChannelManager`, handles thumb-up, and reports statistics events. It uses `context`,
 * `refreshData` and `listView` inherited from `CardItemHelper`; `refreshData.channel` supplies the
 * current channel's id, `fromId` and name for events. Both subscription methods derive a `Channel`
 * from the card's `extra.fromId` through `buildExtraChannel` and do nothing when that id is
 * missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WendaCardPresenter extends CardItemHelper<WendaCard> implements WendaCardContract {
    public void openNewsActivity(WendaCard itemData) {
        // A null card opens nothing; otherwise the card itself, `PageType.News` and its display
        // type travel as intent extras.
        if (itemData == null) {
            return;
        }
        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("newsData", itemData);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", itemData.displayType);
        this.context.startActivity(intent);
    }

    public int getViewType(Card card) {
        // The card must be a `WendaCard`, or the cast throws.
        return getCardType((WendaCard) card);
    }

    public static WendaCardPresenter create() {
        return new WendaCardPresenter();
    }

    public void reportCardExposure(WendaCard itemData) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
        eventBuilder.setLabel(17);
        // The action is `getCardType`'s fixed value, while the channel ids come from the list's
        // current `refreshData` rather than from the card.
        eventBuilder.setAction(getCardType(itemData));
        eventBuilder.setChannelId(this.refreshData.channel.id);
        eventBuilder.setFromId(this.refreshData.channel.fromId);
        eventBuilder.setCardId(itemData.id);
        eventBuilder.setGroupFromId(itemData.groupFromId);
        eventBuilder.setGroupId(itemData.groupId);
        eventBuilder.setImpId(itemData.impId);
        eventBuilder.report();
    }

    public void reportInputBoxClick(WendaCard itemData) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(912);
        eventBuilder.setLabel(17);
        // This action value equals what `getCardType` returns.
        eventBuilder.setAction(1026);
        eventBuilder.setTag("inputbox");
        eventBuilder.setFromId(this.refreshData.channel.fromId);
        eventBuilder.setChannelId(this.refreshData.channel.id);
        eventBuilder.setCardId(itemData.id);
        eventBuilder.setImpId(itemData.impId);
        eventBuilder.report();
    }

    public void onCommentAction(WendaCard card) {
        Context context = this.context;
        // The page id comes from the context only when it implements `PageEnumProvider`; otherwise
        // 0 is logged.
        int i = (context == null || !(context instanceof PageEnumProvider)) ? 0 : ((PageEnumProvider) context).getPageEnumId();
        // An already-up card logs the cancel event and reports a thumb-up cancel. Any other card
        // logs the full scope event with the channel and group data and reports a thumb-up. This
        // method does not change `isUp` itself.
        if (card.isUp) {
            LogReporter.logCardImpEvent(3080, null, card, i, getCardType(card));
            AnalyticsReporter.reportThumbUpCancel(this.context);
            return;
        }
        RefreshData refreshData = this.refreshData;
        LogReporter.logCardScopeEvent(i, refreshData.groupId, refreshData.groupFromId, card.id, refreshData.channel.id, card.log_meta, card.impId, refreshData.channel.fromId, card.cType, getCardType(card), card);
        AnalyticsReporter.reportThumbUp(this.context);
    }

    public boolean likeCard(WendaCard card) {
        // A card marked down cannot be liked. Otherwise the card's state is updated locally before
        // the use case runs, and the use case gets the IO and main-thread schedulers. Its empty
        // observer ignores the result.
        if (card.isDown) {
            return false;
        }
        card.thumbUp();
        new ThumbUpUseCase(this.listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(CardSnapshot.create(card, this.refreshData.sourceType, this.refreshData.channel.id), new ResultObserver<CardHolder>() {
        });
        return true;
    }

    public void subscribeToChannel(WendaCard subData, final WendaCardContract.SubscribeCallback listener) {
        if (subData == null) {
            return;
        }
        Channel buildExtraChannel = buildExtraChannel(subData);
        // Without a usable `fromId`, neither the booking request nor the statistics event is sent,
        // and the listener is never called.
        if (buildExtraChannel != null) {
            ChannelManager.getInstance().bookChannel(AppConfig.getInstance().groupId, buildExtraChannel, "channel_news_list", 0, new ChannelManager.ChannelCallback() {
                @Override
                public void onResult(int i, Channel channel) {
                    WendaCardContract.SubscribeCallback subscribeCallback = listener;
                    // A null listener is allowed. Result code 0 maps to `onSuccess` and any other
                    // code to `onFailure`.
                    if (subscribeCallback == null) {
                        return;
                    }
                    if (i != 0) {
                        subscribeCallback.onFailure();
                    } else {
                        subscribeCallback.onSuccess();
                    }
                }
            });
            // The event is reported right after the booking request is issued, whatever the
            // request's later outcome.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(301);
            eventBuilder.setLabel(17);
            eventBuilder.setAction(1026);
            eventBuilder.setCardType(subData.cType);
            eventBuilder.setChannelName(this.refreshData.channel.name);
            eventBuilder.setFromId(this.refreshData.channel.fromId);
            eventBuilder.setImpId(subData.impId);
            eventBuilder.report();
        }
    }

    public boolean isSameChannel(WendaCard itemData) {
        if (itemData == null) {
            return false;
        }
        Channel channel = this.refreshData.channel;
        // A match needs a current channel with a `fromId` equal to the card's `extra.fromId`. A
        // card with extra data but a different or missing id is treated as another channel.
        if (channel != null && channel.fromId != null && itemData.extra != null && channel.fromId.equals(itemData.extra.fromId)) {
            return true;
        }
        // A card without extra data counts as belonging to the current channel
        return itemData.extra == null;
    }

    public void openChannel(WendaCard itemData) {
        if (itemData != null && itemData.extra != null) {
            Channel channel = new Channel();
            channel.fromId = itemData.extra.fromId;
            // The context is cast to `Activity`, so this must be called from an activity context.
            // The opened channel carries only the card's `fromId`.
            ChannelLauncher.openNormalChannel((Activity) this.context, channel, "");
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
            eventBuilder.setLabel(17);
            eventBuilder.setFromId(this.refreshData.channel.fromId);
            eventBuilder.setChannelName(this.refreshData.channel.name);
            eventBuilder.setCardType(itemData.cType);
            eventBuilder.setImpId(itemData.impId);
            eventBuilder.report();
        }
    }

    public void openCommentWindow(WendaCard subData) {
        if (subData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The flag sits in a nested bundle under `extra_info`; apart from that, the intent matches
        // `openNewsActivity`.
        bundle.putInt("pop_write_comment_window", 1);
        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("newsData", subData);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", subData.displayType);
        intent.putExtra("extra_info", bundle);
        this.context.startActivity(intent);
    }

    public void subscribeExistingChannel(WendaCard itemData, final WendaCardContract.SubscribeCallback listener) {
        if (itemData == null) {
            return;
        }
        Channel buildExtraChannel = buildExtraChannel(itemData);
        if (buildExtraChannel != null) {
            // `extra` is non-null here because `buildExtraChannel` returned a channel. A `fromId`
            // not known to `ChannelManager` ends the call with no unbooking, no event and no
            // callback.
            Channel n = ChannelManager.getInstance().getChannelByFromId(itemData.extra.fromId);
            if (n == null) {
                return;
            }
            // This path removes the existing subscription, reusing the same callback mapping as
            // booking: 0 means success.
            ChannelManager.getInstance().unbookChannel(n, new ChannelManager.ChannelOperationListener() {
                @Override
                public void onResult(int i) {
                    WendaCardContract.SubscribeCallback subscribeCallback = listener;
                    if (subscribeCallback == null) {
                        return;
                    }
                    if (i != 0) {
                        subscribeCallback.onFailure();
                    } else {
                        subscribeCallback.onSuccess();
                    }
                }
            });
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(304);
            eventBuilder.setLabel(17);
            eventBuilder.setAction(1026);
            eventBuilder.setCardType(itemData.cType);
            eventBuilder.setChannelName(this.refreshData.channel.name);
            eventBuilder.setFromId(this.refreshData.channel.fromId);
            eventBuilder.setImpId(itemData.impId);
            eventBuilder.report();
        }
    }

    public final Channel buildExtraChannel(WendaCard itemData) {
        WendaCard.Extra extra;
        // Returns null for a null card, a missing extra or an empty `fromId`; otherwise it returns
        // a bare `Channel` with only `fromId` set.
        if (itemData == null || (extra = itemData.extra) == null || TextUtil.isEmpty(extra.fromId)) {
            return null;
        }
        Channel channel = new Channel();
        channel.fromId = itemData.extra.fromId;
        return channel;
    }

    public int getCardType(WendaCard itemData) {
        // Every card gets the same type regardless of its content; the value doubles as the view
        // type and as the statistics action.
        return 1026;
    }
}
