/*
 * Runs the theme channel toolbar: back, share, a subscribe toggle and a title, all driven by the
 * single Channel in the channel field. setData must be called first. It stores the activity and
 * channel, renders the title and buttons, and registers on EventBus; onDestroy drops the activity
 * and unregisters. Toggle clicks go to subscribeChannel or unsubscribeChannel, which call
 * ChannelManager asynchronously. Their callbacks flip the toggle, swap channel for the manager's
 * copy and post NamedEntry or ChannelDeleteEvent. Incoming NamedEntry events swap the channel
 * again and resync the toggle.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelDeleteEvent;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.LogReporter;
import unnamed.NamedEntry;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.ShareDialogFragment;
import unnamed.ToastUtil;

public class ThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener {

    /**
     * Set by setData and nulled by onDestroy; isActivityFinishing treats null as finishing, so
     * back and share become no-ops once it is cleared.
     */
    public Activity activity;
    /**
     * refreshChannelInfo may replace this with ChannelManager's own instance, after carrying over
     * the local unshareFlag and unSubscribable.
     */
    public Channel channel;
    public ImageView backButton;
    public ImageView shareButton;
    public YdProgressButton bookButton;
    public TextView titleView;
    /**
     * updateShareButton sets this to false when it sees unshareFlag, and nothing here sets it
     * back. Share therefore stays hidden for this view's lifetime.
     */
    public boolean shareEnabled = true;
    /**
     * shareChannel compares this with 26 to mark the share as coming from a push.
     */
    public int sourceType = 1;
    public boolean fromWebViewDiscover;

    /**
     * Replaced in initView by AppConfig's values and used as the target group for addChannel and
     * on the analytics card.
     */
    public String groupId = "";
    public String groupFromId = "";

    public ThemeChannelToolBarContainer(Context context) {
        super(context);
        initView(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Back and share route to this view's onClick. The toggle has its own listener that picks the
     * direction from its selected state: when selected (subscribed), a click unsubscribes, and
     * otherwise it subscribes.
     */
    public final void initView(Context context) {
        inflate(getContext(), R.layout.theme_channel_toolbar_info, this);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        titleView = (TextView) findViewById(R.id.txtTitle);
        bookButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                unsubscribeChannel();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscribeChannel();
            }
        });

        // These group ids are captured once at inflation, whereas refreshFromLocalList reads
        // AppConfig's groupId fresh on each call.
        groupId = AppConfig.getInstance().groupId;
        groupFromId = AppConfig.getInstance().groupFromId;
    }

    /**
     * Sets the alpha of the title, inverse to the given ratio.
     */
    public void setRatio(float ratio) {
        //reverse
        titleView.setAlpha(1 - ratio);
    }

    /**
     * Refreshes the channel info and the UI.
     */
    public void refreshAll() {
        // The channel is swapped first so that refreshUi renders from the manager's current copy.
        refreshChannelInfo();
        refreshUi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            // A null or finishing activity makes back do nothing.
            if (!isActivityFinishing()) {
                activity.finish();
            }
        } else if (id == R.id.share) {
            shareChannel();
        }
    }


    /**
     * The isRegistered check covers views whose setData never ran. setData registers without such
     * a check, so it must not be called twice before onDestroy, because EventBus rejects a
     * duplicate registration with an exception.
     */
    public void onDestroy() {
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for each NamedEntry, including the one this view posts from
     * onChannelCreated. It resyncs only the toggle's selected state with the manager, not the
     * title or share button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NamedEntry event) {
        if (event == null) {
            return;
        }
        refreshChannelInfo();


        if (ChannelManager.getInstance().isSubscribed(channel)) {
            bookButton.setSelected(true);
        } else {
            bookButton.setSelected(false);
        }
    }

    /**
     * A null channel or one that is already subscribed returns without a request, so a toggle
     * state that has drifted from the manager cannot send a duplicate add.
     */
    public final void subscribeChannel() {
        if (channel == null) {
            return;
        }
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }
        createChannel(channel);
    }

    public void unsubscribeChannel() {
        if (channel == null) {
            return;
        }
        if (!ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }
        deleteChannel(channel);
    }

    /**
     * A channel with a fromId is matched by fromId among the manager's channels, and one without
     * is matched by name in the current group. With no match, channel is left as it was.
     */
    public final void refreshChannelInfo() {
        if (channel == null) {
            return;
        }
        if (TextUtils.isEmpty(channel.fromId)) {
            refreshFromLocalList();
        } else {
            refreshFromSubscribed();
        }
    }

    /**
     * The manager's instance itself gets this page's unshare and unsubscribable flags before it
     * replaces channel, so those settings carry over.
     */
    public final void refreshFromSubscribed() {
        Channel orgiginChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
        if (orgiginChannel != null) {
            orgiginChannel.unshareFlag = channel.unshareFlag;
            orgiginChannel.unSubscribable = channel.unSubscribable;
            channel = orgiginChannel;
        }
    }


    /**
     * The first name match wins: if two channels in the group are both named "X", the earlier one
     * in the list is taken. A null list leaves channel unchanged.
     */
    public final void refreshFromLocalList() {
        String currentGroupId = AppConfig.getInstance().groupId;
        List<Channel> channelList = ChannelManager.getInstance().getChannelsByGroupId(currentGroupId);
        if (channelList != null) {
            for (Channel ch : channelList) {
                if (TextUtils.equals(ch.name, channel.name)) {
                    ch.unshareFlag = channel.unshareFlag;
                    ch.unSubscribable = channel.unSubscribable;
                    channel = ch;
                    break;
                }

            }

        }

    }


    /**
     * When the channel cannot be subscribed, the toggle's visibility is not changed. Only the
     * share button is pinned to the parent's right edge with a 3dp margin, and only if it is
     * already visible, so updateShareButton must run first, as refreshUi does. The cast requires
     * the share button to sit in a RelativeLayout.
     */
    public final void updateBookButton() {
        if (bookButton == null) {
            return;
        }
        if (channel.canSubscribe()) {
            bookButton.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            // adjust share button to right most!
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(0, 0, ScreenUtil.dipToPx(3f), 0);
            }
        }
    }


    /**
     * Share is visible only when shareEnabled, canShare() and a non-empty id and name all hold.
     * Otherwise it is INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    public final void updateShareButton() {
        if (shareButton == null) {
            return;
        }
        if (channel.unshareFlag) {
            shareEnabled = false;
            shareButton.setVisibility(View.INVISIBLE);
        }
        if (shareEnabled && channel.canShare()) {
            if (TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
                shareButton.setVisibility(View.INVISIBLE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * channel must be non-null here. An empty name keeps the previous title.
     */
    public final void refreshUi() {
        if (!TextUtils.isEmpty(channel.name)) {
            if (titleView != null) {
                titleView.setText(channel.name);
            }
        }
        updateShareButton();
        updateBookButton();
    }


    public final void shareChannel() {

        // These are the same id and name conditions that hide the share button, so a click can do
        // nothing only if this state changed after the last refreshUi.
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            return;
        }

        if (isActivityFinishing()) {
            return;
        }

        BaseShareDataAdapter shareData = new ChannelShareDataAdapter(channel);
        shareData.setFromPush(sourceType == 26);
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(shareData);
        builder.setScenario(0);

        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(builder);
        // The cast requires the host activity to be a FragmentActivity.
        shareDialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }


    public void setData(@NonNull Channel channel, @NonNull Activity activity, int sourceType, boolean fromWebViewDiscover) {

        this.activity = activity;
        this.channel = channel;
        this.sourceType = sourceType;
        this.fromWebViewDiscover = fromWebViewDiscover;
        // The view renders before it registers, so the first render never races an event handler.
        refreshUi();
        EventBus.getDefault().register(this);
    }


    public final boolean isActivityFinishing() {
        return activity == null || activity.isFinishing();
    }


    /**
     * The shared result handler for addChannel, where status 0 means success. On failure the
     * toggle leaves its progress state. Codes above 699 show an error-code toast, 5 shows nothing,
     * and any other code shows the generic failure text: 700 gives the error-code toast and 3 the
     * generic one.
     */
    public final ChannelManager.ChannelCallback createListener = new ChannelManager.ChannelCallback() {
        @Override
        public void onResult(int statusCode, Channel _channel) {
            if (channel == null) {
                return;
            }
            if (statusCode == 0) {
                if (_channel == null) {
                    return;
                }
                // toggle flips the selected state to match the new subscription.
                // refreshChannelInfo then finds the newly added channel in the manager.
                bookButton.toggle();
                refreshChannelInfo();
                onChannelCreated(_channel);
                if (!isActivityFinishing()) {
                    ChannelGroupHelper.subscribeChannel(activity, _channel, null);
                }
            } else {
                bookButton.showContent();
                if (statusCode > 699) {
                    ToastUtil.showErrorCodeToast(statusCode);
                } else if (statusCode != 5) {
                    ToastUtil.showToastById(R.string.create_channel_failed, false);
                }
            }

            ChannelManager.getInstance().isSubscribed(_channel);
        }
    };

    /**
     * Copies the server id, and the shareId only if it is not already set, onto the current
     * channel, then posts a NamedEntry that also reaches this view's onEventMainThread. An empty
     * id skips both the copy and the post.
     */
    public void onChannelCreated(Channel _channel) {
        if (channel == null) {
            return;
        }
        if (!TextUtils.isEmpty(_channel.id)) {
            channel.id = _channel.id;
            if (channel.shareId == null && _channel.shareId != null) {
                channel.shareId = _channel.shareId;
            }
            EventBus.getDefault().post(new NamedEntry(_channel.id, _channel.name, true));
        }
    }

    public final void createChannel(Channel _channel) {
        if (channel == null || isActivityFinishing()) {
            return;
        }

        // Progress shows before the async add, and the result is relayed to createListener. The
        // analytics below run at once, whatever the outcome.
        bookButton.showProgress();
        ChannelManager.getInstance().addChannel(groupId, _channel, "channel_news_list", ChannelManager.getInstance().findGroupByFromId(groupFromId), new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int statusCode, Channel channel) {
                createListener.onResult(statusCode, channel);
            }
        });
        Card card = new Card();
        card.groupFromId = groupFromId;
        card.groupId = groupId;
        ContentValues values = new ContentValues();
        int actionId;
        // The action id follows the source: 300 for webViewDiscover, 302 for searchResultView.
        if (fromWebViewDiscover) {
            values.put("actionSrc", "webViewDiscover");
            AnalyticsReporter.reportEventWithPair(getContext(), "createChannel", "actionSrc", "webViewDiscover");
            actionId = 300;
        } else {
            values.put("actionSrc", "searchResultView");
            AnalyticsReporter.reportEventWithPair(getContext(), "createChannel", "actionSrc", "searchResultView");
            actionId = 302;
        }

        if (activity instanceof HipuBaseAppCompatActivity) {
            // The cast relies on HipuBaseAppCompatActivity implementing PageEnumProvider.
            LogReporter.logPage301Event(((PageEnumProvider) activity).getPageEnumId(), actionId, _channel, card, null, null, values);
        }

    }

    /**
     * Unlike createChannel, this has no finishing-activity guard. It uses the same status handling
     * as createListener, and on success it posts ChannelDeleteEvent with false and shows a success
     * toast.
     */
    public final void deleteChannel(final Channel _channel) {
        bookButton.showProgress();
        ChannelManager.getInstance().removeChannel(_channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int statusCode) {

                if (statusCode == 0) {
                    if (_channel == null) {
                        return;
                    }
                    bookButton.toggle();
                    refreshChannelInfo();
                    EventBus.getDefault().post(new ChannelDeleteEvent(_channel.id, _channel.name, false));
                    ToastUtil.showToastById(R.string.delete_channel_success, true);
                } else {
                    bookButton.showContent();
                    if (statusCode > 699) {
                        ToastUtil.showErrorCodeToast(statusCode);
                    } else if (statusCode != 5) {
                        ToastUtil.showToastById(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }
}
