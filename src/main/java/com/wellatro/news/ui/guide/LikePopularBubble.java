/*
 * A tappable bubble with the user's avatar that, when clicked, hides itself, logs a click and
 * opens channel "-999". showBubble picks a rule by showContext (0, 1 or -1) and the HotModeConfig
 * experiment, and the bubble appears only when the primary id is "g181" and the secondary is
 * "-998", logging a display event each time. Context 1 waits one second through a single reused
 * DelayedBubbleTask. An EmptyEvent on the default EventBus, which the view listens to while
 * attached, sets two static flags that hide the bubble and block contexts 0 and 1 afterwards.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.AnimationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyEvent;
import unnamed.ExperimentManager;
import unnamed.HotModeConfig;
import unnamed.NaviChannelFragment;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class LikePopularBubble extends FrameLayout implements View.OnClickListener {
    /**
     * Captured on every hideBubble call, even when already gone, so restoreVisibility shows the
     * bubble again only if it was visible right before the latest hide.
     */
    private int savedVisibility = GONE; // visibility before the last hide.
    /**
     * Holds the last showContext given to showBubble, even when nothing was shown, and picks the
     * click report; the initial -1 is the same value as context -1.
     */
    private int lastType = -1; // initial value.
    private DelayedBubbleTask delayedTask;
    /**
     * Static, so shared by every instance for the life of the process; nothing in this class
     * clears them once set.
     */
    public static boolean popularChannelEntered = false;
    public static boolean popularTabEntered = false;


    public LikePopularBubble(Context context) {
        super(context);
        initViews();
    }

    public LikePopularBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.guide_like_popular_bubble_layout, this, true);
        // The avatar is loaded only for a non-anonymous account with a non-empty image URL;
        // otherwise the layout's own image stays.
        YdNetworkImageView userImage = (YdRoundedImageView) findViewById(R.id.account_image);
        userImage.setRoundedEnabled(true);

        String imageUrl = UserDataStore.getInstance().getAccount().profileImageUrl;
        if (!TextUtils.isEmpty(imageUrl) && !UserDataStore.getInstance().getAccount().isAnonymous()) {
            userImage.setImageUrl(imageUrl, 4, true);
        }

        setOnClickListener(this);
    }

    public LikePopularBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void showBubble(String primaryChannelString, String secondaryChannelString, String signUpString, String postString, int showContext, boolean animate) {
        // do nothing, if already showing.
        if (getVisibility() == VISIBLE) {
            return;
        }
        // Context 0 shows immediately, but only in text-layer mode and only until the channel has
        // been entered.
        if (showContext == 0) {
            if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isTextLayer() && !popularChannelEntered) {
                showIfMatched(primaryChannelString, secondaryChannelString, signUpString, postString, 0, animate);
            }
        } else if (showContext == 1) {
            if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isContentLayer() && !popularTabEntered) {
                // show after a one-second delay.
                if (null == delayedTask) {
                    // One task object is kept and overwritten, so the delayed show uses the
                    // arguments of the most recent call.
                    delayedTask = new DelayedBubbleTask(primaryChannelString, secondaryChannelString, signUpString, postString, 1, animate);
                } else {
                    delayedTask.update(primaryChannelString, secondaryChannelString, signUpString, postString, 1, animate);
                }

                // The popularTabEntered check is made now, not when the task runs 1000 ms later on
                // the UI thread.
                postDelayed(delayedTask, 1000);
            }
        } else if (showContext == -1) {
            // show directly.
            if (!ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNone()) {
                // Context -1 ignores both entered flags and needs only an experiment mode other
                // than none.
                showIfMatched(primaryChannelString, secondaryChannelString, signUpString, postString, -1, animate);
            }
        }
        lastType = showContext;
    }

    private boolean isPrimaryChannel(String primaryChannelId) {
        return "g181".equalsIgnoreCase(primaryChannelId);
    }

    private boolean isSecondaryChannel(String secondaryChannelId) {
        return "-998".equalsIgnoreCase(secondaryChannelId);
    }

    /**
     * show bubble if condition matched.
     *
     * @param primaryString     primary channel id.
     * @param secondaryChannel  secondary channel id.
     * @param signUpString      signUp string.
     * @param postString        post string.
     * @param interestsFromWhat from where does the call come: 0, 1 or -1.
     * @param animate           animate or not.
     */
    private void showIfMatched(String primaryString, String secondaryChannel, String signUpString, String postString, int interestsFromWhat, boolean animate) {
        // Both ids are compared ignoring case, so "G181" with "-998" matches; a null id never
        // matches because equalsIgnoreCase returns false for null.
        if (isPrimaryChannel(primaryString) && isSecondaryChannel(secondaryChannel)) {
            if (animate) {
                AnimationUtil.fadeIn(this);
            } else {
                setVisibility(View.VISIBLE);
            }
            // report event.
            reportBubbleEvent(signUpString, postString, interestsFromWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events arrive only while the view is
        // in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Either experiment mode marks a refresh as pending in NaviChannelFragment before the
        // channel is opened.
        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isTextLayer()) {
            NaviChannelFragment.popularRefreshPending = true;
        }

        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isContentLayer()) {
            NaviChannelFragment.popularRefreshPending = true;
        }
        hideBubble(false);
        reportClickEvent(lastType);
        // The view's context must be an Activity, since it is cast directly.
        NavibarHomeActivity.launchToChannel((Activity) getContext(), "-999", false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != delayedTask) {
            // Cancels a pending delayed show so it does not run after the view leaves the window.
            removeCallbacks(delayedTask);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopularChannelEnter(EmptyEvent event) {
        // Setting both flags stops later context 0 and 1 shows from every instance.
        popularChannelEntered = true;
        popularTabEntered = true;
        hideBubble(false);
    }

    /**
     * Only context 1 attaches the sign-up and post strings; each context sends the same event id
     * with its own source and page values, and any other context sends nothing.
     */
    private void reportBubbleEvent(String signUpString, String postString, int interestsFromWhat) {
        if (interestsFromWhat == 0) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1909);
            builder.setActionSrc(17);
            builder.setPage(128);
            builder.send();
        } else if (interestsFromWhat == 1) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1909);
            builder.setActionSrc(34);
            builder.setPage(131);
            builder.setSignUpInfo(signUpString);
            builder.setPostInfo(postString);
            builder.send();
        } else if (interestsFromWhat == -1) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1909);
            builder.setActionSrc(17);
            builder.setPage(126);
            builder.send();
        }
    }

    private void reportClickEvent(int interestsFromWhere) {
        if (interestsFromWhere == 0) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1910);
            builder.setActionSrc(17);
            builder.setPage(128);
            builder.send();
        } else if (lastType == 1) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1910);
            builder.setActionSrc(34);
            builder.setPage(131);
            builder.send();
        } else if (lastType == -1) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1910);
            builder.setActionSrc(17);
            builder.setPage(126);
            builder.send();
        }
    }

    /**
     * Only context 0 is handled: outside text-layer mode the bubble always hides, and inside it
     * hides only once the channel has been entered.
     */
    public void updateForChannel(int showContext, boolean animate) {
        if (showContext == 0) {
            if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isTextLayer()) {
                if (popularChannelEntered) {
                    hideBubble(animate);
                }
            } else {
                hideBubble(animate);
            }
        }
    }

    public void hideBubble(boolean animate) {
        savedVisibility = getVisibility();
        // do nothing, if already hidden.
        if (getVisibility() == GONE) {
            return;
        }
        if (animate) {
            AnimationUtil.fadeOutAndGone(this);
        } else {
            setVisibility(GONE);
        }
    }

    public void restoreVisibility() {
        // Only a saved VISIBLE is restored; if the bubble was already gone before the last hide,
        // nothing changes.
        if (savedVisibility == VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Holds the arguments of a deferred show; update overwrites all six so a pending run reflects
     * the latest request.
     */
    private class DelayedBubbleTask implements Runnable {

        private String primaryChannel;
        private String secondaryChannel;
        private String signUpString;
        private String postString;
        private int interestsFromWhat; // from where does the call come.
        private boolean animate;

        public DelayedBubbleTask(String primary, String secondary, String signUp, String post, int from, boolean animate) {
            update(primary, secondary, signUp, post, from, animate);
        }

        public void update(String primary, String secondary, String signUp, String post, int from, boolean animate) {
            this.primaryChannel = primary;
            this.secondaryChannel = secondary;
            this.signUpString = signUp;
            this.postString = post;
            this.interestsFromWhat = from;
            this.animate = animate;
        }

        @Override
        public void run() {
            showIfMatched(primaryChannel, secondaryChannel, signUpString, postString, interestsFromWhat, animate);
        }
    }
}
