/*
 * Binds the search-result we-media card inside a BaseViewHolder, adding a follow (book) button to
 * the avatar, badge and name. bindItem stores the card and its channel and fills the views. A tap
 * on the root opens the profile and reports it, while a tap on the button runs checkFollowState.
 * That method reports each state change through followCallback, which updates the button only when
 * the reported id matches the bound channel. To follow, it books the channel into group "g181"
 * through ChannelManager and dispatches a follow statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import unnamed.NetUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ImageUrlBuilder;
import unnamed.ProfileIconUtils;
import unnamed.SearchActionTracer;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;
import unnamed.WeMediaCardContract;

public class SearchResultWeMediaViewHolder extends BaseViewHolder<SearchResultWeMediaCard>
        implements View.OnClickListener {
    /**
     * The view fields are final and set once in the constructor. card and channel change on each
     * bindItem call.
     */
    public final YdRoundedImageView image;
    public final ImageView verifiedIcon;
    public final YdTextView nameText;

    public YdProgressButton bookButton;
    public SearchResultWeMediaCard card;
    public Channel channel;

    /**
     * The root view and the book button share this listener, and onClick tells them apart by id.
     * The button starts unselected.
     */
    public SearchResultWeMediaViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_search_result_wemeida);
        image = findView(R.id.image);
        verifiedIcon = findView(R.id.image_v_icon);
        nameText = findView(R.id.name);
        findView(R.id.root).setOnClickListener(this);

        bookButton = findView(R.id.book_wemedia);
        bookButton.setSelected(false);
        bookButton.setOnClickListener(this);
    }

    /**
     * Same flow as the card view's version: the profile opens only when a channel exists, and the
     * event is always dispatched with the same codes.
     */
    public final void openProfileAndReport() {
        Channel wemediaChannel = card.weMediaChannel;
        String itemPos = card.impId;
        if (wemediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), wemediaChannel.fromId);
        }
        String listDocId = "";
        Channel channel = ChannelManager.getInstance().findChannel(((Card) card).channelFromId);
        if (channel != null) {
            listDocId = channel.id;
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPage(38);
        builder.setCard(714);
        builder.setFromId(((Card) card).channelFromId);
        builder.setChannelId(listDocId);
        builder.setImpId(itemPos);
        builder.dispatch();
    }

    @Override
    public void onClick(View v) {
        // Only the root view and book_wemedia are registered, so any other id here means the root
        // was tapped.
        if (v.getId() != R.id.book_wemedia) {
            SearchActionTracer.getInstance().createPendingEventId();
            SearchActionTracer.getInstance().setCurSearchEntry("search_card_wemedia");

            openProfileAndReport();
        } else {
            // The adapter position is passed on and ends up as the position in the follow
            // statistics event.
            checkFollowState(getAdapterPosition(), followCallback);
        }
    }

    @Override
    public void bindItem(SearchResultWeMediaCard card) {
        // The card is stored before the null check. With a null channel, the views keep their
        // previous contents, follow taps report (null, false, false), and followCallback ignores
        // them.
        this.card = card;
        channel = this.card.weMediaChannel;
        if (channel == null) {
            return;
        }

        loadImage(image, card.weMediaImgUrl, 4);
        if (verifiedIcon != null) {
            // Uses the small round verify icon rather than the V-plus icon used by the card view.
            verifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(channel.wemediaVPlus));
        }
        nameText.setText(this.card.weMediaName);
    }

    /**
     * Static, so it relies on no holder state. The third setImageUrl argument comes from
     * ImageUrlBuilder.isNonStandardImageUrl rather than a prefix test. When loading isn't
     * possible, only profile_default is set.
     */
    public static void loadImage(YdNetworkImageView imageView, String url, int defaultResID) {
        imageView.setVisibility(View.VISIBLE);
        if (NetUtil.canLoadImage() && !TextUtils.isEmpty(url)) {
            imageView.setImageUrl(url, defaultResID, ImageUrlBuilder.isNonStandardImageUrl(url));
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Every path reports through callback, which may be null, with the arguments (id, inProgress,
     * isFollowed). An already-followed channel reports followed without booking. Otherwise
     * progress is reported first, then the outcome.
     */
    public void checkFollowState(final int position, final WeMediaCardContract.FollowCallback callback) {
        if (channel == null) {
            if (callback != null)
                callback.onFollowStateChanged(null, false, false);
            return;
        }
        // fromId is preferred and id is the fallback. For example, fromId "" and id "c1" give
        // "c1". If both are empty, the method reports (null, false, false) and stops.
        final String finalId = TextUtils.isEmpty(channel.fromId) ? channel.id
                : channel.fromId;
        if (TextUtils.isEmpty(finalId)) {
            if (callback != null)
                callback.onFollowStateChanged(null, false, false);
            return;
        }
        // A channel that ChannelManager already knows counts as followed, so nothing is booked and
        // no event is sent.
        if (ChannelManager.getInstance().findChannel(finalId) != null) {
            //已关注
            if (callback != null)
                callback.onFollowStateChanged(finalId, false, true);
        } else {
            // In-progress is reported before booking, so the button shows progress while
            // bookChannel runs.
            if (callback != null)
                callback.onFollowStateChanged(finalId, true, false);
            // If the group is missing from the user data cache, not-followed is reported and the
            // method returns without booking or dispatching the event.
            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
            if (group == null) {
                if (callback != null)
                    callback.onFollowStateChanged(finalId, false, false);
                return;
            }
            List<Channel> listChannels = ChannelManager.getInstance().getChannelsInGroup("g181");
            // The position argument is the current number of channels in the group, or 0 when that
            // list is null; five channels give 5.
            ChannelManager.getInstance().bookChannel(group.id, channel, "wemediaSearchResult", listChannels != null ? listChannels.size() : 0, new ChannelManager.ChannelCallback() {
                @Override
                public void onResult(int i, Channel result) {
                    // Success needs result code 0 and the channel must then be found as booked. If
                    // either check fails, not-followed is reported.
                    boolean isSucc = (i == 0);
                    if (isSucc && ChannelManager.getInstance().findBookedChannel(finalId) != null) {
                        //关注成功
                        if (callback != null)
                            callback.onFollowStateChanged(finalId, false, true);
                    } else {
                        //关注失败
                        if (callback != null)
                            callback.onFollowStateChanged(finalId, false, false);
                    }
                }
            });
            //此处埋点
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
            // This event is dispatched once bookChannel returns and does not depend on the booking
            // result. The channel id falls back to fromId when id is empty, and "focus" is the
            // string "True" or "False" from isFocused.
            builder.setCard(118);
            builder.setFromId(channel.fromId);
            builder.setChannelName(channel.name);
            builder.setChannelId(TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id);
            builder.setPosition(String.valueOf(position));
            builder.addCustomParam("focus", ChannelManager.getInstance().isFocused() ? "True" : "False");
            builder.dispatch();
        }
    }

    /**
     * Does nothing without a bound channel. A channel with neither fromId nor id always resets the
     * button to enabled content. Otherwise the callback reacts only when cid equals fromId or id,
     * so reports for a different channel leave the button unchanged.
     */
    public final WeMediaCardContract.FollowCallback followCallback = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String cid, boolean inProgress, boolean isFollowed) {
            if (channel == null)
                return;
            if (TextUtils.isEmpty(channel.fromId) && TextUtils.isEmpty(channel.id)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.showContent();
            } else if (TextUtils.equals(channel.fromId, cid) ||
                    TextUtils.equals(channel.id, cid)) {
                // In progress disables the button and shows its spinner. Followed disables and
                // unselects it, then toggles it. Any other state re-enables it and shows its
                // content.
                if (inProgress) {
                    bookButton.setEnabled(false);
                    bookButton.showProgress();
                } else if (isFollowed) {
                    bookButton.setEnabled(false);
                    bookButton.setSelected(false);
                    bookButton.toggle();
                } else {
                    bookButton.setEnabled(true);
                    bookButton.setSelected(false);
                    bookButton.showContent();
                }
            }
        }
    };
}
