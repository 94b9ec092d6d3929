/*
 * Holds one related-channel row on a comment page. The constructor looks up the row's views and
 * attaches the follow and more listeners, bind fills the views from a RelatedChannel, and
 * refreshFollowState paints the follow button. The listener classes reach the private follow
 * refresh, the create-channel report and the owning activity through the static accessors.
 * onChannelClick reports the click and opens the channel's content list, and onEventMainThread
 * marks the bound channel followed when a successful follow event carries the same name.
 */
package com.wellatro.news.ui.comment.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.ActionReporter;
import unnamed.AppManager;
import unnamed.CardData;
import unnamed.CardViewHolder;
import unnamed.ChannelFollowEvent;
import unnamed.ChannelInfo;
import unnamed.EventTracker;
import unnamed.FollowClickListener;
import unnamed.MoreClickListener;
import unnamed.RelatedChannel;

public class RelatedChannelCard extends CardViewHolder {
    public RelatedChannel channel;
    public YdNetworkImageView channelIcon;
    public TextView titleView;
    public TextView subtitleView;
    public TextView followButton;
    public View followContainer;
    public ImageView mediaIcon;
    public View expandView;
    public View collapseView;
    public boolean following = false;
    public String refer;
    /**
     * Passed unchanged as the channel type argument of both ActionReporter calls.
     */
    public int channelType = 105;
    private HipuBasedCommentActivity activity;
    private View.OnClickListener subscribeListener = new FollowClickListener(this);
    private View.OnClickListener moreClickListener = new MoreClickListener(this);

    // Accessors used by the click listener classes
    public static void callRefreshFollowState(RelatedChannelCard card) {
        card.refreshFollowState();
    }

    public static void callSendCreateChannel(RelatedChannelCard card, String source) {
        card.sendCreateChannel(source);
    }

    public static HipuBasedCommentActivity getActivityOf(RelatedChannelCard card) {
        return card.activity;
    }

    public RelatedChannelCard(View view, HipuBasedCommentActivity activity) {
        super(view);
        this.activity = activity;
        channelIcon = (YdNetworkImageView) view.findViewById(R.id.channelIcon);
        channelIcon.setDisposeImageOnDetach(false);
        titleView = (TextView) view.findViewById(R.id.channelName);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        followButton = (TextView) view.findViewById(R.id.followButton);
        followButton.setOnClickListener(subscribeListener);
        followContainer = view.findViewById(R.id.rightContainer);
        followContainer.setOnClickListener(moreClickListener);
        mediaIcon = (ImageView) view.findViewById(R.id.authIcon);
        // The auth icon starts hidden; bind shows it only for channels whose type is "media".
        mediaIcon.setVisibility(View.GONE);
        expandView = view.findViewById(R.id.expandCh);
        collapseView = view.findViewById(R.id.collapseCh);
    }

    public void bind(RelatedChannel ch, String refer, boolean isExpand) {
        this.refer = refer;
        channel = ch;
        channelIcon.setImageUrl(ch.imageUrl, 4, false);
        titleView.setText(ch.name);
        subtitleView.setText(ch.summary);
        // With no extra info, the follow container's bottom margin is set equal to its top margin;
        // its left and right margins keep their values.
        if (TextUtils.isEmpty(ch.extraInfo)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followContainer.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.topMargin);
        }
        // channel.type must be non-null here, since equals is called on it.
        if (channel.type.equals("media")) {
            mediaIcon.setVisibility(View.VISIBLE);
        } else {
            mediaIcon.setVisibility(View.GONE);
        }
        // Both the expanded and the collapsed state are applied, so a recycled row shows the
        // state it is bound with.
        if (isExpand) {
            expandView.setVisibility(View.VISIBLE);
            collapseView.setVisibility(View.GONE);
        } else {
            expandView.setVisibility(View.GONE);
            collapseView.setVisibility(View.VISIBLE);
        }

        // Runs last, so the button reflects both the channel's own flag and the shared channel
        // store at bind time.
        refreshFollowState();
    }

    /**
     * Reports channel creation with the bound channel's id, refId and name, plus the application's
     * last source id and tag. The report is skipped when there is no activity, but the tracking
     * event is always sent with the caller's source label.
     */
    private void sendCreateChannel(String source) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.id = channel.id;
        channelInfo.refId = channel.refId;
        channelInfo.name = channel.name;
        CardData cardData = new CardData();
        cardData.sourceId = HipuApplication.getInstance().lastSourceId;
        cardData.sourceTag = HipuApplication.getInstance().lastSourceTag;
        if (activity != null)
            ActionReporter.reportCreateChannel(activity.getPageType(), channelType, channelInfo, cardData, null, refer, null);

        EventTracker.trackEventWithSource(activity, "createChannel", source);
    }

    private void refreshFollowState() {
        // A channel counts as followed if its own flag is set or the app's channel store already
        // contains it. A store hit is written back to channel.followed, so here the flag only
        // moves from false to true.
        boolean following = channel != null && (channel.followed || AppManager.getInstance().getChannelStore().contains(channel));
        if (following) {
            channel.followed = true;
        }
        if (channel.followed) {
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following, 0, 0, 0);
            followButton.setText(R.string.following);
            followButton.setTextColor(followButton.getResources().getColor(R.color.blue_style_4));
        } else {
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow, 0, 0, 0);
            followButton.setText(R.string.follow);
            followButton.setTextColor(followButton.getResources().getColor(R.color.blue_style_8));
        }
        // The pressed state mirrors the followed flag, so the button keeps a pressed look while
        // following.
        followButton.setPressed(channel.followed);
    }

    /**
     * Opens the bound channel's content list with list type 3 when the channel has no id and 0
     * otherwise. Before that it reports the click (only when an activity is present) and tracks it
     * under the "docRelatedChannels" source.
     */
    public void onChannelClick() {
        int type;
        if (TextUtils.isEmpty(channel.id)) {
            type = 3;
        } else {
            type = 0;
        }
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.id = channel.id;
        channelInfo.refId = channel.refId;
        channelInfo.name = channel.name;

        CardData cardData = new CardData();
        cardData.sourceId = HipuApplication.getInstance().lastSourceId;
        cardData.sourceTag = HipuApplication.getInstance().lastSourceTag;
        if (activity != null)
            ActionReporter.reportClickChannel(activity.getPageType(), channelType, channelInfo, cardData, null, refer, null);

        EventTracker.trackEventWithSource(activity, "clickChannel", "docRelatedChannels");

        ContentListActivity.launch(activity, channel.toChannel(), type);
    }

    public void onEventMainThread(ChannelFollowEvent event) {
        if (event instanceof ChannelFollowEvent) {
            if (event.isSuccess()) {
                // Matches by channel name, not id, so a row whose channel has the same name as the
                // followed one is updated.
                if (TextUtils.equals(event.getChannelName(), channel.name)) {
                    channel.followed = true;
                    refreshFollowState();
                }
            }
        }
    }
}
