/*
 * Fills the shared author header of a feed card item and leaves the content area to subclasses
 * through setupContentView and bindContentView. The header takes one of three forms, tried in
 * order: a UgcCard with UgcInfo, a card with mAuthorInfo, or a card with a weMediaChannel. The
 * constructor builds the views and the JikeCardReporter, and setCard then binds the header before
 * the content. Follow clicks go through the reporter into followCallback, which restyles the
 * button and, for we-media cards, posts a NamedEntry on the default EventBus. The two main-thread
 * subscriber methods bring a matching card's follow button into line when such events arrive.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseJikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Context context;
    /**
     * Built once in the constructor; every follow path checks it for null before asking which kind
     * of card is bound or sending a follow or unfollow.
     */
    public JikeCardReporter followManager;
    public JikeCard card;
    /**
     * Last known follow state, written by the we-media branch of bindCard, by
     * refreshFollowButton's callback and by onEventMainThread.
     */
    public boolean followed;

    public ViewGroup headerContainer;
    public YdRoundedImageView profileImage;
    public ImageView verifiedIcon;
    public YdTextView authorName;
    public YdTextView publishDate;
    public YdTextView authorDesc;
    public YdProgressButton followButton;


    /**
     * When true, bindCard keeps the follow button GONE for UGC and author-info cards, and
     * refreshFollowButton hides it for UGC cards without querying the reporter.
     */
    public boolean hideFollowWhenFollowed = true;

    public TextView reviewTag;
    public View reviewDivider;

    // support UGC & WeMedia

    public int sourceId = 1033;
    /**
     * Field initializers run before the constructor body, so the reporter built there always gets
     * these initial values; a subclass that reassigns them afterwards changes only the page and
     * source page sent in doSubscribe.
     */
    public int sourceType = 34;

    /**
     * setupContentView runs before findViews, so a subclass lays out its content before the header
     * views are looked up; because it runs inside this constructor, the subclass's own field
     * initializers have not run yet at that point.
     */
    public BaseJikeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        setupContentView(itemView);
        findViews(itemView);
        followManager = new JikeCardReporter(context, sourceId, sourceType);
    }

    /**
     * A null card is stored but binds nothing, so the views keep whatever the previous card left
     * in them.
     */
    public void setCard(JikeCard card) {
        this.card = card;
        if (card != null) {
            bindCard();
            bindContentView();
        }
    }

    public abstract void setupContentView(View itemView);

    public abstract void bindContentView();

    /**
     * Reacts only to UGC cards whose UgcInfo token equals the event's user token; it restyles the
     * button's text and colours but leaves followed and the button's visibility untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFollowState(FollowStateEvent event) {
        if (event == null || !(card instanceof UgcCard)) {
            return;
        }
        UgcCard ugcCard = (UgcCard) card;
        UgcInfo ugcInfo = ugcCard.getUgcInfo();
        if (ugcInfo == null) {
            return;
        }
        if (TextUtils.equals(event.userToken, ugcInfo.utk)) {
            updateFollowButton(event.followed);
        }
    }

    /**
     * For a we-media card, statistics event 301 is submitted first, even if the lookup or the
     * context check then fails. The channel is then looked up by fromId. Only a found channel with
     * a non-empty id is copied into the card's channel, with its shareId only when the card has
     * none, and announced as a followed NamedEntry. For UGC cards nothing happens.
     */
    public final void doSubscribe() {
        if (followManager != null && followManager.isWeMediaCard(card)) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(301);
            eventBuilder.page(sourceType);
            eventBuilder.srcPage(sourceId);
            eventBuilder.docId(card.id);
            eventBuilder.fromId(card.weMediaChannel.fromId);
            eventBuilder.submit();
            Channel channel = ChannelManager.getInstance().findChannelByFromId(card.weMediaChannel.fromId);
            if (context == null || channel == null) {
                return;
            }
            if (!TextUtils.isEmpty(channel.id)) {
                card.weMediaChannel.id = channel.id;
                if (card.weMediaChannel.shareId == null && channel.shareId != null) {
                    card.weMediaChannel.shareId = channel.shareId;
                }
                EventBus.getDefault().post(new NamedEntry(channel.id, channel.name, true));
            }
            return;
        }
        if (followManager != null && followManager.isUgcCard(card)) {

        }
    }

    /**
     * Clears the we-media channel id to an empty string and announces the unfollow keyed by
     * fromId, because the id is gone; for UGC cards nothing happens.
     */
    public final void doUnsubscribe() {
        if (followManager != null && followManager.isWeMediaCard(card)) {
            card.weMediaChannel.id = "";
            EventBus.getDefault().post(new NamedEntry(card.weMediaChannel.fromId, card.weMediaChannel.name, false));
            return;
        }
        if (followManager != null && followManager.isUgcCard(card)) {
        }
    }

    /**
     * First resets the header to empty: button and header GONE, no description text, no verified
     * icon. This keeps a recycled holder from showing its last card. A card matching none of the
     * three kinds keeps the header hidden, and review state is updated in every case.
     */
    public final void bindCard() {
        followButton.setVisibility(View.GONE);
        headerContainer.setVisibility(View.GONE);
        authorDesc.setText("");
        verifiedIcon.setImageDrawable(null);
        profileImage.setOval(true);
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (card instanceof UgcCard) {
            if (((UgcCard) card).getUgcInfo() != null) {
                headerContainer.setVisibility(View.VISIBLE);
                UgcInfo ugcInfo = ((UgcCard) card).getUgcInfo();
                authorName.setText(ugcInfo.getNikeName());
                String date = TextUtils.isEmpty(card.publishDate) ? card.date : card.publishDate;
                // Drops everything from the last ':' on, so a time ending in 10:30:15 shows as
                // 10:30. A date without ':' shows whole.
                int index = date.lastIndexOf(":");
                publishDate.setText(index >= 0 ? date.substring(0, index) : date);
                profileImage.setImageUrl(ugcInfo.profile, 4, false, true);
                // For a token the reporter allows, the button is hidden without querying;
                // otherwise refreshFollowButton decides.
                if (followManager != null && followManager.isChannelAllowed(ugcInfo.utk)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    refreshFollowButton();
                }
            }
            // Runs even when the UgcInfo is missing and overrides whatever refreshFollowButton
            // just set.
            if (hideFollowWhenFollowed) {
                followButton.setVisibility(View.GONE);
            }

        } else if (card.mAuthorInfo != null) {
            headerContainer.setVisibility(View.VISIBLE);
            authorName.setText(card.mAuthorInfo.getNikeName());
            String date = TextUtils.isEmpty(card.publishDate) ? card.date : card.publishDate;
            int index = date.lastIndexOf(":");
            publishDate.setText(index >= 0 ? date.substring(0, index) : date);
            profileImage.setImageUrl(card.mAuthorInfo.profile, 4, false, true);
            if (followManager != null && followManager.isChannelAllowed(card.mAuthorInfo.utk)) {
                followButton.setVisibility(View.GONE);
            } else {
                refreshFollowButton();
            }
            if (hideFollowWhenFollowed) {
                followButton.setVisibility(View.GONE);
            }

            // The fee text appears only when the card's from field equals that exact literal and
            // docFee is at least 1, so a fee of 0 leaves the description empty.
            if (TextUtils.equals(card.from, "feidian") && card.docFee >= 1) {
                authorDesc.setVisibility(View.VISIBLE);
                authorDesc.setText("稿费" + card.docFee + "元");
            }

        } else if (card.weMediaChannel != null) {
            headerContainer.setVisibility(View.VISIBLE);
            profileImage.setImageUrl(card.weMediaChannel.image, 4, true, true);
            authorName.setText(card.weMediaChannel.name);
            verifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(card.weMediaChannel.wemediaVPlus));
            String date = TextUtils.isEmpty(card.publishDate) ? card.date : card.publishDate;
            int index = date.lastIndexOf(":");
            publishDate.setText(index >= 0 ? date.substring(0, index) : date);
            // INVISIBLE rather than GONE keeps the description's space in the header when there is
            // no authentication text.
            if (!TextUtils.isEmpty(card.weMediaAuthentication)) {
                authorDesc.setVisibility(View.VISIBLE);
                authorDesc.setText(" • " + card.weMediaAuthentication);
            } else {
                authorDesc.setVisibility(View.INVISIBLE);
            }

            followed = ChannelGroupHelper.resolveChannel(card.weMediaChannel, true);
            // With neither an id nor a fromId there is no channel to follow, so the button is
            // hidden.
            if (TextUtils.isEmpty(card.weMediaChannel.id) && TextUtils.isEmpty(card.weMediaChannel.fromId)) {
                followButton.setVisibility(View.GONE);
            } else {
                refreshFollowButton();
            }
            // The selected flag decides which click handler the next tap reaches, so it is kept
            // equal to followed.
            followButton.setSelected(followed);
        }
        updateReviewState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jike_header_view_container:
                openAuthorProfile();
                break;
        }
    }

    /**
     * Matches the entry against either fromId or id, because doSubscribe posts with the channel id
     * while doUnsubscribe posts with fromId. A match updates followed and the selected state so
     * the next tap takes the right path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry entry) {
        if (entry == null) {
            return;
        }
        Channel wemedia = card.getWeMediaChannel();
        if (wemedia != null) {
            if (TextUtils.equals(entry.getId(), wemedia.fromId) || TextUtils.equals(entry.getId(), wemedia.id)) {
                followed = entry.isEnabled();
                followButton.setSelected(followed);
                ChannelGroupHelper.resolveChannel(card.weMediaChannel, true);
            }
        }
    }

    /**
     * Styles the button only, setting text, text colour and background; visibility and the
     * selected flag are left to the callers.
     */
    public final void updateFollowButton(boolean isFollowed) {
        if (isFollowed) {
            followButton.setText(ResourceUtil.getString(R.string.wemedia_booked));
            followButton.setTextColor(ResourceUtil.getColor(R.color.subscribed_text_color));
            followButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            followButton.setText(ResourceUtil.getString(R.string.wemedia_book));
            followButton.setTextColor(ResourceUtil.getColor(R.color.unsubscribe_text_color));
            followButton.setBackgroundResource(ThemeManager.getInstance().getUnsubscribedButtonBackground());
        }
    }

    /**
     * The author's token takes precedence and the we-media fromId is used only without one; with
     * neither, no screen opens.
     */
    public final void openAuthorProfile() {
        if ((card.mAuthorInfo != null) && (!TextUtils.isEmpty(card.mAuthorInfo.utk))) {
            ProfileFeedActivityV2.launchActivity(context, card.mAuthorInfo.utk);
        } else if (card.weMediaChannel != null && !TextUtils.isEmpty(card.weMediaChannel.fromId)) {
            ProfileFeedActivityV2.launchActivity(context, card.weMediaChannel.fromId);
        }
    }

    /**
     * Acts only on UGC or we-media cards. The button is made INVISIBLE, keeping its space. When
     * display_flag is 0 it stays that way; otherwise the reporter's onAppear callback sets
     * followed and shows the button once a result that is not busy arrives. A busy result leaves
     * it invisible.
     */
    public final void refreshFollowButton() {
        if (card == null) {
            return;
        }

        JikeCardReporter reporter = this.followManager;
        if (reporter == null) {
            return;
        }
        if (reporter.isUgcCard(card) || reporter.isWeMediaCard(card)) {
            if (hideFollowWhenFollowed && reporter.isUgcCard(card)) {
                followButton.setVisibility(View.GONE);
            } else {
                final boolean unknowFollow = (card.display_flag == 0);
                if (unknowFollow) {
                    followButton.setVisibility(View.INVISIBLE);
                } else {
                    followButton.setVisibility(View.INVISIBLE);
                    reporter.onAppear(card, new ItemAnimationCallback.ResultCallback() {
                        @Override
                        public void onResult(boolean followed, boolean busy) {
                            if (!busy) {
                                BaseJikeViewHolder.this.followed = followed;
                                updateFollowButton(followed);
                                followButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
    }

    public final void updateReviewState() {
        if (card instanceof ReviewableCard) {
            if (((ReviewableCard) card).isPassReview()) {
                reviewTag.setVisibility(View.GONE);
                reviewDivider.setVisibility(View.GONE);
            } else {
                reviewTag.setVisibility(View.VISIBLE);
                reviewDivider.setVisibility(View.VISIBLE);
                // Background and text colour follow the night-mode setting at bind time; a card
                // that has not passed shows either the failed or the under-review text.
                reviewTag.setBackgroundResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                reviewTag.setTextColor(NightModePrefs.getInstance().isNightMode() ? context.getResources().getColor(R.color.gray_first_nt) : context.getResources().getColor(R.color.gray_first));
                if (((ReviewableCard) card).isReviewFailed()) {
                    reviewTag.setText(context.getResources().getString(R.string.ugc_review_fail));
                } else {
                    reviewTag.setText(context.getResources().getString(R.string.ugc_under_review));
                }
            }
        } else {
            reviewTag.setVisibility(View.GONE);
            reviewDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both follow click paths: a busy result shows the button's progress state, while a
     * final result toggles the selected state, restyles the button and then runs doSubscribe or
     * doUnsubscribe.
     */
    public final ItemAnimationCallback.ResultCallback followCallback = new ItemAnimationCallback.ResultCallback() {
        @Override
        public void onResult(boolean followed, boolean busy) {
            if (busy) {
                followButton.showProgress();
            } else {
                followButton.toggle();
                updateFollowButton(followed);
                if (followed) {
                    doSubscribe();
                } else {
                    doUnsubscribe();
                }
            }
        }
    };

    public final void findViews(View view) {
        headerContainer = (ViewGroup) view.findViewById(R.id.jike_header_view_container);
        profileImage = (YdRoundedImageView) view.findViewById(R.id.header_profile);
        verifiedIcon = (ImageView) view.findViewById(R.id.header_icon_v);
        authorName = (YdTextView) view.findViewById(R.id.header_author_name);
        publishDate = (YdTextView) view.findViewById(R.id.header_publish_date);
        authorDesc = (YdTextView) view.findViewById(R.id.header_author_desc);
        followButton = (YdProgressButton) view.findViewById(R.id.header_user_follow);

        reviewTag = (TextView) view.findViewById(R.id.ugc_state_tag);
        reviewDivider = view.findViewById(R.id.ugc_state_tag_divider);


        headerContainer.setOnClickListener(this);
        // The selected (followed) state routes to onDisappear (unfollow) and the unselected state to
        // onSelect (follow); both report through followCallback.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                followManager.onDisappear(card, followCallback);
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                followManager.onSelect(card, followCallback);
            }
        });
    }
}
