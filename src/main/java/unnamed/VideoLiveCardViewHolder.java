/*
 * Binds a VideoLiveCard to a video list item: a cover sized to the screen width and the card's
 * aspect ratio, a praise animation with its count, the comment count, author avatar and follow
 * button, the title, and optional theme, location, hot-event, music and collection rows. bind
 * stores the card in a field that every other method reads, so it has to run before any click
 * arrives; several handlers use the card without a null check. One onClick switch routes each
 * tapped view to navigation, follow, praise, comments or share, and most branches send a
 * statistics event. The result of callback.getSource() selects behaviour in several places, and
 * onResult keeps the follow state that the next follow tap reads.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.news.ui.content.video.vine.view.VineSwipeLeftDetectView;
import com.wellatro.news.ui.newslist.data.ThemeVineInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.vine.view.VineFloatView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class VideoLiveCardViewHolder extends BaseItemView<VideoLiveCard> implements View.OnClickListener,
        CardHandler<VideoLiveCard>, ItemAnimationCallback.ResultCallback, AttachListener,
        CardHolder2<VideoLiveCard> {

    /**
     * Null until the first bind; a null video passed to bind leaves the previous card in place.
     */
    public VideoLiveCard card;

    public final FloatPraiseView floatPraiseView;
    public final VineFloatView floatView;
    public final YdNetworkImageView coverImage;
    public final LottieAnimationView praiseAnimation;
    public final TextView praiseCountView;
    public final TextView commentCountView;
    public final YdRoundedImageView sourceIconView;
    public final YdNetworkImageView verifiedIconView;
    public final TextView sourceNameView, sourceDateView;
    public final ExpandableTextView titleView;
    public final TextView openAppView;
    public final TextView subscribeButton;
    public final TextView themeView;
    public final TextView locationView;
    public final TextView musicView;

    public boolean showOpenApp = false;
    /**
     * Last follow state received by onResult with isUpdateServer false; the subscribe tap reads it
     * to choose between unfollow and follow.
     */
    public boolean subscribed;
    public TextView hotEventView;
    /**
     * Assigned only when the animation view has a context; onPraiseClick calls it directly.
     */
    public SuperLikeHandler superLikeHandler;

    public final View bottomRow;
    public final TextView collectionTitleView;
    public final ImageView collectionArrowView;

    public final CardVoteHandler presenter;
    public final VideoCardActionHandler cardReporter;

    public final UgcFollowHandler subscribeHelper;

    /**
     * Last cover size applied by adjustImageSize, in pixels; it is compared with the new size so
     * an unchanged size skips the relayout.
     */
    public int imageWidth;
    public int imageHeight;

    public VideoLiveCardViewHolder(View itemView) {
        super(itemView);

        floatView = (VineFloatView) itemView.findViewById(R.id.fullVideo);
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.videoImage);
        praiseAnimation = (LottieAnimationView) itemView.findViewById(R.id.praiseLottie);
        praiseCountView = (TextView) itemView.findViewById(R.id.praiseCount);
        commentCountView = (TextView) itemView.findViewById(R.id.commentCount);
        sourceIconView = (YdRoundedImageView) itemView.findViewById(R.id.sourceIcon);
        verifiedIconView = (YdNetworkImageView) itemView.findViewById(R.id.sourceIconV);
        sourceNameView = (TextView) itemView.findViewById(R.id.sourceName);
        sourceDateView = (TextView) itemView.findViewById(R.id.source_date);
        titleView = (ExpandableTextView) itemView.findViewById(R.id.title);
        openAppView = (TextView) itemView.findViewById(R.id.openApp);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        themeView = (TextView) itemView.findViewById(R.id.openTheme);
        locationView = (TextView) itemView.findViewById(R.id.openLocaion);
        hotEventView = (TextView) itemView.findViewById(R.id.openVineZhuanTiPage);
        musicView = (TextView) itemView.findViewById(R.id.music);
        bottomRow = itemView.findViewById(R.id.bottom_row);
        collectionTitleView = (TextView) itemView.findViewById(R.id.collection_title);
        collectionArrowView = (ImageView) itemView.findViewById(R.id.video_collection_arrow);

        VineSwipeLeftDetectView swipeLeftDetectView = (VineSwipeLeftDetectView) itemView.findViewById(R.id.swipeLeftDetector);

        floatPraiseView = (FloatPraiseView) itemView.findViewById(R.id.floatPraise);

        // Swipes go to onSwipeLeft, which opens the author page the same way a name tap does.
        swipeLeftDetectView.setOnSwipeLeftListener(this);
        coverImage.setOnClickListener(this);
        sourceNameView.setOnClickListener(this);

        itemView.findViewById(R.id.commentPart).setOnClickListener(this);
        itemView.findViewById(R.id.sharePart).setOnClickListener(this);
        itemView.findViewById(R.id.vineItem).setOnClickListener(this);
        praiseAnimation.setOnClickListener(this);
        sourceIconView.setOnClickListener(this);
        openAppView.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        themeView.setOnClickListener(this);
        sourceIconView.setRoundedEnabled(true);
        hotEventView.setOnClickListener(this);
        bottomRow.setOnClickListener(this);

        praiseAnimation.setAnimation("anims/vine/vine_praise.json");
        praiseAnimation.loop(false);
        // The animation does not loop, and when it ends the view is put back on the final frame
        // that matches the highlight state stored in its tag.
        praiseAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boolean state = (boolean) praiseAnimation.getTag(R.id.tag_highlight);
                setPraiseState(state, false);
            }
        });
        // The tag needs a value before any end event, because the boolean cast in onAnimationEnd
        // would throw NullPointerException when unboxing a null tag.
        praiseAnimation.setTag(R.id.tag_highlight, false);

        // The holder is passed to the vote presenter as the CardHandler.
        presenter = new CardVoteHandler(this);
        cardReporter = new VideoCardActionHandler(itemView.getContext());
        subscribeHelper = new UgcFollowHandler(itemView.getContext());

        if (praiseAnimation.getContext() != null ) {
            superLikeHandler = new SuperLikeHandler(praiseAnimation, praiseAnimation.getContext());
        }
    }

    @Override
    public void onSwipeLeft() {
        reportSourceClick(card, false, true);
    }
    /**
     * Returns true for every source except 2; for source 2, reportSourceClick neither navigates
     * nor reports.
     */
    public final boolean isNormalSource() {
        return callback.getSource() != 2;
    }

    /**
     * Returns true for every source except 6. Source 6 gets sub type 6005, a collection arrow
     * rotated to -90, and an in-place collection view when the bottom row is tapped.
     */
    public final boolean isCollectionSource() {
        return callback.getSource() != 6;
    }

    /**
     * A null card blocks without a toast. The under-review check runs first, so a card flagged
     * both ways shows only the under-review prompt.
     */
    public final boolean isBlockedByReview() {
        if (card == null) {
            return true;
        }

        if (card.isUnderReview()) {
            ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
            return true;
        }

        if (card.isReviewFailed()) {
            ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
            return true;
        }

        return false;
    }

    /**
     * A running animation is cancelled first so it cannot finish on the old state. The tag records
     * the target state, which onAnimationEnd reapplies. Without animation, highlighted jumps to
     * the last frame (1) and not highlighted sits at 0.001, near the first frame. With animation,
     * highlighting starts from 0.001.
     */
    public final void setPraiseState(boolean highlight, boolean playAnimation) {
        if (praiseAnimation.isAnimating()) {
            praiseAnimation.cancelAnimation();
        }

        praiseAnimation.setTag(R.id.tag_highlight, highlight);
        if (playAnimation) {
            praiseAnimation.setProgress(highlight ? 0.001f : 1f);
            praiseAnimation.playAnimation();
        } else {
            praiseAnimation.setProgress(highlight ? 1f : 0.001f);
        }
    }

    public FloatPraiseView getFloatPraiseView() {
        return floatPraiseView;
    }

    /**
     * Cuts the date at its last colon, so "x:y:z" becomes "x:y". A null, empty or colon-free date
     * gives "".
     */
    public final String getDatePrefix() {
        String datePrefix = "";
        if (card != null && !TextUtils.isEmpty(card.date) && card.date.contains(":")) {
            datePrefix = card.date.substring(0, card.date.lastIndexOf(":"));
        }
        return datePrefix;
    }
    @Override
    public void bind(VideoLiveCard video) {
        if (video == null) return;
        card = video;

        // The lifecycle owner may be null when the context is not an AppCompatActivity.
        presenter.setLifecycleOwner(getLifecycleOwner());
        presenter.setSourceType(140);
        cardReporter.setFromPageType(140);//设置当前的PageType

        // for Card like Animation
        floatPraiseView.setCard(card);

        // resetOpenAppState must run before bindOpenApp, because it sets the showOpenApp flag that
        // bindOpenApp reads.
        resetOpenAppState();
        loadCoverImage(true);
        updateUpCount(false);
        bindCommentCount();
        bindSourceInfo();
        bindTitle();
        bindOpenApp();
        //标签
        bindThemeVine();
        //地点
        bindLocation();
        //热点事件

        bindHotEvent();

        if (!TextUtils.isEmpty(video.getBgmName())) {
            musicView.setVisibility(View.VISIBLE);
            musicView.setText(video.getBgmName());
        } else {
            musicView.setVisibility(View.GONE);
        }

        openCardActions();

        // For a collection card, the label falls back to the first collection doc's title when the
        // collection has no title of its own. A card with neither formats the empty title.
        if (card.isVideoCollection()) {
            if (TextUtils.isEmpty(card.getVideoCollectionTitle()) && card.videoCollectionDocs != null && card.videoCollectionDocs.size() > 0) {
                collectionTitleView.setText(itemView.getContext().getString(R.string.video_collection_title, card.videoCollectionDocs.get(0).getTitle()));
            } else {
                collectionTitleView.setText(itemView.getContext().getString(R.string.video_collection_title, card.getVideoCollectionTitle()));
            }
            bottomRow.setVisibility(View.VISIBLE);

            int subType = isCollectionSource() ? 140 : 6005;

            // Event 2501 is sent on every bind of a collection card, so a rebind reports again.
            reportCardEvent(2501, subType);
        } else {
            bottomRow.setVisibility(View.GONE);
        }
        // The rotation runs for every card, even when the bottom row is hidden.
        collectionArrowView.animate().rotation(isCollectionSource() ? 0 : -90);
    }

    /**
     * The picture is taken from the first of these that applies: a profile card's profileInfo,
     * then ugcInfo.profile, then sourcePic. With no card it returns "". getProfileName follows the
     * same order.
     */
    public final String getProfilePicture() {
        if (card != null) {
            if ( card instanceof ProfileVideoLiveCard) {
                return ((ProfileVideoLiveCard)card).profileInfo.getProfile();
            } else {
                return card.ugcInfo == null ? card.sourcePic : card.ugcInfo.profile;
            }
        }

        return "";
    }

    public final String getProfileName() {
        if (card != null) {
            if (card instanceof ProfileVideoLiveCard) {
                return ((ProfileVideoLiveCard)card).profileInfo.getName();
            } else {
                return card.ugcInfo == null ? card.sourceName : card.ugcInfo.nikeName;
            }
        }

        return "";
    }

    @Override
    public boolean canHandle(VideoLiveCard card) {
        updateUpCount(true);

        VoteEvent event = new VoteEvent(card.id, card.isUp, card.isDown, card.up, card.down);
        EventBus.getDefault().post(event);

        return true;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public VideoLiveCard getCard() {
        return card;
    }

    public final LifecycleOwner getLifecycleOwner() {
        Context context = itemView.getContext();
        // The support library's AppCompatActivity implements LifecycleOwner, so the cast holds
        // whenever the instanceof test passes.
        return context instanceof AppCompatActivity ? (LifecycleOwner) context : null;
    }

    /**
     * With forceLoad false, only the cover size is recomputed. The 1.0f factor forces float
     * division, so a 1080-wide, 1620-high picture gives 1.5 rather than 1.
     */
    public void loadCoverImage(boolean forceLoad) {
        if (card == null) return;

        if (forceLoad) {
            coverImage.setImageUrl(card.mCoverPicture, 7 , false);
        }
        adjustImageSize(card.picHeight / (1.0f * card.picWidth));
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void updateUpCount(boolean playAnimation) {
        if (card == null) return;

        final boolean isUp = card.isUp;
        // Only a liked card plays the animation; an unliked one jumps straight to the first frame.
        boolean playAni = isUp && playAnimation;
        setPraiseState(isUp, playAni);

        int up = card.up;
        // Counts above 10000 are shown in units of ten thousand with at most one decimal: 12345
        // becomes 1.2345 and shows "1.2w", and 20000 shows "2w". Exactly 10000 is not above the
        // limit, so it shows "10000". Zero or a negative count shows nothing.
        if (up > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#w");
            float formatUp = up / 10000.0f;
            praiseCountView.setText(String.valueOf(decimalFormat.format(formatUp)));
        } else if (up > 0) {
            praiseCountView.setText(String.valueOf(up));
        } else {
            praiseCountView.setText("");
        }
    }

    /**
     * Returns true when the card belongs to the current user, which hides the follow button. UGC
     * info is checked first, so the we-media channel is consulted only for cards without it. A
     * null card gives false.
     */
    public final boolean canSubscribe() {
        if (hasUgcInfo(card)) {
            return ProfileImageUtils.isCurrentUser(card.getUgcInfo().utk);
        }

        if (hasWeMediaChannel(card)) {
            return UserDataStore.getInstance().isOwnWeMediaChannel(card.getWeMediaChannel());
        }

        return false;
    }
    /**
     * Needs hot event info on the card. A stub Card of type hot_tracking carries the event's doc
     * id and title, with feedback disabled, into a web view that has the event URL and a fixed
     * title. The click is then reported as 2502 with source 140 and sub type 143.
     */
    public final void openHotEvent() {
        Card webCard = new Card();
        webCard.cType = "hot_tracking";
        webCard.id = card.getHotEventInfo().docId;
        webCard.title = card.getHotEventInfo().title;
        webCard.newsFeedBackFobidden = true;

        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(itemView.getContext());
        builder.setUrl(card.getHotEventInfo().url);
        builder.setTitle("热点事件");
        builder.addCard(webCard);
        builder.asBuilder();
        HipuWebViewActivity.launch(builder);

        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
        event.setSourceType(140);
        event.setSubType(143);
        event.send();
    }
    public final void openCardActions() {
        // Runs on every bind, not on a tap.
        LocalDiversionDialog.showForCard(itemView.getContext(), card);
    }

    public final void bindThemeVine() {
        ThemeVineInfo themeInfo = card.getSingleThemeVineInfo();
        // Both the name and fromid must be non-empty, though only the name is shown.
        boolean show = themeInfo != null && !TextUtils.isEmpty(themeInfo.name)
                && !TextUtils.isEmpty(themeInfo.fromid);
        if (show) {
            themeView.setVisibility(View.VISIBLE);
            themeView.setText(themeInfo.name);
        } else {
            themeView.setVisibility(View.GONE);
        }
    }

    public void bindCommentCount() {
        if (card == null) return;
        CardActions.setCountText(commentCountView, card.commentCount);
    }

    public final void bindLocation() {
        // Either part is enough to show the row. The two parts are joined with a space and
        // trimmed, so a city with an empty name shows just the city.
        boolean show = card.getCityInfo() != null
                && (!TextUtils.isEmpty(card.getCityInfo().city) || !TextUtils.isEmpty(card.getCityInfo().name));

        if (show) {
            locationView.setVisibility(View.VISIBLE);
            String location = card.getCityInfo().city + " " + card.getCityInfo().name;
            location = location.trim();
            locationView.setText(location);
        } else {
            locationView.setVisibility(View.GONE);
        }
    }

    public final void bindOpenApp() {
        openAppView.setVisibility(showOpenApp ? View.VISIBLE : View.GONE);
        if (!showOpenApp) {
            return;
        }

        // Four provider ids map to an open-app label. Any other provider leaves the title empty,
        // which hides the view even when showOpenApp is true.
        String title = "";
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            title = "打开快手APP";
        } else if ("immomo".equalsIgnoreCase(card.mSdkProvider)) {
            title = "打开陌陌APP";
        } else if ("meipai".equalsIgnoreCase(card.mSdkProvider)) {
            title = "打开美拍APP";
        } else if ("zuiyou".equalsIgnoreCase(card.mSdkProvider)) {
            title = "打开最右APP";
        }
        if (TextUtils.isEmpty(title)) {
            openAppView.setVisibility(View.GONE);
        } else {
            openAppView.setText(title);
        }
    }

    @Override
    public void onAttach() {
        // The list presenter queues the attached card's exposure (BaseVideoListPresenter.removeCardAt).
        callback.removeCardAt(getAdapterPosition());
    }

    @Override
    public void onClick(View view) {
        // vineItem has no case, so its clicks reach default and do nothing here.
        switch (view.getId()) {
            case R.id.videoImage:
                listener.onPlayPauseClick();
                break;
            case R.id.openTheme:
                openThemePage(card);
                break;
            case R.id.openVineZhuanTiPage:
                openHotEvent();
                break;
            case R.id.sourceName: {
                reportSourceClick(card, false,false);
            } break;

            case R.id.sourceIcon: {
                reportSourceClick(card, true, false);
            } break;

            case R.id.subscribeBtn:
                // subscribed holds the last state delivered to onResult. Following
                // reports 301, unfollowing reports 304, both with sub type 1054.
                if (subscribed) {
                    subscribeHelper.unfollow(card, this);
                    StatisticsEvent.EventBuilder builder = callback.getCardWrapper(card, 304);
                    builder.setSubType(1054);
                    builder.send();
                } else {
                    subscribeHelper.follow(card, this);
                    StatisticsEvent.EventBuilder builder = callback.getCardWrapper(card, 301);
                    builder.setSubType(1054);
                    builder.send();
                }
                break;

            case R.id.commentPart:
                // Comments, praise and share all return early for cards under review or rejected,
                // and the check shows the prompt itself.
                if (isBlockedByReview()) {
                    return;
                }

                listener.showAllComments();
                break;
            case R.id.praiseLottie:
                if (isBlockedByReview()) {
                    return;
                }
                onPraiseClick(true);
                break;
            case R.id.sharePart:
                if (isBlockedByReview()) {
                    return;
                }
                listener.showShareDialog();
                break;
            case R.id.openApp:
                cardReporter.openSdkApp(card);

                // For this provider, the report records whether its app package is installed, as
                // the OpenApp or DownLoad action. Other providers report only their id. Event 220
                // follows in both cases.
                if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
                    boolean isInstalled = InstalledAppScanner.isInstalled("com.smile.gifmaker");
                    StatisticsEvent.EventBuilder builderEventAppDetail = callback.getCardWrapper(card, 601);
                    builderEventAppDetail.addParam("from", "kuaishou");
                    builderEventAppDetail.setAction(isInstalled ? "OpenApp" : "DownLoad");
                    builderEventAppDetail.send();
                } else {
                    StatisticsEvent.EventBuilder builderEventAppDetail = callback.getCardWrapper(card, 601);
                    builderEventAppDetail.addParam("from", card.mSdkProvider);
                    builderEventAppDetail.send();
                }
                StatisticsEvent.EventBuilder builderEventButton = callback.getCardWrapper(card, 220);
                builderEventButton.addParam("from", card.mSdkProvider);
                builderEventButton.send();
                break;
            case R.id.bottom_row:
                // Rapid repeat taps, as judged by DateFormatter.isFastClick, are ignored.
                if (!DateFormatter.isFastClick()) {
                    // Outside source 6, the tap opens the collection page for a result with
                    // request code 100, starting at this card. Source 6 reports first and only
                    // then applies the review check, so blocked taps are still counted.
                    if (isCollectionSource()) {
                        reportCardEvent(2502, 140);

                        VineIntentBuilder builder = new VineIntentBuilder(itemView.getContext(), 7);
                        builder.setPlayCardId(card.id);
                        builder.setPlayCardImpId(card.impId);
                        builder.setCollectionId(card.getVideoCollectionId());
                        builder.setRefreshData(RefreshData.fromCard(card));
                        builder.setFromId(card.channelFromId);
                        builder.setSourceSix();
                        builder.startForResult(itemView.getContext(), 100);
                    } else {
                        reportCardEvent(2502, 6005);
                        if (isBlockedByReview()) {
                            return;
                        }
                        listener.showVideoCollection();
                    }
                }
                break;
            default:
                break;
        }
    }
    public final void bindHotEvent() {
        // Only source 5 shows the row; any other source hides it. For source 5 the card's
        // channelId is overwritten with the hot event doc id, which openThemePage later reports as
        // the channel id.
        if (callback.getSource() == 5) {
            hotEventView.setVisibility(View.VISIBLE);
            hotEventView.setText(card.getHotEventInfo().title);
            card.channelId = card.getHotEventInfo().docId;
        } else {
            hotEventView.setVisibility(View.GONE);
        }
    }
    public final void resetOpenAppState() {
        if (card == null) {
            return;
        }

        // Cleared on every bind, so bindOpenApp, which runs afterwards, reads false.
        showOpenApp = false;
        if (showOpenApp) {
            StatisticsEvent.EventBuilder event = callback.getCardWrapper(card, 219);
            event.addParam("from", card.mSdkProvider);
            event.send();
        }
    }

    public void setItemsVisible(boolean hidden) {
        // INVISIBLE keeps the layout space, so hiding the items does not shift the video.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        itemView.findViewById(R.id.items_layout).setVisibility(visibility);
    }

    public void bindSourceInfo() {
        if (card == null) return;

        sourceIconView.setImageUrl(getProfilePicture(), 4, false);
        sourceIconView.setStrokeWidth(ScreenUtil.dpToPx(1.0f));
        sourceIconView.setStrokeColor(Color.WHITE);
        // The verified badge comes from the card's weMediaPlusV level.
        verifiedIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(card.weMediaPlusV));

        if (canSubscribe()) {
            subscribeButton.setVisibility(View.GONE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
            // The follow button's look is set later, when the helper calls onResult.
            subscribeHelper.refreshFollowState(card , this);
        }

    }

    public final void bindTitle() {
        if (card == null) return;
        sourceNameView.setText(getProfileName());
        sourceDateView.setText(getDatePrefix());
        titleView.setText(card.title);
    }

    public final void openThemePage(VideoLiveCard card) {
        cardReporter.openThemeLanding(card);

        // The Reboot parameter is true only when the source is 1.
        boolean isRecommendTab = callback.getSource() == 1;

        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(300);
        event.setSourceType(140);
        event.setChannelFromId(card.channelFromId);
        event.setChannelId(card.channelId);
        event.addParam("Method", "CLICK_THEME");
        event.addParam("Reboot", isRecommendTab);
        event.send();
    }

    public void onPraiseClick(boolean fromSelf) {
        // A tap that the super-like handler consumes stops here. A self tap passes the current
        // liked state, and any other tap uses handleTap.
        if (fromSelf ? superLikeHandler.handleTapState(praiseAnimation, card.isUp) :
                superLikeHandler.handleTap(praiseAnimation)) {
            return;
        }

        // Event 214 is sent only for a tap that is not from the holder itself on a card that is
        // not yet liked. Such a tap on an already liked card sends no like request.
        boolean fromAnimation = !fromSelf && !card.isUp;
        presenter.setEnabled(false);
        if (fromAnimation) {

            callback.getCardWrapper(card, 214)
                    .send();
        }
        if (fromSelf || !card.isUp) {
            presenter.likeCard(card);
            presenter.reportCard(card);
        }
    }

    @Override
    public void setCallback(CardListView callback) {
        super.setCallback(callback);
    }

    /**
     * Callers pass 140 or 6005 as the source type; the ids come from the bound card.
     */
    public final void reportCardEvent(int eventId, int sourceType) {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(eventId);
        event.setSourceType(sourceType);
        event.setSubType(6517);
        event.setDocId(card.id);
        event.setImpId(card.impId);
        event.setChannelFromId(card.channelFromId);
        event.setSubType(card.cardSubType);
        event.send();
    }

    public final boolean hasWeMediaChannel(VideoLiveCard card) {
        return card != null && card.getWeMediaChannel() != null;
    }

    @Override
    public void handle(VideoLiveCard card) {
        // Reads isUp as the state to report: false sends 3080 and a thumb-up cancel, true sends 23
        // with the card's log meta and a thumb-up.
        if (!card.isUp) {
            StatisticsEvent.EventBuilder event = callback.getCardWrapper(card, 3080);
            event.setImpId(card.impId);
            event.setSubType(0);
            event.send();

            AnalyticsReporter.reportThumbUpCancel(null);
        } else {
            StatisticsEvent.EventBuilder event = callback.getCardWrapper(card, 23);
            event.setImpId(card.impId);
            event.setSubType(0);
            event.setLogMeta(card.log_meta);
            event.send();

            AnalyticsReporter.reportThumbUp(null);
        }
    }

    public final boolean hasUgcInfo(VideoLiveCard card) {
        return card != null && card.getUgcInfo() != null;
    }


    /**
     * The width is always the screen width, and the height is ratio times that width; a 1080-pixel
     * screen with ratio 1.5 gives 1080 by 1620. A zero screen dimension skips the resize. The
     * constraint set applies only when the item view is a ConstraintLayout, but the float view is
     * always resized.
     */
    public final void adjustImageSize(float ratio) {
        if ( (coverImage == null) || (itemView == null) || (floatView == null) ) {
            return;
        }
        float devicePixelWidth = ScreenUtil.getScreenWidth();
        float deviceScreenHeight = ScreenUtil.getScreenHeight();
        if (devicePixelWidth == 0 || deviceScreenHeight == 0) {
            return;
        }

        float devicePixelHeight = ratio * devicePixelWidth;
        if (devicePixelHeight == imageHeight && devicePixelWidth == imageWidth) {
            return;
        }

        imageWidth = (int) devicePixelWidth;
        imageHeight = (int) devicePixelHeight;

        if (itemView instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainWidth(R.id.videoImage, (int) imageWidth);
            constraintSet.constrainHeight(R.id.videoImage, (int) imageHeight);

            constraintSet.applyTo(constraintLayout);
            constraintLayout.invalidate();
        }

        floatView.resizeChildren(imageWidth, imageHeight);
    }

    @Override
    public void onResult(boolean followed, boolean isUpdateServer) {
        // Only an update with isUpdateServer false changes the stored state. The button's look
        // follows the followed value in every case.
        if( ! isUpdateServer) {
            subscribed = followed;
        }

        if(followed) {
            subscribeButton.setText(R.string.wemedia_booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.wemedia_book);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.unsubscribe_text_color));
            subscribeButton.setBackgroundResource(ThemeManager.getInstance().getButtonBackgroundRes());
        }
    }

    // Opens the author's page and reports which element (icon, name or swipe) led there.
    public final void reportSourceClick(VideoLiveCard target, boolean fromIcon, boolean fromSwipe) {
        // For source 2, nothing happens: no navigation and no report.
        if (isNormalSource()) {
            boolean isUgc = hasUgcInfo(target);
            if (isUgc) {
                cardReporter.openUgcProfile(target);
            } else {
                cardReporter.openChannel(target);
            }
            // A swipe always reports SWITCH_LEFT. Otherwise the method string depends on UGC and
            // on icon versus name: a UGC icon tap gives click_profile_picture with event 910, and
            // a non-UGC name tap gives click_media_name with event 300.
            String method = fromSwipe ? "SWITCH_LEFT"
                    : isUgc ? fromIcon ? "click_profile_picture" : "click_profile_name"
                    : fromIcon ? "click_media_picture" : "click_media_name";
            StatisticsEvent.EventBuilder event = callback.getCardWrapper(card, isUgc ? 910 : 300);
            event.setSubType(709);
            event.addParam("Method", method);
            // The channel from id is added only when the card has a we-media channel.
            if (card.getWeMediaChannel() != null) {
                event.setChannelFromId(card.getWeMediaChannel().fromId);
            }
            event.send();
        }
    }
}
