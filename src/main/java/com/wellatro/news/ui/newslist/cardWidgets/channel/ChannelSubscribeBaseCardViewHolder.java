/*
 * Base list-item holder for a channel card on the search result page. bind stores the card and its
 * channel, and the subclass draws them through refreshContent. The subscribe button goes to
 * subscribe or unsubscribe. Subscribing goes through createChannel to ChannelManager, whose result
 * comes back to subscribeListener; unsubscribing goes through deleteChannel with its own listener.
 * Both paths call onSubscribeStarted before the request and onSubscribeSucceeded or
 * onSubscribeFailed on the result, so a subclass can drive a progress button from these hooks. The
 * subscribe, unsubscribe and share paths first check that the host is a SearchResultPageActivity
 * and that a channel is bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import unnamed.ContextHolder4;
import android.content.ContentValues;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdvertisementCardDelegate;
import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.CardBinder;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.DateUtils;
import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.IntEvent;
import unnamed.LogReporter;
import unnamed.NamedEntry;
import unnamed.AnalyticsReporter;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public abstract class ChannelSubscribeBaseCardViewHolder
        extends BaseItemViewHolderWithExtraData<ChannelSubscribeCard, CardBinder<ChannelSubscribeCard>>
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    /**
     * Last bound card and its channel, both set by bind; a subclass's syncChannel may later swap
     * channel for ChannelManager's own instance.
     */
    public ChannelSubscribeCard card;
    public Channel channel;
    /**
     * Set by markInitialized after the first bind that has a non-null channel; nothing in this
     * class clears it.
     */
    public boolean initialized;

    /**
     * Receives subscription results from createChannel. errorCode 0 means success. On failure,
     * codes above 699 get the code-specific toast, 5 shows nothing, and any other code shows
     * create_channel_failed: for example, 700 gives the error-code toast and 3 gives the generic
     * one.
     */
    public final ChannelManager.ChannelCallback subscribeListener = new ChannelManager.ChannelCallback() {
        @Override
        public void onResult(int errorCode, Channel channel) {
            // Results are ignored unless the holder still sits in a search result page with a
            // channel bound.
            if (getActivityContext(ChannelSubscribeBaseCardViewHolder.this) instanceof SearchResultPageActivity
                    && ChannelSubscribeBaseCardViewHolder.this.channel != null) {
                SearchResultPageActivity activity = (SearchResultPageActivity) getHostContext(ChannelSubscribeBaseCardViewHolder.this);
                if (errorCode == 0) {
                    // A success that returns no channel stops here, before any success hook runs.
                    if (channel == null) {
                        return;
                    }
                    // The success hook runs first so the button leaves its progress state. The
                    // server's channel id is copied next, and then ChannelGroupHelper records the
                    // subscription for the activity.
                    ChannelSubscribeBaseCardViewHolder.this.onSubscribeSucceeded();
                    ChannelSubscribeBaseCardViewHolder.this.onChannelSubscribed(channel);
                    ChannelGroupHelper.subscribeChannel(activity, channel, null);
                } else {
                    ChannelSubscribeBaseCardViewHolder.this.onSubscribeFailed();
                    if (errorCode > 699) {
                        ToastUtil.showErrorCodeToast(errorCode);
                    } else if (errorCode != 5) {
                        ToastUtil.showToastById(R.string.create_channel_failed, false);
                    }
                }

                ChannelManager.getInstance().isSubscribed(channel);
            }
        }
    };

    public ChannelSubscribeBaseCardViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId, null);
    }

    public static ChannelManager.ChannelCallback getSubscribeListener(ChannelSubscribeBaseCardViewHolder holder) {
        return holder.subscribeListener;
    }

    /**
     * Both static context accessors return the holder's getContext(); the listener uses one for
     * the type check and the other for the cast.
     */
    public static Context getActivityContext(ChannelSubscribeBaseCardViewHolder holder) {
        return holder.getContext();
    }

    public static Context getHostContext(ChannelSubscribeBaseCardViewHolder holder) {
        return holder.getContext();
    }

    /**
     * Returns null unless the context is a SearchResultPageActivity with a channel bound, and also
     * when URL encoding fails. When any image field is set, it first starts a background download
     * of the chosen share image into the file cache.
     */
    public final ShareDialogFragment buildShareDialog() {
        if (!(getContext() instanceof SearchResultPageActivity) || channel == null) {
            return null;
        }
        if (!TextUtils.isEmpty(channel.image) || !TextUtils.isEmpty(channel.adImage) || !TextUtils.isEmpty(channel.adShareLogo)) {
            String image = channel.image;
            boolean isAd = false;
            // An ad share logo wins over an ad image, which wins over the plain image; either ad
            // field marks the image as an ad, which skips the host rewrite below.
            if (!TextUtils.isEmpty(channel.adShareLogo)) {
                image = channel.adShareLogo;
                isAd = true;
            } else if (!TextUtils.isEmpty(channel.adImage)) {
                image = channel.adImage;
                isAd = true;
            }
            if (!FileCacheUtil.isHostedImageUrl(image) && !isAd) {
                if (image.startsWith("http")) {
                    try {
                        image = "http://i3.image-cdn.example/image/" + URLEncoder.encode(image, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    image = "http://i3.image-cdn.example/image/" + image;
                }
            }
            final String finalImage = image;
            // The cache path is derived from the final URL, so the existence check and the
            // download target the same file.
            final String imagePath = FileCacheUtil.buildImagePath(finalImage, 3, null);
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread because downloadSync blocks; a file already in the
                    // cache skips the download.
                    if (!new File(imagePath).exists()) {
                        new FileDownloadTask().downloadSync(finalImage, imagePath, false);
                    }
                }
            });
        }
        // sourceType 26 on the card's refresh data is passed to the share adapter as the from-push
        // flag.
        final boolean isFromPush = itemData.refreshData.sourceType == 26;
        BaseShareDataAdapter adapter = new ChannelShareDataAdapter(channel);
        adapter.setFromPush(isFromPush);
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setAdapter(adapter);
        builder.setFrom("PageContentList");
        return ShareDialogFragment.newInstance(builder);
    }

    /**
     * Shows the dialog through the activity's support fragment manager. Hosts that are not a
     * FragmentActivity show nothing, and neither does a null result from buildShareDialog.
     */
    public void showShareDialog() {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        BaseBottomSheetDialogFragment shareDialog = buildShareDialog();
        if (shareDialog != null) {
            shareDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    /**
     * Sends statistics event 801 with page 38 and action source 1020 for the bound channel.
     * channel must be non-null because its fields are read directly; a null card only leaves the
     * impression id empty.
     */
    public void reportSubscribeClick() {
        String userId = AppConfig.getInstance().userId;
        String userName = AppConfig.getInstance().userName;
        String docId = card != null ? card.impId : "";
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(38);
        builder.setActionSource(1020);
        builder.setChannelFromId(channel.fromId);
        builder.setChannelId(channel.id);
        builder.setChannelName(channel.name);

        builder.setUserId(userId);
        builder.setUserName(userName);
        builder.setImpId(docId);

        builder.send();
    }

    public final void markInitialized() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    /**
     * Deletes only a channel that ChannelManager reports as subscribed, so deletion never starts
     * from the unsubscribed state.
     */
    public void unsubscribe(View v) {
        if (!(getContext() instanceof SearchResultPageActivity)) {
            return;
        }

        if (this.channel == null || !ChannelManager.getInstance().isSubscribed(this.channel)) {
            return;
        }

        deleteChannel(channel);
    }

    /**
     * Hook called after a successful delete with the deleted channel; it is empty here and
     * subclasses may override it.
     */
    public void onChannelDeleted(Channel channel) {

    }

    public abstract void onSubscribeFailed();

    /**
     * Called from subscribeListener with the server's channel, which shadows the field. For
     * push-origin cards (sourceType 26 with push meta) it logs the push date and a
     * SubscribePushChannel event. A non-empty returned id is copied into the bound channel,
     * shareId only fills a missing one, and a NamedEntry carrying the id, the name and true is
     * posted on EventBus.
     */
    public void onChannelSubscribed(Channel channel) {
        if (!(this.getContext() instanceof SearchResultPageActivity) || this.channel == null) {
            return;
        }
        SearchResultPageActivity activity = (SearchResultPageActivity) this.getContext();
        RefreshData refreshData = itemData.refreshData;
        PushMeta pushMeta = refreshData.pushMeta;
        if (refreshData.sourceType == 26 && pushMeta != null) {
            LogReporter.logChannelPushDate(activity.getPageEnumId(), this.channel, pushMeta, DateUtils.getCurrentDate());
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "SubscribePushChannel");
        }

        if (!TextUtils.isEmpty(channel.id)) {
            this.channel.id = channel.id;

            if (this.channel.shareId == null && channel.shareId != null) {
                this.channel.shareId = channel.shareId;
            }
            EventBus.getDefault().post(new NamedEntry(channel.id, channel.name, true));
        }
    }

    public abstract void onSubscribeStarted();

    public abstract void onSubscribeSucceeded();

    public abstract void refreshContent();

    @Override
    public void bind(ChannelSubscribeCard data, AdvertisementCardDelegate delegate) {
        super.bind(data, delegate);
        card = data;
        channel = card.channel;
        if (channel == null) {
            return;
        }

        refreshContent();

        EventBus.getDefault().post(new IntEvent(2));

        markInitialized();
    }

    /**
     * Casts the context without a check, so callers must already have confirmed a
     * SearchResultPageActivity, as unsubscribe does. onSubscribeStarted runs before the request.
     * Error codes map as in subscribeListener, with delete_channel_failed as the generic message,
     * and 0 leads to the success hook, onChannelDeleted and a success toast.
     */
    public final void deleteChannel(final Channel currentChannel) {
        SearchResultPageActivity activity = (SearchResultPageActivity) getContext();

        this.onSubscribeStarted();

        ChannelManager.getInstance().deleteChannel(currentChannel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    onSubscribeSucceeded();
                    if (currentChannel == null) {
                        return;
                    }
                    onChannelDeleted(currentChannel);
                    ToastUtil.showToastById(R.string.delete_channel_success, true);
                } else {
                    onSubscribeFailed();
                    if (errorCode > 699) {
                        ToastUtil.showErrorCodeToast(errorCode);
                    } else if (errorCode != 5) {
                        ToastUtil.showToastById(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Subscribes only when a channel is bound and not yet subscribed. The activity's share-dialog
     * flag is reset right after the request is issued, before its result arrives.
     */
    public void subscribe(View v) {
        SearchResultPageActivity activity;

        if (!(getContext() instanceof SearchResultPageActivity)) {
            return;
        } else {
            activity = (SearchResultPageActivity) getContext();
        }

        if (this.channel == null || ChannelManager.getInstance().isSubscribed(this.channel)) {
            return;
        }

        createChannel(this.channel);
        activity.mShowBookShareDialogDone = false;
    }

    /**
     * Sends the subscription for the activity's current group, mapping the group's from id through
     * ChannelManager, and routes the result to subscribeListener. The page log and the analytics
     * event are sent at once, whatever the result. A host opened from a web view is logged as
     * webViewDiscover with source 300; any other host is logged as searchResultView with 1020.
     */
    public final void createChannel(final Channel channel) {
        if (!(this.getContext() instanceof SearchResultPageActivity) || this.channel == null) {
            return;
        }

        SearchResultPageActivity activity = (SearchResultPageActivity) this.getContext();
        this.onSubscribeStarted();

        ChannelManager.getInstance().subscribeChannel(activity.currentGroupId, channel,
                "channel_news_list",
                ChannelManager.getInstance().getFromId(activity.currentGroupFromId),
                new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int result, Channel channel) {
                        getSubscribeListener(ChannelSubscribeBaseCardViewHolder.this).onResult(result, channel);
                    }
                });

        // A fresh Card carrying only the group ids, used just for the log call.
        Card card = new Card();
        card.groupFromId = activity.currentGroupFromId;
        card.groupId = activity.currentGroupId;

        ContentValues values = new ContentValues();
        int logSource;
        if (activity.mbFromWebView) {
            logSource = 300;
            values.put("actionSrc", "webViewDiscover");
            AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "createChannel", "actionSrc", "webViewDiscover");
        } else {
            logSource = 1020;
            values.put("actionSrc", "searchResultView");
            AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "createChannel", "actionSrc", "searchResultView");
        }
        LogReporter.logPage301Event(activity.getPageEnumId(), logSource, channel, card, null, null, values);
    }
}
