/*
 * Serves as the base view for channel-subscribe cards, holding the card, its channel and the
 * subscribe, unsubscribe and share logic. Each action works only when the view lives in a
 * SearchResultPageActivity and, except unsubscribe, has a channel. init reads the host's source
 * type and push metadata before subclasses build their views, and setItemData binds a card and
 * then calls bindView. subscribe and unsubscribe call ChannelManager with callbacks, and the
 * subscribe result is routed through channelListener. From there, refreshButton, onSubscribed and
 * the error toasts run. Subclasses supply the view hooks: initViews, bindView, showLoading,
 * hideLoading and refreshButton.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.AnalyticsReporter;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.IntEvent;
import unnamed.LogReporter;
import unnamed.NamedEntry;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

abstract public class ChannelSubscribeBaseCardView extends YdRelativeLayout implements View.OnClickListener {

    public ChannelSubscribeCard card;
    public Channel channel;

    public Context context;
    /**
     * Defaults to 1 and is overwritten in init from a SearchResultPageActivity host; the value 26
     * turns on pushMeta loading, push logging in onSubscribed and fromPush sharing.
     */
    public int sourceType = 1;
    public PushMeta pushMeta;

    public ChannelSubscribeBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Subscribe callback, ignored unless the host is a SearchResultPageActivity and a channel is
     * bound. On success with a returned channel, the button is refreshed, onSubscribed merges the
     * server's data, and the channel is added to the activity's groups. On failure, loading is
     * hidden first.
     */
    public final ChannelManager.ChannelCallback channelListener = new ChannelManager.ChannelCallback() {

        @Override
        public void onResult(int errNo, Channel channel) {
            if (context instanceof SearchResultPageActivity && ChannelSubscribeBaseCardView.this.channel != null) {
                final SearchResultPageActivity activity = (SearchResultPageActivity) context;
                if (errNo == 0) {
                    if (channel == null) {
                        return;
                    }

                    refreshButton();
                    onSubscribed(channel);

                    ChannelGroupHelper.subscribeChannel(activity, channel, null);
                } else {
                    hideLoading();

                    // Error mapping: 700 or above shows the code-specific toast, 5 shows nothing,
                    // and any other failure (say 3) shows the generic create-failed text.
                    if (errNo > 699) {
                        ToastUtil.showErrorCodeToast(errNo);
                    } else if (errNo != 5) {
                        ToastUtil.showToastById(R.string.create_channel_failed, false);
                    }
                }
                ChannelManager.getInstance().isSubscribed(channel);
            }
        }
    };

    /**
     * The host checks run before initViews, so subclasses can already rely on sourceType and
     * pushMeta while building their views.
     */
    public final void init(Context context) {
        this.context = context;

        if (this.context instanceof SearchResultPageActivity) {
            sourceType = ((SearchResultPageActivity) this.context).getSourceType();
            if (sourceType == 26) {
                pushMeta = ((SearchResultPageActivity) this.context).getPushMeta();
            }
        }

        initViews();
    }

    public abstract void initViews();

    public abstract void bindView();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void refreshButton();

    /**
     * Re-checks ChannelManager rather than trusting the button's selected state, so a stale tap on
     * an already-unsubscribed channel sends no second request.
     */
    public void onSelectedClick(View v) {
        if (context instanceof SearchResultPageActivity && channel != null) {
            final boolean subscribed = ChannelManager.getInstance().isSubscribed(channel);
            if (!subscribed) {  //已取消关注则不再取消关注
                return;
            }
            unsubscribe(channel);
        }
    }

    /**
     * Same guard in reverse: an already-subscribed channel is not subscribed twice.
     */
    public void onUnselectedClick(View v) {
        if (context instanceof SearchResultPageActivity && channel != null) {
            final boolean subscribed = ChannelManager.getInstance().isSubscribed(channel);
            if (subscribed) {   //已关注则不再关注
                return;
            }
            final SearchResultPageActivity activity = (SearchResultPageActivity) context;
            subscribe(channel);
            activity.mShowBookShareDialogDone = false;
        }
    }

    public void onUnsubscribed(Channel channel) {

    }

    /**
     * Push-sourced subscriptions (sourceType 26 with pushMeta) are logged with today's date. When
     * the server returns an id, it is copied onto the bound channel, the share id is filled only
     * if still missing, and a NamedEntry with that id and name is broadcast on the EventBus.
     */
    public void onSubscribed(Channel channel) {
        if (context instanceof SearchResultPageActivity && this.channel != null) {
            final SearchResultPageActivity activity = (SearchResultPageActivity) context;

            if (sourceType == 26 &&
                    pushMeta != null) {
                String currentDate = DateUtils.getCurrentDate();
                LogReporter.logChannelPushDate(
                        activity.getPageEnumId(),
                        this.channel,
                        pushMeta, currentDate
                );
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
    }

    /**
     * Starts the request and logs it at once, without waiting for the result; the result goes to
     * channelListener via getListener.
     */
    public final void subscribe(Channel channel) {
        if (!(context instanceof SearchResultPageActivity) || this.channel == null) {
            return;
        }

        final SearchResultPageActivity activity = (SearchResultPageActivity) context;

        showLoading();

        final ChannelManager channelManager = ChannelManager.getInstance();
        channelManager.addChannel(activity.currentGroupId, channel, "channel_news_list", channelManager.getGroup(activity.currentGroupFromId), new ChannelManager.ChannelCallback() {

            @Override
            public void onResult(int errNo, Channel channel) {
                getListener(ChannelSubscribeBaseCardView.this).onResult(errNo, channel);
            }
        });

        // Throwaway card that carries only the activity's current group ids for the page-301 log.
        Card card = new Card();
        card.groupFromId = activity.currentGroupFromId;
        card.groupId = activity.currentGroupId;
        ContentValues extraValues = new ContentValues();
        // Origin is 1020 by default and 300 when the search page was opened from a web view, which
        // also switches actionSrc to webViewDiscover.
        int origin = 1020;
        if (activity.mbFromWebView) {
            extraValues.put("actionSrc", "webViewDiscover");
            origin = 300;
            AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "createChannel", "actionSrc", "webViewDiscover");
        } else {
            extraValues.put("actionSrc", "searchResultView");
            AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "createChannel", "actionSrc", "searchResultView");
        }

        LogReporter.logPage301Event(activity.getPageEnumId(), origin,
                channel, card,
                null, null, extraValues);
    }

    /**
     * On success, refreshButton runs even before the null check, and then the subclass hook and a
     * success toast. Failures hide loading and use the same 699/5 error mapping as subscribe.
     */
    public final void unsubscribe(final Channel channel) {
        final SearchResultPageActivity activity = (SearchResultPageActivity) context;

        showLoading();

        ChannelManager.getInstance().unsubscribeChannel(channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int errNo) {
                if (errNo == 0) {
                    refreshButton();
                    if (channel == null) {
                        return;
                    }

                    onUnsubscribed(channel);

                    ToastUtil.showToastById(R.string.delete_channel_success,
                            true);
                } else {
                    hideLoading();
                    if (errNo > 699) {
                        ToastUtil.showErrorCodeToast(errNo);
                    } else if (errNo != 5) {
                        ToastUtil.showToastById(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Returns null outside a SearchResultPageActivity, without a channel, or if URL encoding
     * fails. The share image is the first non-empty of adShareLogo, adImage and image, and a
     * dialog is still built when all three are empty.
     */
    private ShareDialogFragment getShareFragment() {
        if (context instanceof SearchResultPageActivity && channel != null) {
            if (!TextUtils.isEmpty(channel.image) || !TextUtils.isEmpty(channel.adImage) || !TextUtils.isEmpty(channel.adShareLogo)) {
                String url = channel.image;
                boolean fromAdImage = false;
                if (!TextUtils.isEmpty(channel.adShareLogo)) {
                    url = channel.adShareLogo;
                    fromAdImage = true;
                } else if (!TextUtils.isEmpty(channel.adImage)) {
                    url = channel.adImage;
                    fromAdImage = true;
                }
                if (!FileCacheUtil.isHostedImageUrl(url) && !fromAdImage) {
                    if (url.startsWith("http")) {
                        try {
                            url = "http://i3.images.example/image/" + URLEncoder.encode(url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else {
                        url = "http://i3.images.example/image/" + url;
                    }
                }
                // The cache path is derived from the final URL, and the background task downloads
                // only when no file exists there yet, so repeated shares reuse the file.
                final String localFile = FileCacheUtil.buildImagePath(url, 3, null);
                final String sourceUrl = url;
                // 预先把分享图片下载到本地缓存
                ThreadUtil.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(localFile);
                        if (!file.exists()) {
                            FileDownloadTask task = new FileDownloadTask();
                            task.downloadSync(sourceUrl, localFile, false);
                        }
                    }
                });
            }
            // Push-sourced pages (sourceType 26) are flagged on the share data.
            boolean fromPush = false;
            if (sourceType == 26) {
                fromPush = true;
            }
            BaseShareDataAdapter channelShareDataAdapter = new ChannelShareDataAdapter(channel);
            channelShareDataAdapter.setFromPush(fromPush);

            ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
            builder.setAdapter(channelShareDataAdapter);
            builder.setFrom("PageContentList");

            ShareDialogFragment fragmentDialog = ShareDialogFragment.create(builder);
            return fragmentDialog;
        }
        return null;
    }

    /**
     * Needs a FragmentActivity for the support fragment manager; a null fragment from
     * getShareFragment shows nothing.
     */
    public void showShareDialog() {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        BaseBottomSheetDialogFragment shareFragment = getShareFragment();
        if (shareFragment != null) {
            shareFragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Sends event 801 with action 38 and page 1020 for the bound channel. A null card gives an
     * empty impression id, but channel must be non-null because its fields are read directly.
     */
    public void reportClick() {
        final String user_type = AppConfig.getInstance().userType;
        final String userId = AppConfig.getInstance().userId;
        final String impId = card != null ? card.impId : "";

        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setAction(38);
        eventBuilder.setPageId(1020);
        eventBuilder.setFromId(channel.fromId);
        eventBuilder.setId(channel.id);
        eventBuilder.setChannelName(channel.name);
        eventBuilder.setUserType(user_type);
        eventBuilder.setUserId(userId);
        eventBuilder.setImpId(impId);
        eventBuilder.report();
    }

    /**
     * Only ChannelSubscribeCard data binds. A card without a channel keeps the new card and
     * channel fields but skips bindView and the IntEvent(2) broadcast.
     */
    public void setItemData(@NonNull Card data, int position) {
        if (data instanceof ChannelSubscribeCard) {
            card = (ChannelSubscribeCard) data;
            channel = card.channel;
            if (channel == null)
                return;

            bindView();
            EventBus.getDefault().post(new IntEvent(2));
        }
    }

    /**
     * Lets the anonymous subscribe callback reach this view's channelListener.
     */
    public static ChannelManager.ChannelCallback getListener(ChannelSubscribeBaseCardView view) {
        return view.channelListener;
    }
}
