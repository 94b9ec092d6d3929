/*
 * Drives a feed card that follows one video upload task. Bind decodes and caches the local cover,
 * detaches this holder from the task by its tag, and then either treats an already succeeded task
 * as finished or registers a listener that posts each task callback to the UI thread. The show and
 * reset methods choose which overlay is visible (uploading, success or failed) and start or stop
 * the spinning loader. On success the card is inflated and the success overlay fades out; cover
 * and avatar clicks are enabled only when that fade ends. Lifecycle observation and recycling both
 * remove the listener so the holder stops receiving updates.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ugcvideo.CircularDisappearView;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdvertisementCardDelegate;
import unnamed.CancelUploadEvent;
import unnamed.ProgressiveTask;
import unnamed.PublishVideoStateManager;
import unnamed.ScreenUtil;
import unnamed.SourceClickHandler;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;
import unnamed.VideoCardActionHandler;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLivePresenter;

public abstract class BaseUploadingVideoViewHolder extends
        BaseItemViewHolderWithExtraData<UploadVideoCard, VideoLivePresenter<UploadVideoCard>>
        implements
        View.OnClickListener, VideoLiveCardHolder<UploadVideoCard>, LifecycleObserver {
    /**
     * Turns the ratio current/total into the progress label's percentage; for example, 50 of 200
     * gives 0.25, which is shown in the locale's form of 25%.
     */
    public final NumberFormat percentFormat = NumberFormat.getPercentInstance();

    public UploadVideoCard uploadCard;

    public final YdRoundedImageView avatarImageView;
    public final YdRatioImageView coverImageView;
    public final View uploadingLayout;
    public final TextView progressText;
    public final View successLayout;
    public final View failedLayout;
    public final View giveUpView;
    public final View retryView;
    public final CircularDisappearView maskView;
    public final ObjectAnimator loadingAnimator;
    /**
     * Set from this holder's hash code. getId returns it, and removeListener(taskTag) uses it to
     * detach exactly this holder's listener from a task.
     */
    public final String taskTag;
    public final ProgressiveTask.TaskListener uploadListener;
    public final SourceClickHandler actionHandler;

    public BaseUploadingVideoViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId, new VideoLivePresenter<>());
        avatarImageView = itemView.findViewById(R.id.card_uploading_video_avatar_image_view);
        avatarImageView.setVisibility(View.GONE);
        coverImageView = itemView.findViewById(R.id.card_uploading_video_cover_image_view);
        uploadingLayout = itemView.findViewById(R.id.card_uploading_video_uploading_linear_layout);
        progressText = itemView.findViewById(R.id.card_uploading_video_uploading_progress_text_view);
        successLayout = itemView.findViewById(R.id.card_uploading_video_uploading_successful_linear_layout);
        failedLayout = itemView.findViewById(R.id.card_uploading_video_uploading_failed_linear_layout);
        giveUpView = itemView.findViewById(R.id.card_uploading_video_give_up_view);
        retryView = itemView.findViewById(R.id.card_uploading_video_retry_view);
        maskView = itemView.findViewById(R.id.card_uploading_video_mask_view);
        View loadingView = itemView.findViewById(R.id.card_uploading_video_loading_view);
        // A pivot at half of 35dp on each axis makes the loader spin about its centre only when
        // the loading view is 35dp square.
        loadingView.setPivotX(ScreenUtil.dp2px(35.0f) / 2.0f);
        loadingView.setPivotY(ScreenUtil.dp2px(35.0f) / 2.0f);
        // One full turn every 600 ms at constant speed, repeating until cancelled by resetViews,
        // one of the show methods or onRecycled.
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(600);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);

        taskTag = String.valueOf(hashCode());

        // Each callback posts its view changes through ThreadUtil.runOnUiThread instead of
        // touching views from the calling thread.
        uploadListener = new ProgressiveTask.NoOpTaskListener() {
            @Override
            public void onStart(ProgressiveTask<?, ?> task) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploading();
                    }
                });
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUploadFailed();
                    }
                });
            }

            @Override
            public void onSuccess(ProgressiveTask<?, ?> task) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inflates the card first, then shows the success overlay, then starts the
                        // fade whose end enables the click handlers.
                        uploadCard.inflate();
                        showUploadSuccess();
                        fadeOutSuccess();
                    }
                });
            }

            @Override
            public void onProgress(ProgressiveTask<?, ?> task, final int current, final int total) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Divides as doubles so the result is a fraction rather than an integer
                        // division that would truncate to 0 before completion.
                        progressText.setText(itemView.getContext().getString(R.string.uploading_video, percentFormat
                                .format((double) current / (double) total)));
                    }
                });
            }

            @Override
            public String getId() {
                return taskTag;
            }
        };
        actionHandler = new VideoCardActionHandler(getContext());
        // Both views are null-checked wherever they are used, so a subclass layout without a
        // bottom bar or title still works.
        bottomView = findView(R.id.bottom);
        titleView = (YdTextView) findView(R.id.title);
    }

    /**
     * Detaches from the old card's task so a recycled view stops getting its progress, then stops
     * the loader and any running success fade. This uses uploadCard from the last bind.
     */
    @Override
    public void onRecycled() {
        uploadCard.getUploadLittleVideoTask().removeListener(taskTag);
        loadingAnimator.cancel();
        hideSuccessAnim();
    }

    /**
     * Hides all three status overlays and the mask and stops the loader, leaving only the cover
     * showing.
     */
    public final void resetViews() {
        uploadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        loadingAnimator.cancel();
    }

    /**
     * Runs only once the upload is done, either straight from bind or when the success fade ends.
     * Until then bind keeps the cover and avatar listeners cleared, so an unfinished upload cannot
     * be played or opened.
     */
    public final void bindClickListeners() {
        resetViews();
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads uploadCard and the adapter position at tap time, so the action uses
                // whatever card is bound at that moment.
                actionHelper.startPlaybackDefault(uploadCard, BaseUploadingVideoViewHolder.this,
                        getAdapterPosition(), true);
            }
        });
        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHandler.onSourceClick(uploadCard);
            }
        });
    }

    /**
     * Resets the alpha to 1 because fadeOutSuccess leaves it at 0 on a reused view. Bind uses this
     * as the starting state; a finished task hides it at once through resetViews, otherwise it
     * stays until a task callback switches the overlay.
     */
    public final void showSuccessImmediately() {
        maskView.show();
        successLayout.setAlpha(1);
        successLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the observed owner's ON_DESTROY. uploadCard stays null until the first bind, hence
     * the check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (uploadCard != null) {
            uploadCard.getUploadLittleVideoTask().removeListener(taskTag);
        }
    }

    public final void showUploadFailed() {
        uploadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.cancel();
    }

    /**
     * Besides switching overlays, this reveals the bottom bar and writes the card title, the same
     * as the end of bind.
     */
    public final void showUploadSuccess() {
        uploadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.cancel();
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
            if (titleView != null && uploadCard != null) {
                titleView.setText(uploadCard.title);
            }
        }
    }

    public final void showUploading() {
        uploadingLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        loadingAnimator.start();
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public ImageView getVideoImageView() {
        return coverImageView;
    }

    @Override
    public void releaseVideo() {

    }

    /**
     * Starts the mask's own disappear animation and fades the success overlay to transparent. When
     * the fade ends, bindClickListeners resets the overlays and enables clicks.
     */
    public final void fadeOutSuccess() {
        maskView.start();

        successLayout.animate().alpha(0).setInterpolator(new AccelerateInterpolator()).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bindClickListeners();
                    }
                });
    }

    /**
     * Stops both halves of the success animation started by fadeOutSuccess.
     */
    public final void hideSuccessAnim() {
        maskView.cancel();
        successLayout.animate().cancel();
    }

    @Override
    public void onAttach() {
        // Lets destroy() run on ON_DESTROY; onDetach removes the observer, so the two calls must
        // stay paired.
        getLifecycleOwner().getLifecycle().addObserver(this);
    }

    public View bottomView;
    public YdTextView titleView;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Give up cancels the task and drops it from the publish state manager. It then posts a
        // CancelUploadEvent on the default EventBus and deletes the temporary files.
        if (id == R.id.card_uploading_video_give_up_view) {
            uploadCard.getUploadLittleVideoTask().cancel();
            PublishVideoStateManager.getInstance().removeTask(uploadCard.getUploadLittleVideoTask());
            EventBus.getDefault().post(new CancelUploadEvent());
            uploadCard.getPublishVideoInfo().cleanTempFiles();
        } else if (id == R.id.card_uploading_video_retry_view) {
            // Retries the same task; the listener added in bind is not removed on failure.
            uploadCard.getUploadLittleVideoTask().retry();
        }
    }

    @Override
    public void onDetach() {
        getLifecycleOwner().getLifecycle().removeObserver(this);
    }

    @Override
    public UploadVideoCard getCard() {
        return uploadCard;
    }

    @Override
    public void bind(UploadVideoCard card, AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(card, advertisementCardDelegate);

        uploadCard = card;
        ProgressiveTask uploadTask = uploadCard.getUploadLittleVideoTask();
        EditVideoInfo info = uploadCard.getPublishVideoInfo();
        coverImageView.setLengthWidthRatio(1.6f);
        // Decodes the cover file only once per card. The drawable is cached on the card, so
        // binding the same card again reuses it.
        if (uploadCard.getCoverImageBitmapDrawable() == null) {
            uploadCard.setCoverImageBitmapDrawable(new BitmapDrawable(BitmapFactory.decodeFile(info.getCoverPath())));
        }
        coverImageView.setLocalImageDrawable(uploadCard.getCoverImageBitmapDrawable());

        // Removing by tag before a possible addListener below keeps a rebind of the same card from
        // registering this holder twice on its task.
        uploadTask.removeListener(taskTag);
        // Clears the click handlers until success is reached; bindClickListeners installs them
        // again.
        coverImageView.setOnClickListener(null);
        avatarImageView.setOnClickListener(null);

        showSuccessImmediately();

        giveUpView.setOnClickListener(this);
        retryView.setOnClickListener(this);

        // A task that has already succeeded is finished here directly: the card is inflated and
        // clicks are enabled with no fade.
        if (uploadTask.isSucceeded()) {
            uploadCard.inflate();
            bindClickListeners();
        } else {
            uploadTask.addListener(uploadListener);
        }
        avatarImageView.setImageUrl(UserDataStore.getInstance().getAccount().profileImageUrl, 4, false);

        // Shows the bottom bar and title on every bind, matching what showUploadSuccess does.
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
            if (titleView != null && uploadCard != null) {
                titleView.setText(uploadCard.title);
            }
        }
    }
}
