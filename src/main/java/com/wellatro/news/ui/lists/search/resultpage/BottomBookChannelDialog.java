/*
 * Bottom bar on the search result page that shows the current channel's name and a button to
 * subscribe to or drop it. It wires itself up only when its context is a SearchResultPageActivity,
 * taking from it the channel, the source type and, for source type 26, the push meta. Taps go to
 * handleBookClick or handleUnbookClick according to the button's selected state. Each asks
 * ChannelManager to add or delete the channel and updates the button and toasts when the callback
 * returns. After a channel is created it posts a NamedEntry on EventBus, and while attached the
 * bar receives NamedEntry events to resync its channel with the manager's copy and refresh the
 * button.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.DateUtils;
import unnamed.LogReporter;
import unnamed.NamedEntry;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class BottomBookChannelDialog extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    public SearchResultPageActivity activity;
    protected PushMeta pushMeta;
    protected Channel channel;
    private int sourceType;

    private YdTextView descView;
    private YdProgressButton bookButton;
    private View container;

    public BottomBookChannelDialog(Context context) {
        this(context, null);
    }

    public BottomBookChannelDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomBookChannelDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * For any other context nothing is inflated, and descView, bookButton and container stay null;
     * updateBookState checks bookButton for that, and the book and unbook paths stop early on a
     * null activity or channel.
     */
    private void initView(Context context) {
        if (context instanceof SearchResultPageActivity) {
            activity = (SearchResultPageActivity) context;
            sourceType = activity.getSourceType();
            channel = activity.getChannel();
            // source type 26: opened from a push
            if (sourceType == 26) {
                pushMeta = activity.getPushMeta();
            }
            LayoutInflater.from(context).inflate(R.layout.bottom_book_channel_dialog, this);
            descView = (YdTextView) findViewById(R.id.bottom_book_channel_desc);
            bookButton = (YdProgressButton) findViewById(R.id.bottom_book_channel_btn);
            container = findViewById(R.id.bottom_book_channel_container);
            bookButton.setOnButtonClickListener(this);
            container.setOnClickListener(this);
            // The initial selected state mirrors whether the manager already has this channel
            // booked.
            if (channel != null) {
                descView.setText(channel.name);
                if (ChannelManager.getInstance().isChannelBooked(channel)) {
                    bookButton.setSelected(true);
                } else {
                    bookButton.setSelected(false);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber is registered twice, so the check keeps a
        // second attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can touch views. The entry's contents are not read: any
     * non-null entry triggers a resync. The NamedEntry posted by onChannelCreated also arrives
     * here while attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry namedEntry) {
        if (namedEntry == null) {
            return;
        }
        refreshChannelInfo();
        updateBookState();
    }

    @Override
    public void onClick(View v) {
        // Selected means booked, so a tap on the container unbooks a booked channel and books any
        // other.
        if (bookButton != null && bookButton.getSelectedState()) {
            handleUnbookClick(v);
        } else {
            handleBookClick(v);
        }
    }

    /**
     * The button state is refreshed before the 300 ms slide-in. reportShowEvent reads channel
     * fields, so channel must be non-null here.
     */
    public void show() {
        updateBookState();
        reportShowEvent();
        AnimationUtil.animateIn(this, 300, null, AnimationUtil.InterpolatorType.DEC);
    }

    public void hide() {
        updateBookState();
        AnimationUtil.animateOut(this, 300, null, AnimationUtil.InterpolatorType.DEC);
    }

    protected void updateBookState() {
        if (bookButton == null) {
            return;
        }

        if (ChannelManager.getInstance().isChannelBooked(channel)) {
            bookButton.setSelected(true);
        } else {
            bookButton.setSelected(false);
        }
    }

    /**
     * Does nothing unless the channel is non-null and currently booked.
     */
    protected void handleUnbookClick(View v) {
        if (channel == null) {
            return;
        }
        if (!ChannelManager.getInstance().isChannelBooked(channel)) {
            return;
        }
        unbookChannel(channel);
    }

    private void unbookChannel(final Channel target) {
        bookButton.showProgress();
        // Code 0 toggles the button and shows a success toast. Any other code restores the button:
        // codes above 699 get an error-code toast, 5 gets no toast, and the rest, such as 3, get
        // the generic failure toast.
        ChannelManager.getInstance().deleteChannel(target, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    bookButton.toggle();
                    if (target == null) {
                        return;
                    }
                    onChannelDeleted(target);
                    ToastUtil.showToastById(R.string.delete_channel_success, true);
                } else {
                    bookButton.showContent();
                    if (resultCode > 699) {
                        ToastUtil.showErrorCodeToast(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showToastById(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Empty hook that subclasses can override after a delete succeeds.
     */
    protected void onChannelDeleted(Channel channel) {

    }

    protected void handleBookClick(View v) {
        if (activity == null || channel == null) {
            return;
        }
        if (ChannelManager.getInstance().isChannelBooked(channel)) {
            return;
        }
        bookChannel(channel);
        // Clears the activity's book-share-dialog flag each time a booking request is sent.
        activity.mShowBookShareDialogDone = false;
    }

    /**
     * Result handler for bookChannel. It uses the same code scheme as unbookChannel, but with the
     * create-failure text. On code 0 it acts only if newChannel is non-null, then toggles the
     * button, updates the local channel and subscribes through ChannelGroupHelper.
     */
    protected ChannelManager.ChannelCallback channelCallback = new ChannelManager.ChannelCallback() {
        @Override
        public void onResult(int resultCode, Channel newChannel) {
            if (activity == null || channel == null) {
                return;
            }
            if (resultCode == 0) {
                if (newChannel == null) {
                    return;
                }
                bookButton.toggle();
                onChannelCreated(newChannel);
                ChannelGroupHelper.subscribeChannel(activity, newChannel, null);
            } else {
                bookButton.showContent();
                if (resultCode > 699) {
                    ToastUtil.showErrorCodeToast(resultCode);
                } else if (resultCode != 5) {
                    ToastUtil.showToastById(R.string.create_channel_failed, false);
                }
            }
            ChannelManager.getInstance().isChannelBooked(newChannel);
        }
    };

    /**
     * The push log and the analytics event are sent only for source type 26 with push meta. A
     * newChannel with an empty id stops before anything is copied or posted. Otherwise the server
     * id, and the shareId when the local one is missing, are copied onto the local channel, and
     * the change is announced with a NamedEntry.
     */
    protected void onChannelCreated(Channel newChannel) {
        if (activity == null || channel == null) {
            return;
        }
        if (sourceType == 26 && pushMeta != null) {
            LogReporter.logChannelPushDate(activity.getPageEnumId(), channel, pushMeta, DateUtils.getCurrentDate());
            AnalyticsReporter.reportEvent(activity, "SubscribePushChannel");
        }
        if (TextUtils.isEmpty(newChannel.id)) {
            return;
        }
        channel.id = newChannel.id;
        if (channel.shareId == null && newChannel.shareId != null) {
            channel.shareId = newChannel.shareId;
        }
        EventBus.getDefault().post(new NamedEntry(newChannel.id, newChannel.name, true));
    }

    /**
     * With no fromId, the channel is looked up by name among the user's channels; with one, it is
     * looked up by fromId in the manager. Any match replaces channel and keeps the old unshareFlag
     * and unSubscribable. The result is then set back on the activity, so both hold the same
     * object.
     */
    public void refreshChannelInfo() {
        if (channel == null) {
            return;
        }
        if (TextUtils.isEmpty(channel.fromId)) {
            findChannelByName();
        } else {
            syncWithManagedChannel();
        }

        if (activity != null) {
            activity.setChannel(channel);
        }
    }

    private void findChannelByName() {
        String masterId = AppConfig.getInstance().userId;
        List<Channel> myChannels = ChannelManager.getInstance().getChannelsByUser(masterId);
        if (myChannels != null) {
            // The first channel whose name matches wins; with no match, channel is left unchanged.
            for (Channel c : myChannels) {
                if (TextUtils.equals(c.name, channel.name)) {
                    c.unshareFlag = channel.unshareFlag;
                    c.unSubscribable = channel.unSubscribable;
                    channel = c;
                    break;
                }
            }
        }
    }

    private void syncWithManagedChannel() {
        String masterId = AppConfig.getInstance().userId;
        Channel similarChannel = ChannelManager.getInstance().getChannelById(channel.fromId);
        if (similarChannel != null) {
            similarChannel.unshareFlag = channel.unshareFlag;
            similarChannel.unSubscribable = channel.unSubscribable;
            channel = similarChannel;
        }
    }

    public void bookChannel(final Channel target) {

        if (activity == null || channel == null) {
            return;
        }

        bookButton.showProgress();
        // Adds the target to the activity's current group, passing that group's current channel
        // list, and forwards the result to channelCallback. The statistics below are sent right
        // away, without waiting for the result.
        ChannelManager.getInstance().addChannel(activity.currentGroupId, target, "channel_news_list", ChannelManager.getInstance().getGroupChannels(activity.currentGroupId), new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int resultCode, Channel newChannel) {
                channelCallback.onResult(resultCode, newChannel);
            }
        });

        Card cCard = new Card();
        cCard.groupFromId = activity.currentGroupFromId;
        cCard.groupId = activity.currentGroupId;

        ContentValues cv = new ContentValues();
        // A request that came from the web view gets its own analytics event and page log entry;
        // any other request sends the book statistics event.
        if (activity.mbFromWebView) {
            cv.put("actionSrc", "webViewDiscover");
            AnalyticsReporter.reportEventWithPair(activity, "createChannel", "actionSrc", "webViewDiscover");
            LogReporter.logPage301Event(activity.getPageEnumId(), 300, target, cCard, null, null, cv);
        } else {
            reportBookEvent();
        }

    }

    /**
     * The button's own callbacks route the same way as a container tap: the unselected state books
     * and the selected state unbooks.
     */
    @Override
    public void onClickInUnSelectedState(View v) {
        handleBookClick(v);
    }

    @Override
    public void onClickInSelectedState(View v) {
        handleUnbookClick(v);
    }

    /**
     * Sends the channel's fromId, id and name with the user's type and id; channel must be
     * non-null.
     */
    private void reportShowEvent() {
        String userType = AppConfig.getInstance().userType;
        String userId = AppConfig.getInstance().userId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1905);
        builder.setPage(38);
        builder.setCardType(1019);
        builder.setFromId(channel.fromId);
        builder.setChannelId(channel.id);
        builder.setChannelName(channel.name);
        builder.setUserType(userType);
        builder.setUserId(userId);
        builder.send();

    }

    /**
     * Same fields as the show event, but with a different event id and card type.
     */
    private void reportBookEvent() {
        String userType = AppConfig.getInstance().userType;
        String userId = AppConfig.getInstance().userId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setPage(38);
        builder.setCardType(1020);
        builder.setFromId(channel.fromId);
        builder.setChannelId(channel.id);
        builder.setChannelName(channel.name);
        builder.setUserType(userType);
        builder.setUserId(userId);
        builder.send();
    }
}
