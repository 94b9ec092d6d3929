/*
 * Shows the author row of a Jike card, with avatar, name, publish date, description, follow button
 * and feedback button, for either a UGC author or a we-media channel. bindCard fills the row and
 * keeps the card and NewsCardPresenter, which later click handlers and EventBus subscribers rely
 * on. Follow clicks go to the presenter with followStateListener. Its result toggles the button
 * and posts a NamedEntry, which onEventMainThread in each attached header for the same channel
 * turns into the selected state. The view is subscribed to EventBus only while attached to a
 * window.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelManager;
import unnamed.ResultCallback;
import unnamed.UserDataStore;
import unnamed.ChannelGroupHelper;
import unnamed.DislikeFeedbackProvider;
import unnamed.UgcCard;
import unnamed.ConfigItem;
import unnamed.FollowStateEvent;
import unnamed.ProfileIconUtils;
import unnamed.ResultListener;
import unnamed.NamedEntry;
import unnamed.DateUtils;
import unnamed.ImageUrlBuilder;
import unnamed.ThemeChannelUtil;
import unnamed.NewsCardPresenter;
import unnamed.ItemAnimationCallback;

/**
 * @desc Header视图，包括Follow Button，头像，用户名等信息
 */
public class JikeHeaderView extends YdFrameLayout implements View.OnClickListener {
    /**
     * Last known follow state, mirrored into followButton's selected state by setFollowed and
     * onEventMainThread.
     */
    public boolean followed;
    public JikeCard card;
    public NewsCardPresenter followStrategy;

    public YdRoundedImageView profileImage;
    public ImageView verifiedIcon;
    public YdTextView authorName;
    public YdTextView publishDate;
    public YdTextView authorDesc;
    public YdProgressButton followButton;
    public View feedbackButton;

    /**
     * Defaults to true, so the follow button stays hidden for UGC authors unless this is cleared
     * before binding.
     */
    public boolean followHidden = true;

    public JikeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * card must not be null, since it is read before any check. The row starts GONE with the
     * follow button INVISIBLE and becomes visible only on the UGC-with-info or we-media branch.
     * Theme channel items and UGC cards without info stay hidden.
     */
    public void bindCard(JikeCard card, NewsCardPresenter strategy, int positionInList, boolean firstCard) {
        this.card = card;
        this.followStrategy = strategy;
        setVisibility(GONE);
        followButton.setVisibility(INVISIBLE);
        if (TextUtils.equals(card.channelFromId,Group.FROMID_OLYMPIC)){
            authorName.addStableAttrs(new long[]{2L});
            authorName.setTextColor(getResources().getColor(R.color.white_e6e6e6));
        }
        if (ThemeChannelUtil.isThemeChannelItem(card)){
            setVisibility(GONE);
        }else
        if (card instanceof UgcCard) {
            UgcCard ugcCard = (UgcCard) card;
            if (ugcCard.getUgcInfo() != null) {
                UgcInfo ugcInfo = ugcCard.getUgcInfo();
                setVisibility(VISIBLE);

                profileImage.setOval(true);
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean gifImage = ImageUrlBuilder.isNonStandardImageUrl(ugcInfo.profile);
                profileImage.setImageUrl(ugcInfo.profile, 4, gifImage, true);

                verifiedIcon.setVisibility(INVISIBLE);

                authorName.setText(ugcInfo.nikeName);

                publishDate.setText(DateUtils.formatDate(card.date, getContext(),UserDataStore.getInstance().lastDiffTime));

                authorDesc.setVisibility(INVISIBLE);

                // Authors the presenter marks as special by utk never get a follow button; others
                // go through updateFollowButton, which still hides it while followHidden is set.
                if (strategy != null && strategy.isSpecialType(ugcInfo.utk)) {
                    followButton.setVisibility(INVISIBLE);
                } else {
                    updateFollowButton();
                }
            }
            // Runs even when the UGC card has no info, and uses GONE so the button takes no space
            // in the layout.
            if (followHidden) {
                followButton.setVisibility(GONE);
            }
        }else if (card.weMediaChannel != null) {
            setVisibility(VISIBLE);

            profileImage.setOval(true);
            profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            boolean gifImage = ImageUrlBuilder.isNonStandardImageUrl(card.weMediaChannel.image);
            profileImage.setImageUrl(card.weMediaChannel.image, 4, gifImage, true);

            // The badge image is chosen from the channel's wemediaVPlus value.
            verifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(card.weMediaChannel.wemediaVPlus));

            authorName.setText(card.weMediaChannel.name);

            publishDate.setText(DateUtils.formatDate(card.date, getContext(),UserDataStore.getInstance().lastDiffTime));
            if (!TextUtils.isEmpty(card.weMediaAuthentication)) {
                authorDesc.setVisibility(VISIBLE);
                // For example, an authentication of "X" is shown as " • X".
                authorDesc.setText(" • " + card.weMediaAuthentication);
            } else {
                authorDesc.setVisibility(INVISIBLE);
            }
            // In the we-media branch only the first card gets a follow button; other cards keep it
            // INVISIBLE.
            if (firstCard) {
                updateFollowButton();
            } else {
                followButton.setVisibility(INVISIBLE);
            }
        }

        // Feedback is hidden when the card forbids it or its channelId equals "-994", compared
        // ignoring case.
        feedbackButton.setVisibility((card.newsFeedBackFobidden || "-994".equalsIgnoreCase(card.channelId)) ? GONE : VISIBLE);
    }

    /**
     * Shared result handler for both follow-button clicks. When the second flag is true the button
     * only shows progress. Otherwise the button toggles, the first flag becomes the follow state,
     * and followChannel or cancelFollow broadcasts the change.
     */
    public final ItemAnimationCallback.ResultCallback followStateListener = new ItemAnimationCallback.ResultCallback() {
        @Override
        public void onResult(boolean isContentEffective, boolean isLogin) {
            if (isLogin) {
                followButton.showProgress();
            } else {
                followButton.toggle();
                setFollowed(isContentEffective);

                if (isContentEffective) {
                    followChannel();
                } else {
                    cancelFollow();
                }
            }
        }
    };

    /**
     * Ignores the event unless the bound card is a UgcCard. Only events for this card's utk change the follow
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFollowState(FollowStateEvent event) {
        if (event == null) {
            return;
        }
        if (!(card instanceof UgcCard)) {
            return;
        }
        UgcInfo ugcInfo = ((UgcCard) card).getUgcInfo();
        if (ugcInfo == null) {
            return;
        }
        if (TextUtils.equals(event.utk, ugcInfo.utk)) {
            setFollowed(event.followed);
        }
    }

    /**
     * Acts only for we-media cards whose fromId maps to a known channel with a non-empty id. It
     * copies that id onto the card's channel, copies shareId only when the card has none, and
     * posts an enabled NamedEntry keyed by the channel id.
     */
    public void followChannel() {
        if (followStrategy != null && followStrategy.isWeMediaCard(card)) {
            Channel channel = ChannelManager.getInstance().getChannelByFromId(((JikeCard) card).weMediaChannel.fromId);
            if (channel == null) {
                return;
            }
            if (!TextUtils.isEmpty(channel.id)) {
                ((JikeCard) card).weMediaChannel.id = channel.id;
                if (((JikeCard) card).weMediaChannel.shareId == null && channel.shareId != null) {
                    ((JikeCard) card).weMediaChannel.shareId = channel.shareId;
                }
                EventBus.getDefault().post(new NamedEntry(channel.id, channel.name, true));
            }
        } else if (followStrategy != null && followStrategy.isUgcCard(card)) {

        }
    }

    /**
     * The card's channel id is cleared before the disabled NamedEntry is posted; that entry is
     * keyed by fromId, so onEventMainThread matches it on fromId.
     */
    public final void cancelFollow() {
        if (followStrategy != null && followStrategy.isWeMediaCard(card)) {
            ((JikeCard) card).weMediaChannel.id = "";
            EventBus.getDefault().post(new NamedEntry(((JikeCard) card).weMediaChannel.fromId,
                    ((JikeCard) card).weMediaChannel.name, false));
        } else if (followStrategy != null && followStrategy.isUgcCard(card)) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry nu) {
        if (nu == null) {
            return;
        }
        Channel wc = card.getWeMediaChannel();
        if (wc == null) {
            return;
        }
        if (TextUtils.equals(nu.getId(), wc.fromId) || TextUtils.equals(nu.getId(), wc.id)) {
            followed = nu.isEnabled();
            followButton.setSelected(followed);
            ChannelGroupHelper.resolveChannel(((JikeCard) card).weMediaChannel, true);
        }
    }

    public final void openProfile() {
        // Clicks on the header itself land here and go to the presenter's onCardDislikeAction with
        // a null second argument, so bindCard must have set followStrategy first.
        followStrategy.onCardDislikeAction(card,null);
    }

    public final void updateFollowButton() {
        if (card == null) {
            return;
        }
        // Reads as: if there is no presenter, or the card is neither UGC nor we-media, leave the
        // button as it is.
        if (followStrategy == null || !followStrategy.isUgcCard(card) && !followStrategy.isWeMediaCard(card)) {
            return;
        }
        if (followHidden && followStrategy.isUgcCard(card)) {
            followButton.setVisibility(INVISIBLE);
        } else if (card.display_flag != 0) {

            // With a non-zero display_flag the button stays INVISIBLE until the presenter reports
            // back through bindMediaListener. Only a result whose second flag is false sets the
            // follow state and reveals the button.
            followButton.setVisibility(INVISIBLE);
            followStrategy.bindMediaListener(card, new ItemAnimationCallback.ResultCallback() {
                @Override
                public void onResult(boolean isContentEffective, boolean isLogin) {
                    if (!isLogin) {
                        followed = isContentEffective;
                        setFollowed(followed);
                        followButton.setVisibility(VISIBLE);
                    }
                }
            });
        } else {
            // A display_flag of zero keeps the button INVISIBLE.
            followButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits both subscribers to attached
        // headers; a recycled header reacts for the card it was bound to last.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            openProfile();
        } else if (v == feedbackButton) {
            // A chosen feedback item goes to the presenter's onCardBound with the bound card;
            // nothing happens if no presenter is set.
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, feedbackButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem obj) {
                    if (followStrategy != null) {
                        followStrategy.onCardBound(card, obj);
                    }
                }
            });
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_jike_header_view, this);
        profileImage = findViewById(R.id.header_profile);
        verifiedIcon = findViewById(R.id.header_icon_v);
        authorName = findViewById(R.id.header_author_name);
        publishDate = findViewById(R.id.header_publish_date);
        authorDesc = findViewById(R.id.header_author_desc);
        followButton = findViewById(R.id.header_user_follow);
        // The header itself and the feedback button share onClick, which tells them apart by
        // identity.
        setOnClickListener(this);
        // The unselected state asks the presenter to follow through onCardCommentAction, and the
        // selected state asks it to unfollow through onCardLikeAction. Both report back through
        // followStateListener.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View v) {
                //follow
                followStrategy.onCardCommentAction(card, followStateListener);
            }

            @Override
            public void onClickInSelectedState(View v) {
                //cancel follow
                followStrategy.onCardLikeAction(card, followStateListener);
            }
        });
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);
    }

    /**
     * Keeps the field and the button's selected state in step, so callers use this rather than
     * changing either one alone.
     */
    public final void setFollowed(boolean followed) {
        this.followed = followed;
        this.followButton.setSelected(this.followed);
    }

}
