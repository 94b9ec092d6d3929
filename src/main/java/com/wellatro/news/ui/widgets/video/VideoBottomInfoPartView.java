/*
 * Bottom action bar for a video card, with share, favourite, comment and thumbs-up buttons that
 * show the bound card's state and update when other parts of the app post matching events.
 * setVideoCard binds a BaseVideoLiveCard and refreshes every button. Clicks go through onClick to
 * the VideoLiveCardPresenter set by setVideoLiveCardViewActionHelper, and like results are written
 * back into the card before the views refresh. The view registers for EventBus events on attach;
 * on detach it unregisters and disposes its two helpers. The refresh methods and the up-button
 * interceptor read videoCard directly, so a card must be bound before they run.
 */
package com.wellatro.news.ui.widgets.video;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardActionCallback;
import unnamed.CommentCountEvent;
import unnamed.CommentEvent;
import unnamed.CardActions;
import unnamed.DateUtils;
import unnamed.CardSnapshotUseCase;
import unnamed.LikeButtonController;
import unnamed.PrioritizedEntry;
import unnamed.ResourceUtil;
import unnamed.RxTaskHelper;
import unnamed.StatisticsEvent;
import unnamed.TextStyleUtils;
import unnamed.ToastUtil;
import unnamed.TypedChannelItem;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLiveCardPresenter;

public class VideoBottomInfoPartView extends YdLinearLayout implements View.OnClickListener {

    /**
     * Both helpers are created with an I/O scheduler for work and the main thread for results, and
     * both are disposed in onDetachedFromWindow.
     */
    public final RxTaskHelper likePresenter;
    public final CardSnapshotUseCase commentPresenter;
    public LikeButtonController upButtonController;

    public TextView favouriteTextView;
    public TextWithImageView shareView;
    public TextWithImageView favouriteView;
    public TextWithImageView commentView;
    public TextView commentCountView;
    public TextWithLeftLottieImageView upButtonView;
    public TextView thumbsUpTextView;
    public VideoLiveCardPresenter actionHelper;

    public BaseVideoLiveCard videoCard;
    public VideoLiveCardHolder cardView;

    public VideoBottomInfoPartView(Context context) {
        super(context);

        // The context must be a LifecycleOwner or this cast throws ClassCastException; inflation
        // must come before initViews, which looks up the inflated children.
        likePresenter = new RxTaskHelper((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        commentPresenter = new CardSnapshotUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initViews();
    }

    public VideoBottomInfoPartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        likePresenter = new RxTaskHelper((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        commentPresenter = new CardSnapshotUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initViews();
    }

    public VideoBottomInfoPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        likePresenter = new RxTaskHelper((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        commentPresenter = new CardSnapshotUseCase((LifecycleOwner) getContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        inflateLayout();
        initViews();
    }

    /**
     * Returns null when the context is not an AppCompatActivity; the result goes as is to the
     * up-button controller's bind.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        return null;
    }

    public final void inflateLayout() {
        VideoBottomInfoPartView.inflate(getContext(), R.layout.layout_video_bottom_info_layout, this);

    }

    public final void initViews() {
        shareView = (TextWithImageView) findViewById(R.id.shareBtn);
        favouriteView = (TextWithImageView) findViewById(R.id.favourite);
        favouriteTextView = favouriteView.getTextView();
        commentView = (TextWithImageView) findViewById(R.id.comment);
        commentCountView = commentView.getTextView();
        upButtonView = (TextWithLeftLottieImageView) findViewById(R.id.upbutton);
        upButtonController = new LikeButtonController(upButtonView, upButtonView.getLottieAnimationView(), upButtonView.getTextView(), true);
        // The interceptor records a statistic on page 87, 3080 when the card is already up and 23
        // otherwise, and always returns false.
        upButtonController.setClickInterceptor(new LikeButtonController.ClickInterceptor() {
            @Override
            public boolean shouldIntercept() {
                if (videoCard.isUp) {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3080);
                    builder.setPage(87);
                    builder.send();
                } else {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(23);
                    builder.setPage(87);
                    builder.send();
                }

                return false;
            }

            @Override
            public void onIntercepted() {
                refreshUpState();
            }
        });
        thumbsUpTextView = upButtonView.getTextView();

        shareView.setOnClickListener(this);
        favouriteView.setOnClickListener(this);
        commentView.setOnClickListener(this);
    }


    /**
     * Card state changes only in the success callbacks; errors are ignored, leaving card and views
     * as they were. The statistic (22 for cancel, 21 for add) is sent right after the request,
     * before its result is known.
     */
    public final void toggleLike() {
        if (actionHelper == null || videoCard == null) {
            return;
        }
        if (videoCard.isLike) {
            actionHelper.cancelFavorite(videoCard, new CardActionCallback.Listener() {
                @Override
                public void onSuccess() {
                    videoCard.isLike = false;
                    videoCard.likeCount--;
                    // Keeps the count non-negative: a count of 0 goes to -1 and back to 0.
                    if (videoCard.likeCount < 0) {
                        videoCard.likeCount = 0;
                    }
                    refreshLikeState();
                }

                @Override
                public void onError(int errorCode) {
                }
            });
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(22);
            builder.setPage(87);
            builder.send();
        } else {
            actionHelper.addFavorite(videoCard, new CardActionCallback.Listener() {
                @Override
                public void onSuccess() {
                    videoCard.isLike = true;
                    videoCard.likeCount++;
                    refreshLikeState();
                    // Only a successful add shows the tip toast.
                    ToastUtil.showToastIfNotEmpty(getContext().getString(R.string.feedback_like_recommend_tip), true);
                }

                @Override
                public void onError(int errorCode) {
                }
            });
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(21);
            builder.setPage(87);
            builder.send();
        }

    }

    /**
     * Hands both the card and its holder to playVideoFromDetail; with no helper set the click does
     * nothing.
     */
    public final void onCommentClicked() {
        if (actionHelper != null) {
            actionHelper.playVideoFromDetail(videoCard, cardView);
        }
    }

    /**
     * openCard runs first, then statistic 801 with element name "share" is sent; both happen only
     * when a helper is set.
     */
    public final void onShareClicked() {
        if (actionHelper != null) {
            actionHelper.openCard(videoCard);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPage(87);
            builder.setElementName("share");
            builder.send();
        }
    }

    /**
     * The isRegistered check lets repeated attaches pass, since EventBus throws when the same
     * subscriber registers twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventBus();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive too soon after a previous one are dropped.
        if (DateUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.comment:
                onCommentClicked();
                break;
            case R.id.favourite:
                toggleLike();
                break;
            case R.id.shareBtn:
                onShareClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (likePresenter != null) {
            likePresenter.dispose();
        }
        if (commentPresenter != null) {
            commentPresenter.dispose();
        }
        // Pairs with the registration in onAttachedToWindow, so a detached view no longer receives
        // card events.
        unregisterEventBus();
    }

    /**
     * Runs on the main thread, so view updates are allowed; nothing happens until a card is bound.
     * The checks are separate ifs, so an event matching several types is applied once for each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushCheck(IBaseEvent event) {
        if (videoCard == null) {
            return;
        }
        if (event instanceof TypedChannelItem && upButtonController != null) {
            TypedChannelItem typedChannelItem = (TypedChannelItem) event;
            // Events whose type matches this view's controller hash are skipped. Others for the
            // same doc id update the up flag and count, rebind the controller and refresh the
            // text.
            if (!typedChannelItem.matchesType(upButtonController.hashCode()) && TextUtils.equals(videoCard.id, typedChannelItem.getDocId())) {
                videoCard.isUp = typedChannelItem.isUp();
                videoCard.up = typedChannelItem.getUpCount();
                upButtonController.bind(videoCard, videoCard.channelId, 0, getLifecycleOwner());
                refreshUpState();
            }
        }

        if (event instanceof PrioritizedEntry) {
            PrioritizedEntry prioritizedEntry = (PrioritizedEntry) event;
            // The entry's event name is compared with the card id; enabled becomes isLike and
            // priority becomes the like count.
            if (TextUtils.equals(videoCard.id, prioritizedEntry.getEventName())) {
                videoCard.isLike = prioritizedEntry.enabled;
                videoCard.likeCount = prioritizedEntry.priority;
                refreshLikeState();
            }
        }
        if (event instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent) event;
            if (TextUtils.equals(videoCard.id, commentEvent.getDocId())) {
                // Negative counts from CommentEvent are clamped to 0, while the CommentCountEvent
                // count below is taken as is.
                videoCard.commentCount = Math.max(commentEvent.commentCount, 0);
                refreshCommentCount();
            }
        }
        if (event instanceof CommentCountEvent) {
            CommentCountEvent commentCountEvent = (CommentCountEvent) event;
            if (TextUtils.equals(videoCard.id, commentCountEvent.getDocId())) {
                videoCard.commentCount = commentCountEvent.getCommentCount();
                refreshCommentCount();
            }
        }
    }

    public final void refreshCommentCount() {
        // A count of zero or less shows the plain comment label instead of a number.
        if (videoCard.commentCount > 0) {
            CardActions.bindCommentCount(commentCountView, videoCard);
        } else {
            commentCountView.setText(ResourceUtil.getString(R.string.comment));
        }
    }

    public final void refreshLikeState() {
        // The liked state picks the highlighted icon and the red text color; otherwise the plain
        // icon and white text.
        favouriteView.setImageResource(videoCard.isLike ? R.drawable.video_info_favourite_h : R.drawable.video_info_favourite);
        setLikedTextColor(favouriteTextView, videoCard.isLike);
    }

    public final void refreshShareVisibility() {
        // Hides the share button when the card disables sharing and shows it otherwise.
        if (videoCard != null && videoCard.disableShare()) {
            shareView.setVisibility(GONE);
        } else {
            shareView.setVisibility(VISIBLE);
        }
    }

    public final void refreshUpState() {
        // An up count of 0 shows the label text instead of a number.
        thumbsUpTextView.setText(videoCard.up == 0 ? ResourceUtil.getString(R.string.thumbsUpText) : TextStyleUtils.formatCount(videoCard.up));
        setLikedTextColor(thumbsUpTextView, videoCard.isUp);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setVideoCardView(VideoLiveCardHolder cardView) {
        this.cardView = cardView;
    }

    public void setVideoLiveCardViewActionHelper(VideoLiveCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setVideoCard(BaseVideoLiveCard videoCard) {
        // A null card, or one equal to the current card, is ignored, so rebinding the same card
        // does not refresh the views. The steps below set share visibility and comment count, bind
        // the up controller before refreshing its text, then refresh the like state.
        if (videoCard == null || videoCard.equals(this.videoCard)) {
            return;
        }
        this.videoCard = videoCard;
        refreshShareVisibility();
        refreshCommentCount();
        upButtonController.bind(this.videoCard, this.videoCard.channelId, 0, getLifecycleOwner());
        refreshUpState();
        refreshLikeState();
    }

    public final void setLikedTextColor(TextView textView, boolean isLiked) {
        // Null views are skipped; liked uses the red color, otherwise the white text color.
        if (textView == null) {
            return;
        }
        textView.setTextColor(ResourceUtil.getColor(isLiked ? R.color.red_fc4246 : R.color.text_white_nt));
    }
}
