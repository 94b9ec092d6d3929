/*
 * Binds the source row of a video live card: name, avatar, verified icon and a subscribe button.
 * bindCard fills the views and builds a Channel from the card's source fields, which the click
 * handlers then read, so it must run before any click. UGC authors are followed or unfollowed
 * through UgcFollowHandler with this holder as callback (onResult). Other sources are added to or
 * removed from channels through ChannelManager, and a successful add posts a NamedEntry that
 * onEventMainThread handles.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoLiveSourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemAnimationCallback.ResultCallback, YdProgressButton.OnButtonClickListener {
    public final Context context;
    public final TextView sourceNameView;
    public final YdRoundedImageView sourceImageView;
    public final YdNetworkImageView sourceVIconView;
    public final YdProgressButton subscribeButton;

    /**
     * Set by bindCard; the click handlers read it without a null check.
     */
    public VideoLiveCard videoCard;
    /**
     * Built by bindCard from the card's source fields; its id is rewritten after subscribe and
     * unsubscribe results.
     */
    public Channel channel;
    public final SourceClickHandler sourceClickHandler;
    public final UgcFollowHandler followHelper;
    /**
     * Follow state of a UGC author, changed only by non-silent onResult calls; it chooses between
     * follow and unfollow.
     */
    public boolean subscribedState;
    public final View sourceLayout;

    public VideoLiveSourceViewHolder(View v) {
        super(v);
        context = v.getContext();
        sourceNameView = (TextView) v.findViewById(R.id.source_name);
        sourceImageView = (YdRoundedImageView) v.findViewById(R.id.source_image);
        sourceImageView.setOval(true);
        sourceVIconView = (YdNetworkImageView) v.findViewById(R.id.source_v_icon);
        subscribeButton = (YdProgressButton) v.findViewById(R.id.subscribeBtn);
        sourceLayout = v.findViewById(R.id.source);

        sourceClickHandler = new VideoCardActionHandler(v.getContext());
        followHelper = new UgcFollowHandler(v.getContext());
        // Only the subscribe button is wired here; bindCard attaches the name and avatar click
        // listeners depending on the card's data.
        subscribeButton.setOnButtonClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.source_image:
            case R.id.source_name:
                // 不支持自媒体点击权限
                if ("source".equalsIgnoreCase(videoCard.authorDType)) {
                    return;
                }
                // A source click is handled only from an Activity context, and it is reported
                // after the handler runs.
                if (itemView.getContext() instanceof Activity) {
                    sourceClickHandler.onSourceClick(videoCard);
                    reportWeMediaClick(context);
                }
                break;
        }
    }

    @Override
    public void onClickInSelectedState(View button) {
        // Unsubscribing needs a network connection; without one a toast is shown and nothing
        // changes.
        if (!ConnectivityUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }
        // Removal runs only for a booked channel with an id, and it stops silently if group g181
        // is not cached.
        if (isChannelSubscribed(channel) && !TextUtils.isEmpty(channel.id)) {
            if (UserDataStore.getInstance().getUserDataCache().getGroupById("g181") == null) {
                return;
            }
            subscribeButton.showProgress();
            ChannelManager.getInstance().removeChannel(channel,
                    new ChannelManager.ChannelOperationListener() {
                        @Override
                        public void onResult(int requestId) {
                            // A result of 0 counts as success: the channel id falls back to its
                            // fromId and the button flips back; any other result just ends the
                            // progress state.
                            if (requestId == 0) {
                                // 取消操作
                                channel.id = channel.fromId;
                                subscribeButton.toggle();
                            } else {
                                subscribeButton.showContent();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClickInUnSelectedState(View button) {
        // Cards with UGC info take the follow path, with the result delivered to onResult; the
        // channel path below is skipped.
        if (videoCard.getUgcInfo() != null) {
            if (subscribedState) {
                subscribeButton.showProgress();
                followHelper.unfollow(videoCard, this);
            } else {
                subscribeButton.showProgress();
                followHelper.follow(videoCard, this);
            }
            return;
        }
        // A we-media channel goes into group g181, and the add is aborted if that group is not
        // cached; other channels go into the current group of a NewsActivity host, or a null group
        // id elsewhere.
        final boolean newFolder = Channel.isWeMediaChannel(channel);
        Context hostContext = itemView.getContext();
        String currGroupId = null;
        if (hostContext instanceof NewsActivity) {
            currGroupId = ((HipuBaseAppCompatActivity) hostContext).currentGroupId;
        }
        String actionSrc = "";
        if (hostContext instanceof HipuBasedCommentActivity) {
            actionSrc = ((HipuBasedCommentActivity) hostContext).getActionSrc();
        }
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
        if (newFolder && group == null) {
            return;
        }
        subscribeButton.showProgress();
        ChannelManager.getInstance().addChannel(newFolder ? group.id : currGroupId, channel, actionSrc,
                ChannelManager.getInstance().getGroupFromId(currGroupId), new ChannelManager.ChannelCallback() {

                    @Override
                    public void onResult(int requestId, Channel c) {
                        // Success posts a NamedEntry, which onEventMainThread uses to select the
                        // button and store the new id; failure ends the progress state.
                        if (requestId == 0) {
                            EventBus.getDefault().post(new NamedEntry(c.id, c.name, true));
                        } else {
                            subscribeButton.showContent();
                        }
                        if (newFolder) {
                            return;
                        }
                        // For non-we-media channels the result also picks a message: 0 subscribes
                        // and shows success, codes above 699 such as 700 get an error toast for
                        // that code, and others such as 500 show the create-failed text.
                        if (requestId == 0) {
                            if (hostContext instanceof Activity) {
                                ChannelGroupHelper.subscribeChannel(
                                        (Activity) hostContext, c, null);
                            }
                            ToastUtil.showToast(R.string.book_channel_suc_tip, true);
                        } else if (requestId > 699) {
                            ToastUtil.showErrorToast(requestId);
                        } else {
                            ToastUtil.showToast(R.string.create_channel_failed, false);
                        }
                    }
                });
        // The we-media log event is sent as soon as the request starts, without waiting for its
        // result.
        if (newFolder) {
            Card card = new Card();
            card.groupFromId = AppConfig.getInstance().groupFromId;
            card.groupId = AppConfig.getInstance().groupId;
            card.cType = "video_live";
            LogReporter.logPage301Event(34, 0, channel, card, null, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Every NamedEntry toggles the button, even one for another channel; only an enabled entry
        // whose name equals this channel's name marks it selected and hands over its id.
        if (event instanceof NamedEntry) {
            subscribeButton.toggle();
            NamedEntry entry = (NamedEntry) event;
            if (entry.isEnabled()) {
                if (TextUtils.equals(entry.getName(), channel.name)) {
                    subscribeButton.setSelected(true);
                    channel.id = entry.getId();
                }
            }
        }
    }

    public void bindCard(VideoLiveCard card) {
        videoCard = card;
        // A null card returns before any view is updated, so the views keep their previous
        // content.
        if (videoCard == null) {
            return;
        }
        UgcInfo ugcInfo = videoCard.getUgcInfo();
        boolean hasUgc = ugcInfo != null;
        boolean weMediaExist = videoCard.getWeMediaChannel() != null;
        // The name prefers the we-media channel, then the UGC nickname, then the plain source;
        // only the plain source makes the name clickable, and with none of them the text is left
        // as it was.
        if (weMediaExist) {
            sourceNameView.setText(videoCard.getWeMediaChannel().name);
        } else if (hasUgc) {
            sourceNameView.setText(videoCard.getUgcInfo().nikeName);
        } else if (!TextUtils.isEmpty(videoCard.source)) {
            sourceNameView.setText(videoCard.source);
            sourceNameView.setOnClickListener(this);
        }

        // A UGC profile URL starting with http is loaded with the big-picture flag; otherwise the
        // card's source picture is shown, made clickable and paired with the verified icon.
        if (hasUgc && !TextUtils.isEmpty(videoCard.getUgcInfo().profile)) {
            boolean is_big_pic = videoCard.getUgcInfo().profile.startsWith("http");
            sourceImageView.setImageUrl(videoCard.getUgcInfo().profile, 4, is_big_pic);
        } else {
            sourceImageView.setImageUrl(videoCard.sourcePic, 4, false);
            sourceImageView.setOnClickListener(this);

            // 显示大V
            sourceVIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(videoCard.weMediaPlusV));
        }

        // The channel must exist before updateSubscribeState reads it; for UGC the follow state is
        // then checked and reported to onResult.
        channel = buildChannelFromSource();
        updateSubscribeState();
        if (hasUgc) {
            followHelper.checkFollowState(videoCard, this);
        }

        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
        // The whole source row is hidden unless the current group is cached and allows booking.
        if (group == null || !group.docBookable) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    public final Channel buildChannelFromSource() {
        String sourceString = "";
        if (!TextUtils.isEmpty(videoCard.sourceName)) {
            sourceString = videoCard.sourceName;
        } else if (!TextUtils.isEmpty(videoCard.source)) {
            sourceString = videoCard.source;
        }

        Channel channel = new Channel();
        channel.name = sourceString;
        channel.image = videoCard.sourcePic;

        // If ChannelManager already has a channel for the source id, that channel's id is used;
        // otherwise the raw source id is kept.
        Channel c = ChannelManager.getInstance().findChannel(videoCard.sourceId);
        if (c == null) {
            channel.id = videoCard.sourceId;
        } else {
            channel.id = c.id;
        }
        channel.fromId = videoCard.sourceFromId;
        channel.type = videoCard.sourceType;
        channel.summary = videoCard.sourceSummary;
        return channel;
    }

    /**
     * Null-safe version of checkChannelSubscribed; a null channel counts as not booked.
     */
    public final boolean isChannelSubscribed(Channel channel) {
        if (channel == null) {
            return false;
        }
        return ChannelManager.getInstance().isChannelBooked(channel);
    }

    public final void updateSubscribeState() {
        // 判断是不是自媒体，是的话不显示具体选项
        if ("source".equalsIgnoreCase(videoCard.authorDType)) {
            // INVISIBLE keeps the button's space in the layout, and the selection state is left as
            // it was.
            subscribeButton.setVisibility(View.INVISIBLE);
            return;
        }
        if (checkChannelSubscribed(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
    }

    /**
     * Unlike isChannelSubscribed, this does no null check; its caller passes the channel that
     * bindCard has just built.
     */
    public final boolean checkChannelSubscribed(Channel channel) {
        return ChannelManager.getInstance().isChannelBooked(channel);
    }

    public void reportWeMediaClick(Context activity) {
        // Only we-media channels are logged, with the channel's fromId as env_channel_id and the
        // current group ids on a video_live card.
        if (Channel.isWeMediaChannel(channel)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("env_channel_id", channel.fromId);
            Card card = new Card();
            card.cType = "video_live";
            card.groupFromId = AppConfig.getInstance().groupFromId;
            card.groupId = AppConfig.getInstance().groupId;
            LogReporter.logChannelCardDetail(34, 0, channel, card,
                    null, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, contentValues);
        }
    }

    @Override
    public void onResult(boolean success, boolean silent) {
        // Silent results refresh the button but leave subscribedState unchanged, so the next click
        // still follows or unfollows based on the last non-silent result.
        if (!silent) {
            subscribedState = success;
        }
        subscribeButton.toggle();
        subscribeButton.setSelected(success);
    }
}
