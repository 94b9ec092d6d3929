/*
 * Shows one related channel with its icon, name, subscriber count and a subscribe button, and
 * handles taps on the button and on the channel row. bind stores the channel data and must run
 * before either click or refreshSubscribeState, since both read channelItem. A subscribe tap sends
 * an add request through ChannelManager, guarded by the subscribing flag until its callback runs,
 * and logs a create event. The button's look is recomputed from the item's subscribed flag or
 * ChannelManager's state, and again when an enabled NamedEntry event with the same channel name
 * arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeChannelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Activity used for logging, for the action source lookup and for launching the channel page;
     * it may be null, and only the logging steps check for that.
     */
    public final HipuBasedCommentActivity commentActivity;
    public YdNetworkImageView icon;
    public TextView channelName;
    public TextView subscribeCount;
    public TextView subscribeButton;

    public View channelView;
    public ImageView typeFlag;
    public WebChannelData channelItem;
    public String fromPage;
    /**
     * Passed as the action source to both LogReporter calls.
     */
    public int actionSource = 105;
    /**
     * True while an add request is in flight; further taps on the button are ignored until the
     * callback clears it.
     */
    public boolean subscribing;
    public View bottomDivider;
    public View itemDivider;
    public final View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //网络不通提示
            if (!NetworkUtil.isEnabled()) {
                ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
                return;
            }
            if (subscribing) {
                return;
            }
            // The local flag is checked first. ChannelManager's state catches channels subscribed
            // elsewhere, and the flag is then synced so later checks skip the lookup.
            boolean alreadySubscribed = channelItem.subscribed || ChannelManager.getInstance().isSubscribed(channelItem);
            if (alreadySubscribed) {
                if (!channelItem.subscribed) {
                    channelItem.subscribed = true;
                }
                refreshSubscribe(SubscribeChannelViewHolder.this);
            } else {
                Channel channel = channelItem.toChannel();
                Context context = v.getContext();
                // Inside NewsActivity the activity's current group is used; any other context
                // falls back to the group id from AppConfig.
                String groupId = context instanceof NewsActivity
                        ? ((HipuBaseAppCompatActivity) context).currentGroupId
                        : AppConfig.getInstance().groupId;
                // Set before the request is issued, so a second tap during the call returns early.
                subscribing = true;
                int channelType = ChannelManager.getInstance().getChannelType(groupId);
                ChannelManager.getInstance().addSubscribedChannel(groupId, channel,
                        getCommentActivity(SubscribeChannelViewHolder.this).getActionSrc(), channelType,
                        new ChannelManager.ChannelCallback() {
                            @Override
                            public void onResult(int state, Channel chan) {
                                subscribing = false;
                                // State 0 with a channel is the only outcome that triggers group
                                // handling, and only when the item was not already marked
                                // subscribed; every outcome clears the busy flag.
                                if (state == 0 && chan != null) {
                                    if (!channelItem.subscribed && getCommentActivity(SubscribeChannelViewHolder.this) instanceof Activity) {
                                        ChannelGroupHelper.subscribeChannel(getCommentActivity(SubscribeChannelViewHolder.this), chan, null);
                                    }
                                }
                            }
                        });
                // Logged as soon as the request is sent, without waiting for its result.
                reportCreate(SubscribeChannelViewHolder.this, "docRelatedChannels");
            }
        }
    };
    public final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isEnabled()) {
                ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
                return;
            }
            // Missing data or an empty id makes the tap do nothing.
            if (channelItem != null && !TextUtils.isEmpty(channelItem.id)) {
                openChannelPage();
            }
        }
    };

    public SubscribeChannelViewHolder(View convertView, HipuBasedCommentActivity commentActivity) {
        super(convertView);
        this.commentActivity = commentActivity;
        icon = (YdNetworkImageView) convertView.findViewById(R.id.imgIcon);
        channelName = (TextView) convertView.findViewById(R.id.channelName);
        subscribeCount = (TextView) convertView.findViewById(R.id.subscribeCount);
        subscribeButton = (TextView) convertView.findViewById(R.id.subscribeBtn);
        subscribeButton.setOnClickListener(subscribeClickListener);
        channelView = convertView.findViewById(R.id.channel);
        channelView.setOnClickListener(channelClickListener);
        typeFlag = (ImageView) convertView.findViewById(R.id.typeFlag);
        typeFlag.setVisibility(View.GONE);
        bottomDivider = convertView.findViewById(R.id.bottom_divider);
        itemDivider = convertView.findViewById(R.id.item_divider);
    }

    /**
     * These static accessors let the anonymous listeners reach this holder's members.
     */
    public static void refreshSubscribe(SubscribeChannelViewHolder subscribeChannelViewHolder) {
        subscribeChannelViewHolder.refreshSubscribeState();
    }

    public static HipuBasedCommentActivity getCommentActivity(SubscribeChannelViewHolder subscribeChannelViewHolder) {
        return subscribeChannelViewHolder.commentActivity;
    }

    public void openChannelPage() {
        // A fresh Channel and Card carry only the ids, name and group ids for the log record, so
        // the bound item is not changed.
        Channel channelLog = new Channel();
        channelLog.id = channelItem.id;
        channelLog.fromId = channelItem.fromId;
        channelLog.name = channelItem.name;
        Card cardLog = new Card();
        cardLog.groupId = AppConfig.getInstance().groupId;
        cardLog.groupFromId = AppConfig.getInstance().groupFromId;
        if (commentActivity != null) {
            LogReporter.logChannelCardDetail(commentActivity.getPageEnumId(), actionSource, channelLog, cardLog, null, fromPage, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, null);
        }
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "clickChannel", "docRelatedChannels");
        // Opens the page even when commentActivity is null; only the logging above is skipped in
        // that case.
        ChannelLauncher.searchChannel(commentActivity, channelItem.toChannel());
    }

    public final void refreshSubscribeState() {
        // The item counts as subscribed when either its flag or ChannelManager says so; the flag
        // is only ever raised here, never cleared.
        boolean subscribe = (channelItem != null && (channelItem.subscribed
                || ChannelManager.getInstance().isSubscribed(channelItem)));
        if (subscribe) {
            channelItem.subscribed = true;
        }
        if (channelItem.subscribed) {
            subscribeButton.setText(R.string.booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.book);
            subscribeButton.setBackgroundResource(ThemeManager.getInstance().getSubscribeBackground());
            subscribeButton.setTextColor(ResourceUtil.getColor(R.color.unsubscribe_text_color));
        }
        subscribeButton.setPressed(channelItem.subscribed);
    }

    /**
     * Builds the same log record as openChannelPage, but logs a page event and reports
     * createChannel with the given source.
     */
    public final void reportCreateChannel(String source) {
        Channel channelLog = new Channel();
        channelLog.id = channelItem.id;
        channelLog.fromId = channelItem.fromId;
        channelLog.name = channelItem.name;
        Card cardLog = new Card();
        cardLog.groupId = AppConfig.getInstance().groupId;
        cardLog.groupFromId = AppConfig.getInstance().groupFromId;
        if (commentActivity != null) {
            LogReporter.logPage301Event(commentActivity.getPageEnumId(), actionSource, channelLog, cardLog, null, fromPage, null);
        }
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "createChannel", source);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof NamedEntry) {
            NamedEntry be = (NamedEntry) event;
            // Events are matched by channel name, not by id; a match marks the item subscribed and
            // redraws the button.
            if (be.isEnabled() && TextUtils.equals(be.getName(), channelItem.name)) {
                channelItem.subscribed = true;
                refreshSubscribeState();
            }
        }
    }

    public static void reportCreate(SubscribeChannelViewHolder subscribeChannelViewHolder, String source) {
        subscribeChannelViewHolder.reportCreateChannel(source);
    }

    public void bind(WebChannelData channelItem, String fromPage, boolean showExtraDivider) {
        this.fromPage = fromPage;
        this.channelItem = channelItem;
        icon.setImageUrl(channelItem.image, 4, false);
        channelName.setText(channelItem.name);
        subscribeCount.setText(channelItem.bookCount);
        if (TextUtils.isEmpty(channelItem.firstDocTitle)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            // With no first document title, the bottom margin is set equal to the top margin; the
            // other margins are kept.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.topMargin);
        }
        if (channelItem.type.equals("media")){
            typeFlag.setVisibility(View.VISIBLE);
        }else{
            typeFlag.setVisibility(View.GONE);
        }
        // When false, neither divider's visibility is touched here.
        if (showExtraDivider) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }
        // Called last so the button reflects the newly bound item.
        refreshSubscribeState();
    }

}
