/*
 * Binds a joke card into a list row: summary with a hot or recommended flag, keyword tags, a
 * highlighted comment, an interaction panel and, for user-generated jokes, an author block.
 * Constructors run init, which makes this holder the listener of the panel, the comment view and
 * the row; a subclass then finds its optional views. bind registers on the default EventBus and
 * binds panel and comment before the subclass binds the rest. Taps go to the presenter in
 * actionHelper, but share, comment and like taps on items failing or awaiting review only show a
 * toast. onDetach unregisters and disposes pending work.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.widgets.AmazingCommentView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentLikeEvent;
import unnamed.CommentUtkHelper;
import unnamed.DateUtils;
import unnamed.EmotionHelper;
import unnamed.FollowStateEvent;
import unnamed.FontSizeManager;
import unnamed.FriendCheckUseCase;
import unnamed.ItemAnimationCallback;
import unnamed.JokeCardPresenter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ReviewableCard;
import unnamed.ScreenUtil;
import unnamed.ListStateEvent;
import unnamed.StatisticsEvent;
import unnamed.TextStyleUtils;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserFriendListUseCase;

/**
 * Apart from userInteractionPanel and amazingCommentView, the view fields may stay null when a
 * layout lacks them, so most binding methods test their views with allNonNull or a null check and
 * skip the work when one is missing.
 */
public abstract class AbstractJokeCardViewHolder
        extends BaseItemViewHolderWithExtraData<JokeCard, JokeCardPresenter>
        implements FontSizeManager.FontSizeListener,
        ItemAnimationCallback.ResultCallback,
        View.OnClickListener,
        CardUserInteractionPanel.ShareClickListener,
        CardUserInteractionPanel.CommentClickListener,
        CardUserInteractionPanel.ThumbUpClickListener,
        AmazingCommentView.ThumbUpListener,
        AmazingCommentView.ContentClickListener {
    public final AtomicBoolean cardReady = new AtomicBoolean(false);
    public CardUserInteractionPanel userInteractionPanel;
    public YdRelativeLayout summaryLayout;
    public ExpandableTextView summaryView;
    public ImageView hotFlagView;
    public AmazingCommentView amazingCommentView;
    public ViewGroup tagsContainer;
    public ConstraintLayout ugcContainer;
    public LayoutInflater layoutInflater;
    public YdRoundedImageView ugcRoundView;
    public TextView ugcUserName;
    public TextView ugcText;
    public ImageView ugcSelectImage;
    public YdTextView followButton;
    public TextView ugcStateTag;
    /**
     * This field and pendingRequestDisposable are disposed in onDetach whenever they are non-null.
     */
    public UserFriendListUseCase subscriptionDisposable;
    public FriendCheckUseCase pendingRequestDisposable;
    /**
     * Highlighted comment fetched from the presenter on each bind; when it is null, the
     * blocked-comment check and CommentLikeEvent refreshes are skipped.
     */
    @Nullable
    public Comment currentComment;
    /**
     * Summary text size in dp as first read from the view; captured once while still zero, so
     * every font-size change scales from this base rather than from an already scaled size.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;
    /**
     * Set on the first registerFontListener call so the holder registers with FontSizeManager at
     * most once, however often initSummaryView runs.
     */
    public boolean summaryBound = false;
    /**
     * Handles taps inside the expandable summary: a content tap opens the joke the same way a row
     * tap does, while an expand or collapse tap only reports a statistics event.
     */
    public ExpandableTextView.OnTextContentClickListener summaryClickListener =
            new ExpandableTextView.OnTextContentClickListener() {
                @Override
                public boolean onContentClick() {
                    dispatchContentClick(false);
                    return true;
                }

                @Override
                public boolean onToggleClick(boolean isExpanded) {
                    // One of two event ids is chosen by the new expanded state; the other fields
                    // copy the current item's id, channel, impression id and display scope, read
                    // at the moment of the toggle.
                    int eventId = isExpanded ? 3183 : 3184;
                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(eventId);
                    eb.setAction(17);
                    eb.setPosition(41);
                    eb.setItemId(getIdCard(AbstractJokeCardViewHolder.this).id);
                    eb.setChannelFromId(getChannelCard(AbstractJokeCardViewHolder.this).channelFromId);
                    eb.setChannelId(getTagCard(AbstractJokeCardViewHolder.this).channelId);
                    eb.setImpId(getImpIdCard(AbstractJokeCardViewHolder.this).impId);
                    eb.addParam("display_scope", getScopeCard(AbstractJokeCardViewHolder.this).displayScope);
                    eb.report();
                    return false;
                }
            };

    /**
     * Both constructors call init as soon as the superclass holds the view, so the layout must
     * contain user_interaction_panel and amazing_comment or init fails on the listener calls.
     */
    public AbstractJokeCardViewHolder(View itemView, @Nullable JokeCardPresenter actionHelper) {
        super(itemView, actionHelper);
        init();
    }


    public AbstractJokeCardViewHolder(ViewGroup parent, int layoutRes, JokeCardPresenter actionHelper) {
        super(parent, layoutRes, actionHelper);
        init();
    }

    /**
     * Result of the author lookup that bindUgcCard starts through subscribeAuthor with this holder
     * as callback. On success the follow button is shown and wired to the presenter's follow
     * action; on failure it is hidden.
     */
    @Override
    public void onResult(boolean success, boolean isFollowed) {
        if (success) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item type is checked at tap time, not when the listener was set, because
                    // the holder may have been rebound to a non-UGC card since.
                    if (getFollowCard(AbstractJokeCardViewHolder.this) instanceof UgcJokeCard) {
                        getFollowPresenter(AbstractJokeCardViewHolder.this).onFollowClick(
                                ((UgcJokeCard) getDialogCard(AbstractJokeCardViewHolder.this)), null);
                    }
                }
            });
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    public void setSelectState(ImageView imageView, boolean isSelected) {
        if (allNonNull(imageView)) {
            imageView.setImageDrawable(
                    isSelected ? ProfileIconUtils.getSelectedCircularIcon() : getResources().getDrawable(R.drawable.check));
        }
    }

    /**
     * A followed author gets a disabled button so it cannot be tapped again; an unfollowed one
     * restores the theme's subscribe background and re-enables it. A null view is ignored, which
     * covers layouts without a follow button.
     */
    public void setFollowState(TextView tvFollow, boolean isFollowed) {
        if (allNonNull(tvFollow)) {
            if (isFollowed) {
                tvFollow.setText(getResources().getString(R.string.followed));
                tvFollow.setTextColor(getResources().getColor(R.color.subscribed_text_color));
                tvFollow.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
                tvFollow.setEnabled(false);
            } else {
                tvFollow.setText(getResources().getString(R.string.un_follow));
                tvFollow.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
                tvFollow.setBackgroundResource(ThemeManager.getInstance().getSubscribeBackgroundRes());
                tvFollow.setEnabled(true);
            }
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public void onRecycled() {
    }

    /**
     * Returns true after showing a review toast and false after logging the impression. Because of
     * the short-circuit, a card whose review failed shows only the failure toast, never both.
     */
    @Override
    public boolean onCommentClick() {
        if (showReviewFailedPrompt() || showUnderReviewPrompt()) {
            return true;
        }
        actionHelper.logJokeImpression(item);
        return false;
    }

    @Override
    public void onContentClick() {
        dispatchContentClick(true);
    }

    /**
     * Checks run in order: a blocked comment shows its blocking tip, then the review toasts, and
     * finally editable items are intercepted without any message. Only a card passing all three
     * returns false.
     */
    @Override
    public boolean shouldInterceptThumbUp() {
        if (currentComment != null && CommentUtkHelper.isBlocked(currentComment.mCommentUtk)) {
            ToastUtil.showCustomToast(CommentUtkHelper.getBlockedTip(), false);
            return true;
        }
        if (showReviewFailedPrompt() || showUnderReviewPrompt()) {
            return true;
        }
        return item.isEditAble();
    }

    @Override
    public void onThumbUp() {
        actionHelper.logCommentClick(item);
    }

    /**
     * The subclass must assign summaryLayout first, otherwise nothing here runs and summaryView
     * stays null. The immediate onFontSizeChange call applies the current scale before the first
     * bind.
     */
    public void initSummaryView() {
        if (allNonNull(summaryLayout)) {
            summaryView = findView(R.id.summary);
            summaryView.setOnTextContentClickListener(summaryClickListener);
            hotFlagView = findView(R.id.hotFlag);
            summaryLayout.setOnClickListener(this);
            registerFontListener();
            onFontSizeChange();
        }
    }

    /**
     * Requires ugcContainer to be set; each child lookup may still yield null when the layout
     * lacks that view, which the later binding code tests for.
     */
    public void bindUgcViews() {
        if (allNonNull(ugcContainer)) {
            ugcRoundView = ugcContainer.findViewById(R.id.ugc_round_view);
            ugcUserName = ugcContainer.findViewById(R.id.ugc_user_name);
            ugcText = ugcContainer.findViewById(R.id.ugc_text);
            ugcSelectImage = ugcContainer.findViewById(R.id.ugc_img_select);
            followButton = ugcContainer.findViewById(R.id.user_follow);
            ugcStateTag = ugcContainer.findViewById(R.id.ugc_state_tag);
        }
    }

    public final void registerFontListener() {
        if (summaryBound) {
            return;
        }
        summaryBound = true;
        FontSizeManager.register(this);
    }

    /**
     * Expects ugcStateTag to exist whenever the item is a UgcJokeCard. Cards that passed review
     * hide the tag; the rest show it with night or day styling and either the failed or the
     * under-review text.
     */
    public final void updateUgcStateTag() {
        if (item instanceof UgcJokeCard) {
            UgcJokeCard ugcJokeCard = ((UgcJokeCard) item);
            if (ugcJokeCard.isPassReview()) {
                ugcStateTag.setVisibility(View.GONE);
            } else {
                ugcStateTag.setVisibility(View.VISIBLE);
                if (NightModePrefs.getInstance().isNightMode()) {
                    ugcStateTag.setBackgroundResource(R.drawable.ugc_review_fail_bg_nt);
                    ugcStateTag.setTextColor(getResources().getColor(R.color.gray_first_nt));
                } else {
                    ugcStateTag.setBackgroundResource(R.drawable.ugc_review_fail_bg);
                    ugcStateTag.setTextColor(getResources().getColor(R.color.gray_first));
                }
                if (ugcJokeCard.isReviewFailed()) {
                    ugcStateTag.setText(getResources().getString(R.string.ugc_review_fail));
                } else {
                    ugcStateTag.setText(getResources().getString(R.string.ugc_under_review));
                }
            }
        }
    }

    /**
     * Shows the failure toast and returns true only for reviewable items whose review failed;
     * callers pair it with showUnderReviewPrompt.
     */
    public final boolean showReviewFailedPrompt() {
        if (item instanceof ReviewableCard && ((ReviewableCard) item).isReviewFailed()) {
            ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
            return true;
        }
        return false;
    }

    public final boolean showUnderReviewPrompt() {
        if (item instanceof ReviewableCard && ((ReviewableCard) item).isUnderReview()) {
            ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
            return true;
        }
        return false;
    }

    /**
     * Hot wins over recommended when both bits are set: with tag 6, 6 & 2 == 2 selects the hot
     * icon; tag 4 gives the recommend icon; tag 1 hides the flag.
     */
    public void bindTagAndSummary() {
        if (!allNonNull(hotFlagView, summaryView, item)) {
            return;
        }
        // tag bit 2 marks a hot joke, bit 4 a recommended one
        if ((item.tag & 2) == 2) {
            hotFlagView.setImageResource(R.drawable.joke_tag_hot);
            hotFlagView.setVisibility(View.VISIBLE);
        } else if ((item.tag & 4) == 4) {
            hotFlagView.setImageResource(R.drawable.tag_recommend_small);
            hotFlagView.setVisibility(View.VISIBLE);
        } else {
            hotFlagView.setVisibility(View.GONE);
        }
        boolean docIsVisited = UserDataStore.getInstance().isDocVisited(item.id);
        String summary = item.summary;
        int len = summary.length();
        // Only one trailing newline is removed, so "ab\n\n" becomes "ab\n".
        if (len > 0 && summary.charAt(len - 1) == '\n') {
            summary = summary.substring(0, len - 1);
        }
        // Text is set only when it differs from what the view already holds, so rebinding the same
        // card skips emotion replacement and resetting the view.
        if (!TextUtils.equals(summaryView.getText().toString(), summary)) {
            summaryView.setText(EmotionHelper.replaceEmotionText(summary, summaryView.getTextSize()),
                    true);
        }
        // Read style follows the visited flag on every bind, even when the text was left
        // unchanged.
        TextStyleUtils.applyReadStyle(summaryView, docIsVisited);
    }

    /**
     * Non-UGC items hide the author block. Inside UGCActivity the select icon is shown for
     * editable items and the follow button is hidden. Elsewhere the select icon is hidden, and the
     * follow button appears only when needToShowFollowBtn is set; the presenter is then asked to
     * subscribe the author with this holder as callback.
     */
    public void bindUgcCard() {
        if (!allNonNull(ugcContainer, ugcRoundView, ugcText, ugcUserName, item)) {
            return;
        }
        if (item instanceof UgcJokeCard) {
            final UgcJokeCard ugcCard = (UgcJokeCard) item;
            ugcContainer.setVisibility(View.VISIBLE);
            ugcRoundView.setCircular(true);
            ugcRoundView.setImageUrl(ugcCard.mAuthorInfo.profile, 0, false, true);
            // Avatar and name listeners capture ugcCard from this bind, so a tap reports the card
            // that was shown at that time.
            ugcRoundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAvatarPresenter(AbstractJokeCardViewHolder.this).showProfile(ugcCard, null);
                }
            });
            ugcText.setText(DateUtils.formatDate(getIdCard(AbstractJokeCardViewHolder.this).date, getContext(),
                    UserDataStore.getInstance().lastDiffTime));
            ugcUserName.setText(ugcCard.mAuthorInfo.nikeName);
            ugcUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNamePresenter(AbstractJokeCardViewHolder.this).showProfile(ugcCard, null);
                }
            });
            if (getContext() instanceof UGCActivity) {
                if (ugcSelectImage != null) {
                    ugcSelectImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the item's selected flag, posts ListStateEvent to anyone
                            // following the list state, then redraws the icon from the new flag.
                            JokeCard jokeCard = getToggleCard(AbstractJokeCardViewHolder.this);
                            jokeCard.setSelected(!getSelectCard(AbstractJokeCardViewHolder.this).isSelected());
                            EventBus.getDefault().post(new ListStateEvent());
                            setSelectState(ugcSelectImage, getToggleSelectCard(AbstractJokeCardViewHolder.this).isSelected());
                        }
                    });
                    if (item.isEditAble()) {
                        ugcSelectImage.setVisibility(View.VISIBLE);
                        setSelectState(ugcSelectImage, item.isSelected());
                    } else {
                        ugcSelectImage.setVisibility(View.GONE);
                    }
                }
                if (followButton != null) {
                    followButton.setVisibility(View.GONE);
                }
            } else {
                if (ugcSelectImage != null) {
                    ugcSelectImage.setVisibility(View.GONE);
                }
                if (followButton != null) {
                    if (ugcCard.needToShowFollowBtn) {
                        followButton.setVisibility(View.VISIBLE);
                        if (actionHelper != null) {
                            actionHelper.subscribeAuthor(ugcCard, this);
                        }
                    } else {
                        followButton.setVisibility(View.GONE);
                    }
                }
            }
            updateUgcStateTag();
        } else {
            ugcContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for a null array or any null element; a call with no arguments returns true.
     */
    public final boolean allNonNull(Object... inputs) {
        if (inputs == null) {
            return false;
        }
        for (Object input : inputs) {
            if (input == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers this holder for panel, comment and row taps; it runs once per holder, not once per
     * bind.
     */
    public final void init() {
        userInteractionPanel = itemView.findViewById(R.id.user_interaction_panel);
        userInteractionPanel = findView(R.id.user_interaction_panel);
        userInteractionPanel.setOnThumbUpClickListener(this);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);

        amazingCommentView = findView(R.id.amazing_comment);
        amazingCommentView.setOnAmazingCommentThumbUpListener(this);
        amazingCommentView.setOnAmazingCommentContentClick(this);

        itemView.setOnClickListener(this);
    }

    /**
     * Row and summary-layout taps land here. For an editable item a view with the summary id is
     * ignored; every other tap opens the joke.
     */
    @Override
    public void onClick(View v) {
        if (item.isEditAble() && v.getId() == R.id.summary) {
            return;
        }
        dispatchContentClick(false);
    }

    /**
     * Unregistering is guarded just like registering in bind, so a holder can be bound and
     * detached repeatedly.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pendingRequestDisposable != null) {
            pendingRequestDisposable.dispose();
        }
        if (subscriptionDisposable != null) {
            subscriptionDisposable.dispose();
        }
    }

    /**
     * These accessors return this holder's item or actionHelper at call time; the anonymous
     * listeners read through them, so they see the card currently bound.
     */
    private JokeCard getSelectCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getToggleSelectCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getToggleCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCardPresenter getNamePresenter(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.actionHelper;
    }

    private JokeCard getIdCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getChannelCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getTagCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCardPresenter getAvatarPresenter(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.actionHelper;
    }

    private JokeCard getFollowCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCardPresenter getFollowPresenter(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.actionHelper;
    }

    private JokeCard getDialogCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getImpIdCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    private JokeCard getScopeCard(AbstractJokeCardViewHolder abstractJokeCardViewHolder) {
        return abstractJokeCardViewHolder.item;
    }

    /**
     * Runs on the main thread at priority 100, ahead of lower-priority subscribers. Only an event
     * about the current item's author changes the follow button; a missing event, item or author
     * info ends it early.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null || item == null || item.mAuthorInfo == null) {
            return;
        }
        if (TextUtils.equals(event.userUtk, item.mAuthorInfo.utk)) {
            setFollowState(followButton, event.followed);
        }
    }

    /**
     * While baseTextSize is zero the current size is captured as the base in dp. The scaled dp
     * value is converted back to pixels and set in pixel units, so repeated changes never
     * compound.
     */
    @Override
    public void onFontSizeChange() {
        if (summaryView != null) {
            if (baseTextSize == 0) {
                baseTextSize = ScreenUtil.pxToDp(summaryView.getTextSize());
            }
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ScreenUtil.dpToPx(FontSizeManager.scaleForFont(baseTextSize)));
        }
    }

    public void dispatchContentClick(boolean fromSummaryClick) {
        actionHelper.openJoke(item);

        actionHelper.shareAndLog(item);
    }

    /**
     * Same guard as onCommentClick: true after a review toast, otherwise it logs the share and
     * returns false.
     */
    @Override
    public boolean onShareClick() {
        if (showReviewFailedPrompt() || showUnderReviewPrompt()) {
            return true;
        }
        actionHelper.logJokeShare(item);
        return false;
    }

    /**
     * Order matters: the ready flag is reset and the EventBus registration made before the
     * superclass binds. The panel is then bound with the new card, and the highlighted comment is
     * fetched from the presenter so CommentLikeEvent can match it.
     */
    @Override
    public void bind(JokeCard jokeCard, AdvertisementCardDelegate advertisementCardDelegate) {
        cardReady.set(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.bind(jokeCard, advertisementCardDelegate);
        userInteractionPanel.bind(jokeCard, advertisementCardDelegate);
        currentComment = actionHelper.getAmazingComment(item);
        amazingCommentView.bind(item, currentComment, getLifecycleOwner());
    }

    @Override
    public boolean onThumbUpClick() {
        if (showReviewFailedPrompt() || showUnderReviewPrompt()) {
            return true;
        }
        actionHelper.onLike(item);
        return false;
    }

    /**
     * Rebinds the comment view only when the event names the comment currently shown; other
     * comment ids and a missing comment are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (event == null) {
            return;
        }

        if (currentComment == null || !TextUtils.equals(event.commentId, currentComment.id)) {
            return;
        }
        amazingCommentView.bind(item, currentComment, getLifecycleOwner());
    }

    /**
     * Reuses existing child views, inflates more when needed and hides the surplus. With 2
     * children and 3 keywords, children 0 and 1 are reused and a third view is inflated and added.
     * With 3 children and 1 keyword, child 0 is reused and children 1 and 2 are hidden. A null or
     * empty list hides the container. The click listener is set only on newly inflated views.
     */
    public void bindKeywordTags(View.OnClickListener onClickTagListener) {
        if (!allNonNull(tagsContainer, item)) {
            return;
        }
        List<String> keywords = item.keywords;
        if (keywords == null || keywords.isEmpty()) {
            tagsContainer.setVisibility(View.GONE);
            return;
        }

        final int keywordNum = keywords.size();
        int count = 0;
        for (int index = 0; index < keywordNum; index++) {
            TextView tagView;
            if (index < tagsContainer.getChildCount()) {
                tagView = (TextView) tagsContainer.getChildAt(count);
                tagView.setVisibility(View.VISIBLE);
                count++;
            } else {
                if (layoutInflater == null) {
                    layoutInflater = LayoutInflater.from(getContext());
                }
                tagView = (TextView) layoutInflater.inflate(R.layout.card_joke_tag_item, tagsContainer, false);
                tagView.setOnClickListener(onClickTagListener);
                tagsContainer.addView(tagView);
            }
            final String tag = keywords.get(index);
            tagView.setText(tag);
        }

        final int childCount = tagsContainer.getChildCount();
        // Hiding starts at count, the number of reused children, so views added in this pass stay
        // visible.
        if (keywords.size() < childCount) {
            for (int i = count; i < childCount; i++) {
                TextView tagView = (TextView) tagsContainer.getChildAt(i);
                tagView.setVisibility(View.GONE);
            }
        }
        tagsContainer.setVisibility(View.VISIBLE);
    }

}
