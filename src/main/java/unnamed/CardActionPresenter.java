/*
 * Turns taps on feed cards into navigation and statistics. handleCardClick dispatches first on the
 * card's cType and then on mDisplayInfo.actionType, opening an article, channel, web page,
 * vertical channel or audio page. handleAction covers the card's action area with a smaller set of
 * action types. Both log through StatisticsEvent, LogReporter or AnalyticsReporter, some branches
 * before the launch and some after it. The refresh paths use the presenter taken from the list
 * view in bind, and buildItemValues decides whether several click logs are written at all.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * 卡片各种点击动作处理类
 */
public class CardActionPresenter<GenericCard extends Card> extends CardItemHelper<GenericCard> {

    /**
     * List presenter used by refresh, refreshChannel and the anti-ambi-channel actions, typed to
     * the same card type as this helper.
     */
    public IRefreshPagePresenter<GenericCard> presenter;

    /**
     * Returns a raw-typed instance; callers choose the card type by assignment.
     */
    public static CardActionPresenter create() {
        return new CardActionPresenter();
    }

    @Override
    public void bind(AdvertisementCardDelegate host) {
        super.bind(host);
        // presenter stays null until a host is attached, so refresh() and the anti-ambi-channel
        // branches need bind to have run first.
        presenter = listView.getPresenter();
    }

    public void onItemClick(View layout, GenericCard item) {
        dislikeCard(layout, item);
    }

    /**
     * Only a HotChannelPresenter is refreshed here, with a forced request set first; with any
     * other presenter, or none, this does nothing.
     */
    public void refreshChannel() {
        if (presenter instanceof HotChannelPresenter) {
            ((HotChannelPresenter) presenter).setForceRequest(true);
            presenter.clickRefresh();
        }
    }

    public void refresh() {
        presenter.clickRefresh();
    }

    /**
     * Returns values only for the two newslist card types, holding the card id under itemid. For
     * example, cType newslist with id 42 gives {itemid=42}, while cType baike gives null, and
     * handleCardClick takes null to mean that the click log is skipped.
     */
    public final ContentValues buildItemValues(GenericCard item) {
        ContentValues values = null;
        if ("newslist".equals(item.cType) || "governAffair_newslist".equals(item.cType)) {
            values = new ContentValues();
            values.put("itemid", item.id);
        }
        return values;
    }

    /**
     * card.mDisplayInfo is read without a check, so it must be non-null; a null card or an empty
     * action does nothing.
     */
    public void handleAction(GenericCard card) {
        if (card == null || TextUtil.isEmpty(card.mDisplayInfo.action)) {
            return;
        }

        if ("article".equals(card.mDisplayInfo.actionType)) {
            // Only id, impId and log_meta go into a fresh card, and its id is the action target,
            // not the tapped card's own id.
            Card newsCard = new Card();
            newsCard.id = card.mDisplayInfo.action;
            newsCard.impId = card.impId;
            newsCard.log_meta = card.log_meta;
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("newsData", newsCard);
            context.startActivity(intent);

        } else if ("channel".equals(card.mDisplayInfo.actionType) || "channelId".equals(card.mDisplayInfo.actionType)) {
            Channel channel = new Channel();
            channel.id = card.mDisplayInfo.action;
            channel.fromId = channel.id;
            channel.name = card.mDisplayInfo.targetName;
            channel.image = card.mDisplayInfo.targetImageUrl;
            // Channel search needs an Activity; from any other context the tap is ignored.
            if (context instanceof Activity) {
                ChannelLauncher.searchChannel((Activity) context, channel);
            }
        } else if ("url".equals(card.mDisplayInfo.actionType)) {
            // The cast is unchecked, so the context must implement PageEnumProvider here, unlike
            // the branches that test with instanceof.
            int pageId = ((PageEnumProvider) context).getPageEnumId();
            // This card type replaces the context's page enum with a fixed value.
            if ("welfare_suicide".equals(card.cType)) {
                pageId = 38;
            }
            String impId = card.impId;
            // The click event is reported before the web page is opened.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
            eventBuilder.setPageEnumId(pageId);
            eventBuilder.setCardType(CardTypes.getCardViewType(card));
            eventBuilder.setAction("more");
            eventBuilder.setImpId(impId);
            eventBuilder.report();

            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", card.mDisplayInfo.action);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            context.startActivity(intent);
        } else if ("anti-ambi-channel".equals(card.mDisplayInfo.actionType)) {
            presenter.clickRefresh();
        } else if ("guessmore".equals(card.mDisplayInfo.actionType)) {
            Channel channel = new Channel();
            channel.id = card.mDisplayInfo.action;
            channel.name = "猜你喜欢";
            // Casts without a check, so this branch needs an Activity context.
            ChannelLauncher.handleChannelClick((Activity) context, channel);
            ContentValues values = new ContentValues();
            if (!TextUtil.isEmpty(card.log_meta)) {
                values.put("logmeta", card.log_meta);
            }
            if (!TextUtil.isEmpty(card.impId)) {
                values.put("impid", card.impId);
            }
            values.put("itemid", card.id);
            AnalyticsReporter.reportEvent(context, "clickGuessMore");
        } else {
            // Only a vertical action on a qalist card opens anything. footerTitle is preferred
            // over headerName as the channel title, and the click is logged only when the context
            // supplies a page enum.
            if ("vertical".equals(card.mDisplayInfo.actionType)) {
                if ("qalist".equals(card.cType)) {
                    if (!TextUtil.isEmpty(card.mDisplayInfo.footerTitle)) {
                        ChannelLauncher.openVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.footerTitle);
                    } else {
                        ChannelLauncher.openVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.headerName);
                    }
                    if (context instanceof PageEnumProvider) {
                        LogReporter.logCardUrlEvent(((PageEnumProvider) context).getPageEnumId(), 32, card, AppConfig.getInstance().userId, AppConfig.getInstance().userName, "footer");
                    }
                }
            }
        }
    }

    /**
     * Reads the channel from the inherited refreshData, so refreshData must be set before this is
     * called.
     */
    public Channel getChannel() {
        return refreshData.channel;
    }

    public void handleCardClick(GenericCard card) {
        if (card == null) {
            return;
        }
        // Stays 0 when the context gives no page enum, and that 0 is what the logs below receive.
        int pageEnumId = 0;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        // The cType branches come first and each one returns, so the action-type dispatch further
        // down only sees other card types; specialTopic_newslist and yesnoquestion cards do
        // nothing on tap.
        if ("specialTopic_newslist".equals(card.cType)) {
            return;
        } else if ("hot_book_list".equals(card.cType)) {
            //统计点击
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
            eventBuilder.setPageFrom("u32999");
            eventBuilder.setPageTo("u32999");
            eventBuilder.setCardType(93);
            eventBuilder.setPageEnumId(17);
            eventBuilder.setImpId(card.impId);
            eventBuilder.report();

            // The hot book list always opens the same fixed page; only impId comes from the card.
            Channel channel = new Channel();
            channel.url = "http://m.newsapp.example/hybrid/app/novel";
            ChannelLauncher.searchChannel((Activity) context, channel);
            return;
        } else if ("itinerary".equals(card.cType)) {
            // Opens the action URL without impid or logmeta extras, then logs with the title
            // position.
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", card.mDisplayInfo.action);
            context.startActivity(intent);
            LogReporter.logCardUrlEvent(pageEnumId, 42, card, AppConfig.getInstance().userId, AppConfig.getInstance().userName, "title");
            return;
        } else if ("baike".equals(card.cType)) {
            // Uses card.url rather than the display action; an empty URL ends the tap.
            String baiKeUrl = card.url;
            if (TextUtil.isEmpty(baiKeUrl)) {
                return;
            }
            String lowerUrl = baiKeUrl.toLowerCase();
            String urlPrefix = "http://";
            String urlPrefixHttps = "https://";
            if (!lowerUrl.startsWith(urlPrefix) && !lowerUrl.startsWith(urlPrefixHttps)) {
                baiKeUrl = urlPrefix + baiKeUrl;
            }

            try {
                // Starts from the context held by ContextHolder4 with FLAG_ACTIVITY_NEW_TASK,
                // which Android requires when the starting context is not an Activity.
                Intent intent = new Intent(ContextHolder4.getCurrentContext(), HipuWebViewActivity.class);
                intent.putExtra("url", baiKeUrl);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextHolder4.getCurrentContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // If no activity can handle the intent, the tap ends here and nothing is logged.
                return;
            }

            ContentValues values = new ContentValues();
            if (!TextUtil.isEmpty(card.log_meta)) {
                values.put("logmeta", card.log_meta);
            }
            if (!TextUtil.isEmpty(card.impId)) {
                values.put("impid", card.impId);
            }
            values.put("itemid", card.id);
            LogReporter.logCardUrlEvent(pageEnumId, 25, card, AppConfig.getInstance().userId, AppConfig.getInstance().userName, "title");
            AnalyticsReporter.reportEvent(context, "clickBaike");
            return;
        } else if ("qalist".equals(card.cType)) {
            if (!TextUtil.isEmpty(card.mDisplayInfo.footerTitle)) {
                ChannelLauncher.openVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.footerTitle);
            } else {
                ChannelLauncher.openVerticalChannel((Activity) context, "", card.mDisplayInfo.action, card.mDisplayInfo.headerName);
            }
            LogReporter.logCardUrlEvent(pageEnumId, 32, card, AppConfig.getInstance().userId, AppConfig.getInstance().userName, "title");
            return;
        } else if ("yesnoquestion".equals(card.cType)) {
            return;
        } else if ("music_card".equals(card.cType)) {
            // Only a url action with a non-empty target opens the web view and logs; any other
            // music card tap does nothing.
            if ("url".equals(card.mDisplayInfo.actionType)) {
                if (TextUtil.isEmpty(card.mDisplayInfo.action)) {
                    return;
                }
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
                builder.setUrl(card.mDisplayInfo.action);
                HipuWebViewActivity.launch(builder);

                LogReporter.logCardUrlEvent(pageEnumId, 48, card, AppConfig.getInstance().userId, AppConfig.getInstance().userName, "title");

                ContentValues cv = new ContentValues();
                cv.put("pos", "header");
                AnalyticsReporter.reportEvent(context, "clickMusicCard");
            }
            return;
        } else if ("audiolist".equals(card.cType)) {
            Channel channel = new Channel();
            channel.id = card.mDisplayInfo.action;
            channel.fromId = channel.id;
            channel.name = card.mDisplayInfo.targetName;
            boolean isSubscribed = ChannelManager.getInstance().isFollowed(channel);
            boolean isBackToNavibar = context instanceof NavibarHomeActivity;
            Channel currentChannel = ChannelManager.getInstance().findChannelById(card.mDisplayInfo.action);
            String currentId = null;
            if (currentChannel != null) {
                currentId = currentChannel.id;
            }
            // index is 0 only when the context is NavibarHomeActivity, the channel is followed and
            // a known channel with a non-empty id exists; outside the navibar it is 2 or 3. Only 0
            // switches the home activity to that channel, and every other value opens the channel
            // page.
            int index = 0;
            index += isBackToNavibar ? 0 : 2;
            index += isSubscribed && !TextUtil.isEmpty(currentId) ? 0 : 1;
            if (index == 0) {
                NavibarHomeActivity.launchToChannel((Activity) context, currentId, false);
                LogReporter.logChannelCardDetail(pageEnumId,
                        76,
                        ChannelManager.getInstance().findChannelById(card.mDisplayInfo.action),
                        card,
                        null,
                        null,
                        AppConfig.getInstance().userId, AppConfig.getInstance().userName, null);
            } else {
                Channel create = new Channel();
                create.id = card.mDisplayInfo.action;
                create.fromId = channel.id;
                create.name = card.mDisplayInfo.targetName;
                create.image = card.mDisplayInfo.targetImageUrl;
                if (context instanceof Activity) {
                    ChannelLauncher.openNormalChannel((Activity) context, channel, "");
                }
                LogReporter.logChannelCardDetail(pageEnumId, 76, create, card,
                        null, null, AppConfig.getInstance().userId, AppConfig.getInstance().userName, null);
            }
            return;
        }

        // actionType is dereferenced without a null check here. The prefix selects a leaderboard
        // whose index comes from LeaderboardRepository.
        if (card.mDisplayInfo.actionType.startsWith("fm_rank_")) {
            // Reported before the launch, so the event is sent even if the launch below throws.
            reportXimaCard(card);
            try {
                // action must parse as an integer; a NumberFormatException or any other exception
                // is caught and logged, so it does not crash the tap.
                XimaRouterActivity.launchToLeaderboardPage(context, LeaderboardRepository.getInstance().indexOfKey(card.mDisplayInfo.actionType), Integer.valueOf(card.mDisplayInfo.action), MediaReportFactory2.create(card, refreshData));
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
            return;
        }

        // Matched case-insensitively, unlike the other action types.
        if ("fm_category".equalsIgnoreCase(card.mDisplayInfo.actionType)) {
            reportXimaCard(card);
            XimaRouterActivity.launchToAlbumListPage(context, card.mDisplayInfo.action, card.mDisplayInfo.headerName, MediaReportFactory2.create(card, refreshData));
            return;
        }

        // Every generic action needs a target; an empty action ends the tap here.
        if (TextUtil.isEmpty(card.mDisplayInfo.action)) {
            return;
        }

        ContentValues values = buildItemValues(card);
        // Adds the list channel's fromId only when a channel is known for this list.
        if ("governAffair_newslist".equalsIgnoreCase(card.cType) && refreshData.channel != null) {
            values.put("env_channel_id", refreshData.channel.fromId);
        }
        // In the article, channel and url branches, logging happens only when buildItemValues
        // returned values, that is, for the newslist types.
        if ("article".equals(card.mDisplayInfo.actionType)) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", card.mDisplayInfo.action);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            // Tells the article screen whether the card is a live-video card.
            intent.putExtra("video_live", (card instanceof VideoLiveCard));
            context.startActivity(intent);
            if (values != null) {
                LogReporter.logCardContextEvent(pageEnumId, card, refreshData.sourceType, values, AppConfig.getInstance().userId, AppConfig.getInstance().userName);
            }
        } else if ("channel".equals(card.mDisplayInfo.actionType) || "channelId".equals(card.mDisplayInfo.actionType)) {
            // A channel already known to ChannelManager is reused; otherwise one is built from the
            // display info.
            Channel channel = ChannelManager.getInstance().findChannelById(card.mDisplayInfo.action);
            if (channel == null) {
                channel = new Channel();
                channel.id = card.mDisplayInfo.action;
                channel.fromId = channel.id;
                channel.name = card.mDisplayInfo.targetName;
                channel.image = card.mDisplayInfo.targetImageUrl;
            }
            if (context instanceof Activity) {
                ChannelLauncher.openNormalChannel((Activity) context, channel, "");
            }
            if (values != null) {
                LogReporter.logChannelCardDetail(pageEnumId, CardTypes.getCardViewType(card),
                        channel, card, null, null, AppConfig.getInstance().userId, AppConfig.getInstance().userName,
                        values);
            }
        } else if ("url".equals(card.mDisplayInfo.actionType)) {
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", card.mDisplayInfo.action);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            context.startActivity(intent);
            if (values != null) {
                // Reported after the web page is started, unlike the url branch of handleAction,
                // which reports first.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
                eventBuilder.setUserId(AppConfig.getInstance().userId);
                eventBuilder.setUserName(AppConfig.getInstance().userName);
                eventBuilder.setUrl(card.mDisplayInfo.action);
                eventBuilder.setAction("more");
                eventBuilder.setPageId(card.pageId);
                eventBuilder.setPageEnumId(pageEnumId);
                eventBuilder.setCardType(CardTypes.getCardViewType(card));
                eventBuilder.setValues(values);
                eventBuilder.setImpId(card.impId);
                eventBuilder.report();
            }
        } else if ("anti-ambi-channel".equals(card.mDisplayInfo.actionType)) {
            presenter.clickRefresh();
        } else if ("guessmore".equals(card.mDisplayInfo.actionType)) {
            Channel channel = new Channel();
            channel.id = card.mDisplayInfo.action;
            channel.name = "猜你喜欢";
            ChannelLauncher.handleChannelClick((Activity) context, channel);
            values = new ContentValues();
            if (!TextUtil.isEmpty(card.log_meta)) {
                values.put("logmeta", card.log_meta);
            }
            if (!TextUtil.isEmpty(card.impId)) {
                values.put("impid", card.impId);
            }
            values.put("itemid", card.id);
            AnalyticsReporter.reportEvent(context, "clickGuessMore");
        }
    }

    /**
     * Sends one statistics event for an audio card with a fixed page enum. The type code stays 0
     * for a card of neither audio class, and the hot boutique class is tested first, so it wins if
     * a card matches both.
     */
    public static void reportXimaCard(Card card) {
        int type = 0;
        if (card instanceof XiMaFMHotBoutiqueAudiosCard) {
            type = 1205;
        } else if (card instanceof XiMaFMCard) {
            type = 1206;
        }
        ContentValues values = new ContentValues();
        // head_name is sent only when display info exists; the event is reported either way.
        if (card.mDisplayInfo != null) {
            values.put("head_name", card.mDisplayInfo.headerName);
        }
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPageEnumId(203);
        eventBuilder.setAction("more");
        eventBuilder.setCardType(type);
        eventBuilder.setValues(values);
        eventBuilder.setPageId(card.pageId);
        eventBuilder.report();
    }
}
