/*
 * Drives one message-center tab, chosen by tabType: it loads messages through two use cases backed
 * by MessageCache, sorts them with MessageBucket into view items, and pushes them to a
 * FollowListView. A tabType equal to "互动" selects the interaction side (comments, replies, likes,
 * follows, shares); any other value selects the notification side (message types 0 and 10). Clicks
 * on each message kind become activity launches plus statistics events. start runs messageUpdater
 * and falls back to hideLoading, which runs messageLoader. destroy disposes both use cases.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.deeplink.DeepLinkActionData;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotificationPresenter implements MessageView2 {

    @NonNull
    public final FollowListView presenter;

    public final String tabType;

    public final Context context;
    public final AdFetchUseCase messageLoader;
    public final RequestUseCase messageUpdater;

    /**
     * setPresenter is called before tabType, context and the use cases are assigned. The view must
     * not call back into this presenter from inside setPresenter.
     */
    public NotificationPresenter(@NonNull FollowListView follow, String tabType, Context context) {
        this.presenter = follow;
        this.presenter.setPresenter(this);
        this.tabType = tabType;
        this.context = context;
        // Both use cases do their work on the io scheduler, deliver results on the main thread,
        // and share the MessageCache singleton.
        messageLoader = new AdFetchUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageCache.getInstance());
        messageUpdater = new RequestUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageCache.getInstance());
    }

    /**
     * Handles a click on a notification-type message. It acts by action code, then reports the
     * click unless an earlier branch returned.
     */
    @Override
    public void updateMessage(BaseMessage message) {
        // Other message classes are ignored entirely, with no click report.
        if (!(message instanceof NotificationMessage)) return;

        NotificationMessage notificationMessage = (NotificationMessage) message;
        String actionParam;
        // Codes 1 to 7 open a web page, a document, a channel, an apk download, profile editing,
        // the fans list, or a document scrolled to its comments. Any other code only reaches the
        // click report.
        switch (notificationMessage.action) {
            case 1:
                actionParam = notificationMessage.actionParam;

                // Returning here on an empty param also skips the reportMessageClick call at the
                // end; the same holds for codes 2, 3 and 4.
                if (TextUtils.isEmpty(actionParam))
                    return;

                // only the scheme check is case-insensitive, the URL itself keeps its case
                String lowerParam = actionParam.toLowerCase();

                // Only http or https params open a page. Any other scheme does nothing, but the
                // click is still reported.
                if (lowerParam.startsWith("http://") || lowerParam.startsWith("https://")) {
                    String cookieStr = UserDataStore.getInstance().getAccountKey();
                    // A sid is added only when an account key exists, the URL is https, and
                    // isAllowedUrl accepts it. Plain http links never carry the session.
                    if (cookieStr != null && lowerParam.startsWith("https://")
                            && WebAppManager.getInstance().getObservers().isAllowedUrl(actionParam)) {
                        String sidStr;
                        // For example, a key of "JSESSIONID=abc" gives sid "abc". A key without
                        // that prefix is sent unchanged.
                        if (cookieStr.startsWith("JSESSIONID=")) {
                            sidStr = cookieStr.substring("JSESSIONID=".length());
                        } else {
                            sidStr = cookieStr;
                        }

                        // If parsing throws, actionParam keeps its original value and the page
                        // opens without a sid.
                        try {
                            actionParam = Uri.parse(actionParam).buildUpon().appendQueryParameter("sid", sidStr).toString();
                        } catch (NullPointerException e) {
                        }
                    }

                    // A missing activity is swallowed, and the web-view event below is still
                    // reported.
                    try {
                        Intent i = new Intent(context, HipuWebViewActivity.class);
                        i.putExtra("url", actionParam);
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }

                    AnalyticsReporter.reportEvent(context, "clickNoticeWebView");
                }

                break;

            case 2:
                actionParam = notificationMessage.actionParam;

                if (TextUtils.isEmpty(actionParam))
                    return;

                // The param is passed unchanged as the document id.
                Intent iDoc = new Intent(context, NewsActivity.class);
                iDoc.putExtra("docid", actionParam);
                iDoc.putExtra("source_type", 0);
                context.startActivity(iDoc);

                AnalyticsReporter.reportEvent(context, "clickNoticeOpenDoc");
                break;

            case 3:
                actionParam = notificationMessage.actionParam;

                if (TextUtils.isEmpty(actionParam))
                    return;

                Channel channel = new Channel();
                channel.name = actionParam;
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException here.
                ChannelLauncher.searchChannel((Activity) context, channel);

                AnalyticsReporter.reportEvent(context, "clickNoticeOpenChannel");
                break;

            case 5:
                // Action 5 needs no param, so it has no empty check.
                EditProfilePageActivity.launch(context);
                break;

            case 4:
                actionParam = notificationMessage.actionParam;

                if (TextUtils.isEmpty(actionParam))
                    return;

                AdvertisementCard advertisementCard = new AdvertisementCard();
                advertisementCard.actionUrl = actionParam;
                String apkName = null;
                // The apk name is the last path segment. For example, a path of "/dl/app.apk"
                // gives "app.apk". A null path throws inside the try and leaves apkName null.
                try {
                    apkName = Uri.parse(actionParam).getPath();
                    apkName = apkName.substring(apkName.lastIndexOf('/') + 1);
                } catch (NullPointerException e) {
                }
                String docTitle = "unknown";
                if (!TextUtils.isEmpty(apkName)) {
                    docTitle = apkName;
                }

                // Downloads through the ad download path (AdDownloadHelper), keyed by the card's
                // actionUrl (the apk link); it shows its own progress tip.
                AdDownloadHelper.doDownload(context, advertisementCard, -1, null);

                AnalyticsReporter.reportEvent(context, "clickNoticeDownloadApk");
                break;

            case 6:
                // Action 6 ignores actionParam and opens the fans list of the logged-in user. It
                // does nothing when no account is present.
                HipuAccount account = UserDataStore.getInstance().getAccount();
                if (account != null) {
                    String fansId = String.valueOf(account.userId);

                    if (!TextUtils.isEmpty(fansId)) {
                        UserFriendActivity.launchActivity(context, fansId, 1);
                    }
                }
                break;

            case 7:
                // Unlike code 2, there is no empty check, so the document page opens even with a
                // null or empty id.
                String docId = notificationMessage.actionParam;
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("docid", docId);
                intent.putExtra("source_type", 0);
                intent.putExtra("scroll_to_comment", true);
                context.startActivity(intent);
                break;
        }

        // Only codes 2 and 7 carry a document id in actionParam, so every other code reports a
        // null doc id.
        String itemDocId = null;

        if (notificationMessage.action == 2
                || notificationMessage.action == 7) {
            itemDocId = notificationMessage.actionParam;
        }
        reportMessageClick(itemDocId, message.id, message.type);

    }


    /**
     * Handles a click on an interaction message, dispatching on getMessageType. Nothing happens
     * when context is not an Activity or is finishing. Each branch casts to the class matching its
     * type code, so a mismatched message throws ClassCastException.
     */
    @Override
    public void removeMessage(BaseMessage message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Activity activity = (Activity) context;
            if (message.getMessageType() == 8) {
                // Types 8 and 9 open a web page built from a fixed base address plus the comment
                // id, instead of the comment detail screen, and report no doc id.
                TopicWebActivity.launch(activity, "https://qa.news.example/quora/reply/" + ((FavoriteCommentMessage) message).commentId);
                reportMessageClick(null, message.id, message.type);
            } else if (message.getMessageType() == 9) {
                TopicWebActivity.launch(activity, "https://qa.news.example/quora/reply/" + ((ReplyCommentMessage) message).commentId);
                reportMessageClick(null, message.id, message.type);
            } else if (message.getMessageType() == 1) {
                ReplyCommentMessage replyCommentMessage = (ReplyCommentMessage) message;
                CommentDetailActivity.launchActivity(activity, replyCommentMessage.commentId, replyCommentMessage.docid, 0);
                reportMessageClick(replyCommentMessage.docid, message.id, message.type);
            } else if (message.getMessageType() == 2) {
                FavoriteCommentMessage favoriteCommentMessage = (FavoriteCommentMessage) message;
                CommentDetailActivity.launchActivity(activity, favoriteCommentMessage.commentId, favoriteCommentMessage.docid, 0);
                reportMessageClick(favoriteCommentMessage.docid, message.id, message.type);
            } else if (message.getMessageType() == 7) {
                //评论
                CommentMessage commentMessage = (CommentMessage) message;
                CommentDetailActivity.launchActivity(activity, commentMessage.commentId, commentMessage.docid, 0);
                reportMessageClick(commentMessage.docid, message.id, message.type);
            } else if (message.getMessageType() == 80) {
                //聚合评论点赞
                FavoriteCommentMessage msg = (FavoriteCommentMessage) ((NestedMessage<?>) message).info.get(0);
                CommentDetailActivity.launchActivity(activity, msg.commentId, msg.docid, 0);
                reportMessageType(message.getMessageType(), getMessageTag(message));
            } else if (message.getMessageType() == 11) {
                //文章或视频点赞
                FavoriteContentMessage favoriteContentMessage = (FavoriteContentMessage) message;
                // isVideo chooses between the video player and the news page for the same document
                // id.
                if (favoriteContentMessage.isVideo) {
                    VineIntentBuilder builder = new VineIntentBuilder(activity, 5);
                    builder.setDocId(favoriteContentMessage.docid);
                    builder.start(activity);
                } else {
                    NewsActivity.launchActivity(
                            (Activity) context, favoriteContentMessage.docid,
                            Card.PageType.News, -1, null, "favouriteMessage");
                }
                reportMessageClick(favoriteContentMessage.docid, message.id, message.type);
            } else if (message.getMessageType() == 110) {
                //UGC点赞聚合
                FavoriteContentMessage msg = ((NestedFavoriteUgcMessage) message).info.get(0);

                if (msg.isVideo) {
                    VineIntentBuilder builder = new VineIntentBuilder(activity, 5);
                    builder.setDocId(msg.docid);
                    builder.start(activity);
                } else {
                    NewsActivity.launchActivity(
                            (Activity) context, msg.docid,
                            Card.PageType.News, -1, null, "favouriteMessage");
                }
                reportMessageType(message.getMessageType(), getMessageTag(message));
            } else if (message.getMessageType() == 13) {
                // The profile of the sender is opened from utk. This report passes
                // getMessageType() where the other branches pass message.type.
                ProfileFeedActivityV2.launchActivity(context, message.utk);
                reportMessageClick(null, message.id, message.getMessageType());
            } else if (message.getMessageType() == 90) {
                //用户关注聚合
                if (message instanceof NestedMessage) {
                    String senderUserFollow;
                    BaseMessage messageUserFollow = ((NestedMessage<?>) message).info.get(0);
                    senderUserFollow = messageUserFollow.utk;
                    if (TextUtils.isEmpty(senderUserFollow)) {
                        senderUserFollow = message.utk;
                    }
                    ProfileFeedActivityV2.launchActivity(context, senderUserFollow);
                }
                reportMessageType(message.getMessageType(), getMessageTag(message));
            } else if (message.getMessageType() == 21) {
                ShareNoticeMessage shareMessage = (ShareNoticeMessage) message;
                // Empty action or param, or a param that does not parse to JSON, returns before
                // any statistics, including the events sent after the branches.
                if (TextUtils.isEmpty(shareMessage.mAction) || TextUtils.isEmpty(shareMessage.mActionParam)) {
                    return;
                }
                JSONObject json = DeepLinkActionData.toJsonObject(shareMessage.mActionParam);
                if (json == null) {
                    return;
                }
                // Navigation is delegated to a card built from the deep-link JSON, tagged with the
                // action. The reported doc id is the JSON's "docid", or empty if it is absent.
                CardDataBuilder cardDataBuilder = new CardDataBuilder();
                cardDataBuilder.setSourceTag(shareMessage.mAction);
                cardDataBuilder.createProvider(null, json);
                cardDataBuilder.setContext(context);
                cardDataBuilder.bind();
                reportMessageClick(json.optString("docid"), message.id, message.type);
            }
            // Reached by every branch that does not return early, including type codes no branch
            // matches.
            new StatisticsEvent.EventBuilder(3055).send();
            AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "clickMessageItem");
        }
    }

    /**
     * Opens the aggregated-message screen for the message and reports its type with the matching
     * tag.
     */
    @Override
    public void showMessage(BaseMessage baseMessage) {
        NestedUserActivity.lauchActivity(context, baseMessage);
        String messageTag = getMessageTag(baseMessage);
        reportMessageType(baseMessage.getMessageType(), messageTag);
    }

    /**
     * Sends event 924 for page 158. The tab name is "互动" when isEmpty is true and "通知" otherwise.
     */
    public final void reportMessageType(int messageType, String messageTag) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(924);
        builder.setPage(158);
        builder.setTabName(isEmpty() ? "互动" : "通知");
        builder.addParam("message_type", messageType);
        builder.setTag(messageTag);

        builder.send();
    }

    /**
     * Sends event 926 for page 158. docId may be null, as callers pass for types without a
     * document.
     */
    public final void reportMessageClick(String docId, String messageId, int messageType) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(926);
        builder.setPage(158);
        builder.setTabName(isEmpty() ? "互动" : "通知");
        builder.addParam("doc_id", docId);
        builder.addParam("message_id", messageId);
        builder.addParam("message_type", messageType);

        builder.send();
    }


    /**
     * Only the aggregated types 80, 90 and 110 get a tag; every other type gets an empty string.
     */
    public String getMessageTag(BaseMessage baseMessage) {
        String message_tag;
        switch (baseMessage.getMessageType()) {
            case 80:
                message_tag = "like";
                break;
            case 90:
                message_tag = "follow";
                break;
            case 110:
                message_tag = "ugc_like";
                break;
            default:
                message_tag = "";
        }
        return message_tag;
    }

    @Override
    public void destroy() {
        messageLoader.dispose();
        messageUpdater.dispose();
    }

    /**
     * True only when system notifications are off and loadMore has not yet set the dismissed flag.
     */
    @Override
    public boolean isLoading() {
        return !YdPushUtil.areNotificationsEnabled2() && !AppSettings.getInstance().isNotificationHintDismissed();
    }

    @Override
    public void refresh() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3244);
        builder.setPage(54);
        builder.send();
    }

    /**
     * True exactly when tabType is "互动". Both report methods use it to choose the tab name.
     */
    @Override
    public boolean isEmpty() {
        return TextUtils.equals(this.tabType, "互动");
    }

    /**
     * Sets the flag read by isLoading, so isLoading returns false from then on.
     */
    @Override
    public void loadMore() {
        AppSettings.getInstance().setNotificationHintDismissed(true);
    }

    @Override
    public void retry() {
        // Reports event 3245 before asking the view to show its loading state.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3245);
        builder.setPage(54);
        builder.send();
        presenter.showLoading();
    }

    /**
     * Splits a message list into two parallel pairs. itemList and messageList hold the interaction
     * types; secondaryItems and secondaryMessages hold types 0 and 10. Each IndexedValue2 pairs an
     * integer view code with its message.
     */
    public static class MessageBucket {

        public final List<IndexedValue2> itemList;
        public final List<BaseMessage> messageList;
        public final List<IndexedValue2> secondaryItems;
        public final List<BaseMessage> secondaryMessages;

        public MessageBucket() {
            itemList = new ArrayList<>();
            messageList = new ArrayList<>();
            secondaryItems = new ArrayList<>();
            secondaryMessages = new ArrayList<>();
        }

        public static MessageBucket of(final List<BaseMessage> messages) {
            MessageBucket bucket = new MessageBucket();

            List<IndexedValue2> itemList = bucket.itemList;
            List<BaseMessage> messageList = bucket.messageList;
            List<IndexedValue2> secondaryItems = bucket.secondaryItems;
            List<BaseMessage> secondaryMessages = bucket.secondaryMessages;

            // Null or empty input yields four empty lists, never null ones.
            if (messages == null || messages.isEmpty())
                return bucket;

            for (int i = 0; i < messages.size(); i++) {
                BaseMessage msg = messages.get(i);
                // Types without a case are dropped. Input order is kept within each list, and each
                // item list stays index-aligned with its message list.
                switch (msg.getMessageType()) {
                    case 0:
                        NotificationMessage nm = (NotificationMessage) msg;
                        // Notification action 6 gets its own view code; every other notification
                        // action shares one code.
                        if (nm.action == 6) {
                            secondaryItems.add(new IndexedValue2(6, msg));
                            secondaryMessages.add(msg);
                        } else {
                            secondaryItems.add(new IndexedValue2(10, msg));
                            secondaryMessages.add(msg);
                        }
                        break;
                    case 1:
                    case 9:
                        itemList.add(new IndexedValue2(5, msg));
                        messageList.add(msg);
                        break;
                    case 2:
                    case 8:
                        itemList.add(new IndexedValue2(8, msg));
                        messageList.add(msg);
                        break;
                    case 7:
                        //评论
                        itemList.add(new IndexedValue2(11, msg));
                        messageList.add(msg);
                        break;
                    case 10:
                        secondaryItems.add(new IndexedValue2(12, msg));
                        secondaryMessages.add(msg);
                        break;
                    case 11:
                        itemList.add(new IndexedValue2(13, msg));
                        messageList.add(msg);
                        break;
                    case 13:
                        itemList.add(new IndexedValue2(6, msg));
                        messageList.add(msg);
                        break;
                    case 21:
                        itemList.add(new IndexedValue2(14, msg));
                        messageList.add(msg);
                        break;
                    case 80:
                        itemList.add(new IndexedValue2(9, msg));
                        messageList.add(msg);
                        break;
                    case 90:
                        itemList.add(new IndexedValue2(7, msg));
                        messageList.add(msg);
                        break;
                    case 110:
                        itemList.add(new IndexedValue2(16, msg));
                        messageList.add(msg);
                        break;
                }
            }
            return bucket;
        }

        /**
         * Returns the notification messages (secondaryMessages). messagesOf relies on this exact
         * mapping.
         */
        public static List<BaseMessage> getMessageList(MessageBucket bucket) {
            return bucket.secondaryMessages;
        }

        /**
         * Returns the interaction messages (messageList).
         */
        public static List<BaseMessage> getItemList(MessageBucket bucket) {
            return bucket.messageList;
        }

        /**
         * Returns the interaction items (itemList). itemsOf relies on this mapping.
         */
        public static List<IndexedValue2> getSecondaryItems(MessageBucket bucket) {
            return bucket.itemList;
        }

        /**
         * Returns the notification items (secondaryItems).
         */
        public static List<IndexedValue2> getSecondaryMessages(MessageBucket bucket) {
            return bucket.secondaryItems;
        }
    }

    @Override
    public void hideLoading() {
        // Runs messageLoader for the tab's InteractionType. start also calls this when its own
        // result has nothing for this tab.
        InteractionType type = InteractionType.fromTypeName(this.tabType);
        messageLoader.execute(type, new ResultObserver<MessageParams>() {
            @Override
            public void onNext(MessageParams value) {
                MessageBucket bucket = MessageBucket.of(value.messages);
                // The selected side is cached under type.interactive before being shown. The view
                // is null-checked, since the callback may arrive after the view is gone.
                MessageCache.getInstance().saveMessages(messagesOf(bucket), type.interactive);
                if (getPresenter(NotificationPresenter.this) != null) {
                    getPresenter(NotificationPresenter.this).showList(itemsOf(bucket), value.flagged);
                    getPresenter(NotificationPresenter.this).hideLoading();
                }
            }
        });
    }

    /**
     * Static accessors used by the anonymous observers to reach the outer instance.
     */
    public static FollowListView getPresenter(NotificationPresenter adapter) {
        return adapter.presenter;
    }

    public static String getTabType(NotificationPresenter adapter) {
        return adapter.tabType;
    }

    public final List<BaseMessage> messagesOf(MessageBucket bucket) {
        // "互动" selects messageList; any other tabType, including null, selects secondaryMessages.
        boolean eq = TextUtils.equals("互动", tabType);
        return eq ? MessageBucket.getItemList(bucket) : MessageBucket.getMessageList(bucket);
    }

    public final List<IndexedValue2> itemsOf(MessageBucket bucket) {
        // Uses the same tab test as messagesOf, so the shown items always come from the same side
        // as the cached messages.
        boolean eq = TextUtils.equals("互动", tabType);
        return eq ? MessageBucket.getSecondaryItems(bucket) : MessageBucket.getSecondaryMessages(bucket);
    }

    @Override
    public void start() {
        // Runs messageUpdater. When the selected side is empty, it defers to hideLoading's loader
        // instead of showing an empty list.
        InteractionType type = InteractionType.fromTypeName(this.tabType);
        messageUpdater.execute(type, new ResultObserver<MessageParams>() {
            @Override
            public void onNext(MessageParams value) {
                MessageBucket bucket = MessageBucket.of(value.messages);
                if (messagesOf(bucket).isEmpty()) {
                    NotificationPresenter.this.hideLoading();
                } else {
                    MessageCache.getInstance().saveMessages(messagesOf(bucket), type.interactive);
                    if (getPresenter(NotificationPresenter.this) != null) {
                        getPresenter(NotificationPresenter.this).showList(itemsOf(bucket), value.flagged);
                        getPresenter(NotificationPresenter.this).hideLoading();
                    }
                }
                // Badge handling runs on every emission, whether or not messages arrived.
                AppDataManager.getInstance().onBadgeHidden();
                // Only when a badge count is shown: the "互动" tab resets its own count, while other
                // tabs reset the total. The new count and state type are then posted on the
                // EventBus.
                if (AppDataManager.getInstance().getBadgeShown() != 0) {
                    if (TextUtils.equals("互动", getTabType(NotificationPresenter.this)))
                        AppDataManager.getInstance().resetBadgeCount();
                    else AppDataManager.getInstance().resetTotalBadge();
                    EventBus.getDefault().post(new MessageCountEvent(AppDataManager.getInstance().getBadgeShown(),
                            AppDataManager.getInstance().getBadgeStateField().type));
                }
            }
        });
    }

    /**
     * Opens the profile for the given id, named docId here. The statistics differ for the user's
     * own id versus another id, and getAccount() must be non-null here.
     */
    @Override
    public void showError(String docId) {
        // An empty id returns without any report or launch.
        if (TextUtils.isEmpty(docId)) return;
        String event;
        int type;
        if (TextUtils.equals(docId, String.valueOf(UserDataStore.getInstance().getAccount().userId))) {
            event = "showProfile";
            type = 910;
        } else {
            event = "showProfileGuest";
            type = 913;
        }
        AnalyticsReporter.reportEventValue(context, event, 54);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(type);
        builder.setPage(54);
        builder.send();
        ProfileFeedActivityV2.launchActivity(context, docId);
    }

}
