/*
 * Drives the content page toolbar for a NewsActivity: it picks a toolbar view by a numeric style,
 * keeps the current channel and card pair bound to that view, and turns toolbar clicks into
 * subscribe, follow or search actions plus analytics reports. EventBus events, delivered on the
 * main thread once register2 has run, switch the style, replace the current item or adjust
 * visibility; most are filtered to this activity by comparing a context hash with
 * activity.hashCode(). Subscription changes go through ChannelManager callbacks that reset or
 * pause the view, and a successful subscribe posts a FollowEvent that this presenter also
 * receives.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.RefreshControlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ContentToolBarPresenter {
    public final NewsActivity activity;
    /**
     * -1 means no style has been chosen yet, so the first setNewsStyle call with any non-zero
     * value builds a view.
     */
    public int newsStyle = -1;
    /**
     * Null until setNewsStyle creates a view; every use in this class checks for null first.
     */
    public ViewController toolBarView;
    /**
     * Replaced only by setChannelAndCard; while null, the click handlers and FollowEvent handling
     * return without doing anything.
     */
    public FeedItem currentItem;
    /**
     * Remembers hasChanged from the last visible StateChangedEvent; a later hidden event without a
     * change resets the view only when this is false.
     */
    public boolean keepVisible;

    /**
     * Each as... helper returns its argument cast to the named type, or null when it is another
     * type or null, since instanceof is false for null.
     */
    public ValueHolder2 asValueHolder(ChannelInfo3 fd) {
        if (fd instanceof ValueHolder2) {
            return (ValueHolder2) fd;
        } else {
            return null;
        }

    }

    public RemindData asRemindData(ChannelInfo3 fd) {
        if (fd instanceof RemindData) {
            return (RemindData) fd;
        } else {
            return null;
        }

    }

    public WebChannelData asSourceChannel(ChannelInfo3 fd) {
        if (fd instanceof WebChannelData) {
            return (WebChannelData) fd;
        } else {
            return null;
        }

    }

    public WeMediaParser asJikeChannel(ChannelInfo3 fd) {
        if (fd instanceof WeMediaParser) {
            return (WeMediaParser) fd;
        } else {
            return null;
        }
    }

    public RemindData asTopicChannel(ChannelInfo3 fd) {
        if (fd instanceof RemindData) {
            return (RemindData) fd;
        } else {
            return null;
        }
    }

    public ToolBarHeader asFeedChannel(ChannelInfo3 fd) {
        if (fd instanceof ToolBarHeader) {
            return (ToolBarHeader) fd;
        } else {
            return null;
        }
    }

    public TokenHolder asTokenHolder(ChannelInfo3 fd) {
        if (fd instanceof TokenHolder) {
            return (TokenHolder) fd;
        } else {
            return null;
        }
    }

    /**
     * Does nothing without a current item. The analytics call passes a null context, unlike
     * createChannelOfType, and the logged card carries no cType.
     */
    public final void trackChannelClick() {
        if (currentItem == null) {
            return;
        }
        Channel channel = buildChannel();
        if (channel != null) {
            AnalyticsReporter.reportNamedEvent(null, "clickChannel", "newSourceCard");
            // The group ids ride on a throwaway Card, as in createChannelOfType.
            Card card = new Card();
            card.groupId = AppConfig.getInstance().groupId;
            card.groupFromId = AppConfig.getInstance().groupFromId;
            LogReporter.logPage301Event(activity.getPageEnumId(),
                    currentItem.getItemType(),
                    channel, card, null,
                    currentItem.getDocId(), null);
        }
    }

    /**
     * Logs a page 301 event whose card carries the given type and the configured group ids, then
     * reports createChannel with the activity as context; both steps are skipped when there is no
     * current item.
     */
    public final void createChannelOfType(String type) {
        if (currentItem == null) {
            return;
        }
        Channel channel = buildChannel();
        if (channel != null) {
            Card card = new Card();
            card.cType = type;
            card.groupId = AppConfig.getInstance().groupId;
            card.groupFromId = AppConfig.getInstance().groupFromId;
            LogReporter.logPage301Event(activity.getPageEnumId(),
                    currentItem.getItemType(),
                    channel, card, null,
                    currentItem.getDocId(), null);
            AnalyticsReporter.reportNamedEvent(activity, "createChannel", "newsContentTop");
        }
    }

    /**
     * Copies id, fromId and name when the channel is a WebChannelData or WeMediaParser; any other
     * channel type gives a new Channel with those fields unset, so only a missing current item
     * yields null.
     */
    public final Channel buildChannel() {
        if (currentItem == null) {
            return null;
        }
        ChannelInfo3 channel = currentItem.getChannel();
        Channel nc = new Channel();
        if (channel instanceof WebChannelData) {
            WebChannelData chn = asSourceChannel(channel);
            if (chn != null) {
                nc.id = chn.id;
                nc.fromId = chn.fromId;
                nc.name = chn.name;
            }
        } else if (channel instanceof WeMediaParser) {
            WeMediaParser chn = asJikeChannel(channel);
            if (chn != null) {
                nc.id = chn.id;
                nc.fromId = chn.fromId;
                nc.name = chn.name;
            }
        }
        return nc;
    }

    /**
     * Opens the channel search only for the two convertible channel types, but the clickTopRecChn
     * report and trackChannelClick run for any channel once an item exists.
     */
    public void onTopRecommendClick() {
        if (currentItem == null) {
            return;
        }
        ChannelInfo3 feedData = currentItem.getChannel();
        if (feedData instanceof WebChannelData) {
            ChannelLauncher.searchChannel(activity, ((WebChannelData) feedData).toChannel());
        } else if (feedData instanceof WeMediaParser) {
            ChannelLauncher.searchChannel(activity, ((WeMediaParser) feedData).toChannel());
        }
        AnalyticsReporter.reportEvent(activity, "clickTopRecChn");
        trackChannelClick();
    }

    public ContentToolBarPresenter(NewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Passing the current style again returns at once and keeps the existing view. Zero is
     * rejected with an IllegalArgumentException before the switch. A style with no case keeps the
     * previous toolBarView but still updates newsStyle, so a later call with that value also
     * returns early.
     */
    public void setNewsStyle(int newsStyle) {
        if (this.newsStyle == newsStyle) {
            return;
        }

        if (newsStyle == 0) {
            throw new IllegalArgumentException("News Style is not supporteda, please check your argument");
        }

        switch (newsStyle) {
            case 5:
                toolBarView = new LiveToolbar(activity, this);
                break;
            case 0:
                toolBarView = new ShortVideoToolbar(activity, this);
                break;
            case 7:
                toolBarView = new PictureGalleryToolbar(activity, this);
                break;
            case 1:
                toolBarView = new DefaultToolbar(activity, this);
                break;
            case 9:
                toolBarView = new WeMediaToolbar(activity, this);
                break;
            case 6:
                toolBarView = new ToolbarPresenter(activity, this);
                break;
            case 4:
                toolBarView = new EmptyAddressBarPresenter(activity, this);
                break;
            case 8:
                toolBarView = new CommentToolbar(activity, this);
                break;
            case 10:
                toolBarView = new MicroTalkToolbar(activity, this);
                break;
            case 3:
                toolBarView = new WebToolbar(activity, this);
                break;
            default:
                break;
        }

        this.newsStyle = newsStyle;
    }

    /**
     * Needs a current item and a network connection, otherwise it shows the disconnected toast and
     * stops; only a WeMediaParser channel reaches followJikeChannel, which acts only when that
     * channel is already subscribed.
     */
    public void onChannelClicked() {
        if (currentItem == null) {
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }
        ChannelInfo3 channel = currentItem.getChannel();
        if (channel instanceof WeMediaParser) {
            followJikeChannel((WeMediaParser) channel);
        }
    }

    /**
     * Uses the same guards as onChannelClicked; WebChannelData goes to toggleSubscription,
     * WeMediaParser to toggleJikeChannel, and any other channel type is ignored.
     */
    public void onSubscribeClicked() {
        if (currentItem == null) {
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }
        ChannelInfo3 feedData = currentItem.getChannel();
        if (feedData instanceof WebChannelData) {
            toggleSubscription((WebChannelData) feedData);
        } else if (feedData instanceof WeMediaParser) {
            toggleJikeChannel((WeMediaParser) feedData);
        }
    }

    public final void toggleSubscription(final WebChannelData feedData) {
        //如果上次还没有订阅或者已经取消订阅的情况下，本次再点击的时候去做订阅，否则去跳转至频道页面
        if (feedData.isStickyFlag || ChannelManager.getInstance().isSubscribed(feedData)) {
            // If the channel is subscribed but not yet flagged, it is marked sticky, rebound and
            // has its count bumped; a channel that is already sticky goes to the search page
            // through onTopRecommendClick.
            if (!feedData.isStickyFlag) {
                feedData.isStickyFlag = true;
                bindChannel(feedData);
                updateSubscriberCount(feedData);
            } else {
                onTopRecommendClick();
            }
        } else {
            // Not subscribed: the view is released, then the channel is booked into the activity's
            // current group at that group's position.
            ViewController view = toolBarView;
            if (view != null) {
                view.release();
            }
            Channel channel = feedData.toChannel();
            String groupId = activity.currentGroupId;
            ChannelManager.getInstance().bookChannel(groupId, channel, "newsSourceCard",
                    ChannelManager.getInstance().getGroupPosition(groupId),
                    new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int status, Channel newChannel) {
                            // Success needs both status 0 and a non-null channel. The sticky check
                            // skips a second update if the flag was already set; the posted
                            // FollowEvent returns to onEventMainThread, which matches this channel
                            // by name and rebinds it.
                            if (status == 0 && newChannel != null) {
                                if (!feedData.isStickyFlag) {
                                    feedData.isStickyFlag = true;
                                    feedData.id = newChannel.id;
                                    updateSubscriberCount(feedData);
                                    // Falls back to an empty doc id when there is no current item.
                                    String docId = currentItem != null ? currentItem.getDocId() : "";
                                    ChannelGroupHelper.subscribeChannel(activity, newChannel, docId);
                                    EventBus.getDefault().post(new FollowEvent(newChannel.fromId, newChannel.id, newChannel.name, true));
                                }
                                if (toolBarView != null) {
                                    toolBarView.reset();
                                }
                            } else if (toolBarView != null) {
                                toolBarView.pause();
                            }
                            // Runs after both success and failure, so the view shows the
                            // subscription state that ChannelManager reports after the attempt.
                            bindChannel(feedData);
                        }
                    });
            // Logged as soon as the request is issued, without waiting for the callback.
            createChannelOfType("news");
        }
    }

    /**
     * Adds one to a count made of a number followed by 人订阅, so 12人订阅 becomes 13人订阅. Counts that
     * are empty, contain 万, lack that suffix or have a non-integer prefix stay unchanged, and the
     * parse failure is swallowed.
     */
    public final void updateSubscriberCount(WebChannelData feedData) {
        if (!TextUtils.isEmpty(feedData.bookCount) && !feedData.bookCount.contains("万")) {
            String bookCount = feedData.bookCount;
            int pulishIndex = bookCount.indexOf("人订阅");
            if (pulishIndex != -1) {
                String number = bookCount.substring(0, pulishIndex);
                try {
                    feedData.bookCount = (Integer.parseInt(number) + 1) + "人订阅";
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Subscribes a WeMediaParser channel into group g181 unless it is already subscribed or that
     * group is missing from the user data cache; both of those cases return before the view is
     * touched.
     */
    public final void toggleJikeChannel(final WeMediaParser feedData) {
        if (isJikeSubscribed(feedData)) {
            return;
        }
        String groupId = "g181";
        String source = activity.getActionSrc();
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
        if (group == null) {
            return;
        }
        if (toolBarView != null) {
            toolBarView.release();
        }
        ChannelManager.getInstance().bookChannel(group.id, feedData.toChannel(),
                source,
                ChannelManager.getInstance().getGroupPosition(group.id), new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int status, Channel newChannel) {
                        // On success the FollowEvent is posted, the view is reset and the channel
                        // id is replaced by the booked channel's id; any other status pauses the
                        // view.
                        if (status == 0) {
                            EventBus.getDefault().post(new FollowEvent(newChannel.fromId, newChannel.id, newChannel.name, true));
                            if (toolBarView != null) {
                                toolBarView.reset();
                            }
                            feedData.id = newChannel.id;
                            ChannelGroupHelper.subscribeChannel(activity, newChannel, null);
                        } else if (toolBarView != null) {
                            toolBarView.pause();
                        }
                    }
                });
        // Logging depends on the style: styles 1 and 9 log a picture_gallery channel creation,
        // style 7 reports a 301 statistics event built from the current card and channel, and
        // other styles log nothing.
        if (newsStyle == 1 || newsStyle == 9) {
            createChannelOfType("picture_gallery");
        } else if (newsStyle == 7) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
            builder.setCategory(34);
            builder.setSource(124);
            // When the current item has no card, the card id is left unset and the impression id
            // becomes an empty string.
            if (currentItem.getCard() != null) {
                builder.setCardId(((Card) currentItem.getCard()).id);
            }
            builder.setDocId(feedData.docId);
            builder.setFromId(feedData.fromId);
            builder.setName(feedData.name);
            builder.setImpressionId(currentItem.getCard() == null ? "" : currentItem.getCard().impId);
            builder.report();
        }
    }

    /**
     * Acts only on a channel that is already subscribed and only when group g181 exists, which is
     * the reverse of the check in toggleJikeChannel.
     */
    public final void followJikeChannel(final WeMediaParser feedData) {
        if (!isJikeSubscribed(feedData)) {
            return;
        }
        String groupId = "g181";
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
        if (group == null) {
            return;
        }
        if (toolBarView != null) {
            toolBarView.release();
        }
        // If ChannelManager stores the channel under a different id, that id is adopted before the
        // follow request is built from feedData.
        Channel oldChannel = ChannelManager.getInstance().getChannelById(feedData.toChannel().id);
        if (oldChannel != null && !TextUtils.equals(feedData.toChannel().id, oldChannel.id)) {
            feedData.id = oldChannel.id;
        }
        ChannelManager.getInstance().followChannel(feedData.toChannel(), new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int status) {
                if (activity == null) {
                    return;
                }
                if (status == 0) {
                    if (toolBarView != null) {
                        toolBarView.reset();
                    }
                    // On success the id is set to fromId; unlike the callback in
                    // toggleJikeChannel, this one posts no FollowEvent.
                    feedData.id = feedData.fromId;
                } else if (toolBarView != null) {
                    toolBarView.pause();
                }
            }
        });
        // Same style-based logging as toggleJikeChannel, except that the style 7 event carries no
        // impression id.
        if (newsStyle == 1 || newsStyle == 9) {
            createChannelOfType("picture_gallery");
        } else if (newsStyle == 7) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
            builder.setCategory(34);
            builder.setSource(124);
            if (currentItem.getCard() != null) {
                builder.setCardId(((Card) currentItem.getCard()).id);
            }
            builder.setDocId(feedData.docId);
            builder.setFromId(feedData.fromId);
            builder.setName(feedData.name);
            builder.report();
        }
    }

    /**
     * Refreshes the subscribed flag of either channel type from ChannelManager and leaves other
     * types unchanged.
     */
    public final void updateChannelState(ChannelInfo3 feedData) {
        if (feedData instanceof WebChannelData) {
            WebChannelData data = (WebChannelData) feedData;
            data.isStickyFlag = ChannelManager.getInstance().isSubscribed(data);
        } else if (feedData instanceof WeMediaParser) {
            WeMediaParser data = (WeMediaParser) feedData;
            data.subscribed = isJikeSubscribed(data);
        }
    }

    public final boolean isJikeSubscribed(WeMediaParser jikeChannel) {
        if (jikeChannel == null) {
            return false;
        } else {
            return ChannelManager.getInstance().isSubscribed(jikeChannel.toChannel());
        }
    }

    /**
     * hide, show and refresh each do nothing until a style has created a view.
     */
    public void hideToolBar() {
        ViewController view = toolBarView;
        if (view == null) {
            return;
        }
        view.hide();
    }

    public void showToolBar() {
        ViewController view = toolBarView;
        if (view == null) {
            return;
        }
        view.show();
    }

    public void refreshToolBar() {
        ViewController view = toolBarView;
        if (view == null) {
            return;
        }
        // Refreshing maps to resume on the view.
        view.resume();
    }

    public final void bindChannel(ChannelInfo3 feedData) {
        // State is refreshed before binding so the view sees the current subscription flags.
        updateChannelState(feedData);
        if (toolBarView != null) {
            toolBarView.bind(feedData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        // A non-empty title becomes a TokenHolder shown under style 5 with no card; an empty title
        // rebinds the current item under style 5, if there is one.
        if (iBaseEvent instanceof StringEvent) {
            String title = ((StringEvent) iBaseEvent).getValue();
            if (!TextUtils.isEmpty(title)) {
                TokenHolder feedData = new TokenHolder();
                feedData.text = title;
                setNewsStyle(5);
                setChannelAndCard(feedData, null);
            } else if (currentItem != null) {
                setNewsStyle(5);
                setChannelAndCard(currentItem.getChannel(), currentItem.getCard());
            }
        } else if (iBaseEvent instanceof JikeCardEvent) {
            Card card = ((JikeCardEvent) iBaseEvent).getCard();
            String name = null;
            String fromId = null;
            // Only a JikeCard supplies the author name and profile; any other card yields a pair
            // of nulls.
            if (card instanceof JikeCard) {
                UgcInfo authorInfo = ((JikeCard) card).mAuthorInfo;
                name = authorInfo.nikeName;
                fromId = authorInfo.profile;
            }
            setNewsStyle(8);
            setChannelAndCard(new StringPair2(name, fromId), card);
        } else if (iBaseEvent instanceof FollowEvent) {
            if (currentItem == null) {
                return;
            }
            FollowEvent followEvent = (FollowEvent) iBaseEvent;
            // A WebChannelData is matched by channel name and a WeMediaParser by fromId; a match
            // copies the followed flag and rebinds the current item.
            ChannelInfo3 feedData = currentItem.getChannel();
            if (feedData instanceof WebChannelData) {
                WebChannelData data = (WebChannelData) feedData;
                if (TextUtils.equals(followEvent.getName(), data.name)) {
                    data.isStickyFlag = followEvent.isFollowed();
                    setChannelAndCard(currentItem.getChannel(), currentItem.getCard());
                }
            } else if (feedData instanceof WeMediaParser) {
                WeMediaParser data = (WeMediaParser) feedData;
                if (TextUtils.equals(followEvent.getFromId(), data.fromId)) {
                    data.subscribed = followEvent.isFollowed();
                    setChannelAndCard(currentItem.getChannel(), currentItem.getCard());
                }
            }
        } else if (iBaseEvent instanceof CardLoadEvent) {
            CardLoadEvent cardLoadEvent = (CardLoadEvent) iBaseEvent;
            // Events carrying another activity's hash are ignored.
            if (cardLoadEvent.contextHash != activity.hashCode()) {
                return;
            }
            // Position 4 only switches to style 4; other positions hand the payload to
            // RelatedChannelHelper, and a JSONException there is printed and dropped.
            if (cardLoadEvent.position == 4) {
                setNewsStyle(4);
            } else {
                try {
                    RelatedChannelHelper.bindRelatedChannels(this, cardLoadEvent.json, cardLoadEvent.items, cardLoadEvent.card, cardLoadEvent.refresh,
                            cardLoadEvent.position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (iBaseEvent instanceof ContentViewBubbleEvent) {
            LogUtils3.verbose("ContentViewToolBarPresenter", "BubbleContentViewToolBarInitEvent");
            ContentViewBubbleEvent bubbleEvent = (ContentViewBubbleEvent) iBaseEvent;
            if (bubbleEvent.contextHash != activity.hashCode()) {
                return;
            }
            setNewsStyle(6);
            // Counts above 99 show as 99+, so 120 becomes 99+ while 99 stays; a null or
            // non-numeric count makes valueOf throw, which is ignored and leaves the text as it
            // was.
            String count = bubbleEvent.count;
            try {
                if (Integer.valueOf(count) > 99) {
                    count = "99+";
                }
            } catch (Exception e) {
                //NOPMD
            }
            setChannelAndCard(new RemindData(count), bubbleEvent.card);
            LogUtils3.verbose("ContentViewToolBarPresenter", "getActivityCount()=" + AppLifecycleCallbacks.getInstance().getActivityCount());
            // && binds tighter than ||, so the flag is true when exactly one activity is open, or
            // when channel sync is enabled and a popular-news refresh is due.
            NaviChannelFragment.popularRefreshPending = AppLifecycleCallbacks.getInstance().getActivityCount() == 1 || SessionState.isChannelSyncEnabled()
                    && RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS,
                    false);
        } else if (iBaseEvent instanceof NewContentViewBubbleEvent) {
            LogUtils3.verbose("ContentViewToolBarPresenter", "BubbleNewContentViewToolBarInitEvent");
            NewContentViewBubbleEvent bubbleEvent = (NewContentViewBubbleEvent) iBaseEvent;
            if (bubbleEvent.contextHash != activity.hashCode()) {
                return;
            }
            // Same flow as the previous bubble event, but with style 10 and a ValueHolder2 built
            // from the event value instead of a count.
            setNewsStyle(10);
            setChannelAndCard(new ValueHolder2(bubbleEvent.value), bubbleEvent.card);
            LogUtils3.verbose("ContentViewToolBarPresenter", "getActivityCount()=" + AppLifecycleCallbacks.getInstance().getActivityCount());
            NaviChannelFragment.popularRefreshPending = AppLifecycleCallbacks.getInstance().getActivityCount() == 1 || SessionState.isChannelSyncEnabled()
                    && RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS,
                    false);
        } else if (iBaseEvent instanceof StateChangedEvent) {
            if (toolBarView == null) {
                return;
            }
            StateChangedEvent changedEvent = (StateChangedEvent) iBaseEvent;
            int position = changedEvent.position;
            // The event's position field holds the activity hash here, so only this activity's
            // events pass.
            if (position != activity.hashCode()) {
                return;
            }
            // After a change, visibility follows the WeMediaParser subscription state, which is
            // false for any other channel type; without a change, a visible event always resets
            // the view and a hidden one resets it only when keepVisible is false.
            if (changedEvent.isVisible) {
                if (changedEvent.hasChanged) {
                    if (currentItem != null) {
                        boolean isSub = isJikeSubscribed(asJikeChannel(currentItem.getChannel()));
                        toolBarView.setVisible(isSub);
                    }
                } else {
                    toolBarView.reset();
                }
                // Only visible events update keepVisible.
                keepVisible = changedEvent.hasChanged;
            } else {
                if (changedEvent.hasChanged) {
                    if (currentItem != null) {
                        boolean isSub = isJikeSubscribed(asJikeChannel(currentItem.getChannel()));
                        toolBarView.setVisible(isSub);
                    }
                } else {
                    if (!keepVisible) {
                        toolBarView.reset();
                    }
                }
            }
        }
    }

    /**
     * 注册eventbus监听事件
     */
    public void register2() {
        // Needed before any event reaches onEventMainThread; each call should be paired with
        // unregister2.
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册eventbus
     */
    public void unregister2() {
        EventBus.getDefault().unregister(this);
    }

    public void setChannelAndCard(ChannelInfo3 channelInfo3, Card card) {
        // currentItem is replaced before binding, so handlers that run later read the new pair.
        currentItem = new ChannelCardItem(channelInfo3, card);
        bindChannel(channelInfo3);
    }
}
