/*
 * Static state that times and shows a prompt pointing to the popular channel, in one of two
 * experiment modes read from HotModeConfig. In point mode the prompt is a posted tab refresh
 * event. In news-layer mode it loads content and adds a bottom popup view over the activity.
 * setToPos and setChannelPosInAdapter track which channel is shown: the default channel resumes a
 * countdown, and reaching the popular channel marks it active and ends prompting. The countdown
 * sums time spent on the default channel across pauses and calls updatePopupState when the delay
 * runs out. setActivity must run before showBottomPopup, which dereferences activityRef.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.oppo.news.R;
import com.wellatro.news.push.popup.NaviBottomNewsPopupView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.PopupTipsManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Controls the popular channel tips popup and the bottom news popup.
 */
@Deprecated
public class PopularChannelTipsManager {
    public static final String logTag = "k53";

    public static ViewGroup container;
    public static NaviBottomNewsPopupView bottomPopupView;

    /**
     * Bound to the looper of the thread that first loads this class;
     * removeCallbacksAndMessages(null) on it drops every pending timer run at once.
     */
    public static final Handler handler = new Handler();
    /**
     * Milliseconds of time on the default channel before prompting; 5000 in either mode, and -1
     * when neither mode is on.
     */
    public static long timerDelay = 5_000;
    /**
     * Wall-clock start of the current countdown run; pauseTimer sets it to -1 and counts it only
     * while positive, so a second pause adds nothing.
     */
    public static long resumeTimestamp;
    /**
     * Milliseconds already counted. A value above timerDelay means this round is finished, and
     * resumeTimer then posts nothing.
     */
    public static long elapsedTime;

    public static PopupWindow tipsPopup;

    /**
     * Adapter positions stay -1 until setChannelPosInAdapter reports them.
     */
    public static int defaultChannelPos = -1;
    public static int popularChannelPos = -1;
    public static int currentPos = -1;

    public static boolean inForeground;
    /**
     * True while currentPos equals the default channel position; resumeTimer runs only when it is
     * set.
     */
    public static boolean atPopularPos;
    public static boolean timerEnabled;
    public static boolean popupShowing;
    /**
     * Set once the user reaches the popular channel or closes the popup; the posted runnable then
     * skips the prompt.
     */
    public static boolean popularActive;

    /**
     * Limits the exposure event to one report per popup; cleared only when the popup view is
     * removed.
     */
    public static boolean exposureReported;

    public static FakePushCallback popupContent;

    /**
     * Held weakly so the popup's host activity can still be collected.
     */
    public static WeakReference<Activity> activityRef;

    public static boolean isPopularActive() {
        return popularActive;
    }

    /**
     * Resets the countdown and popup state for the new mode. Both modes get a 5 s delay, and
     * news-layer mode also drops old content and requests fresh content.
     */
    public static void onConfigChanged(HotModeConfig config) {
        if (activityRef != null) {
            // clear empties the reference but keeps the object, so showBottomPopup sees null until
            // setActivity runs again.
            activityRef.clear();
        }
        elapsedTime = 0;
        resumeTimestamp = 0;
        popularActive = false;
        popupShowing = false;
        removeBottomPopup();
        if (config.isPoint()) {
            timerEnabled = true;
            timerDelay = 5_000;
        } else if (config.isNewsLayer()) {
            popupContent = null;
            timerEnabled = true;
            timerDelay = 5_000;
            loadPopupContent();
        } else {
            timerEnabled = false;
            timerDelay = -1;
        }
    }

    public static void refreshPopup() {
        updatePopupState();
    }

    public static WeakReference getActivityRef() {
        return activityRef;
    }

    public static FakePushCallback getPopupContent() {
        return popupContent;
    }

    public static synchronized void resetExposureReport() {
        exposureReported = false;
    }

    /**
     * Reports event 1909 at most once per popup. popupContent must be set because its doc ID is
     * read.
     */
    public static synchronized void reportExposure() {
        if (!exposureReported) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1909);
            eventBuilder.setPosition(17);
            eventBuilder.setType(130);
            eventBuilder.setDocId(popupContent.getDocId());
            eventBuilder.report();
            exposureReported = true;
        }
    }

    /**
     * Acts only when both the view and its container are set. Clearing both, plus the exposure
     * flag, lets the next popup be added and reported anew.
     */
    public static void removeBottomPopup() {
        if (container != null && bottomPopupView != null) {
            container.removeView(bottomPopupView);
            bottomPopupView = null;
            container = null;
            resetExposureReport();
        }
    }

    public static void onPageDestroy() {
        if (activityRef != null) {
            activityRef.clear();
        }
        // Outside news-layer mode there is no popup view to remove.
        if (!ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
            return;
        }
        if (popupShowing && !popularActive) {
            removeBottomPopup();
        }
    }

    /**
     * Both modes push elapsedTime past the delay, so resumeTimer ends the round instead of
     * posting. They also mark popular as active; news-layer mode also removes the popup.
     */
    public static void onPopularChannelSelected() {
        EventBus.getDefault().post(new EmptyEvent());
        LikePopularBubble.popularTabEntered = true;
        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isPoint()) {
            // With delay 5000 this gives 5001, and resumeTimer's check 5000 < 5001 returns early.
            elapsedTime = timerDelay + 1;
            popularActive = true;
            popupShowing = false;
            EventBus.getDefault().post(new TabRefreshEvent(false));
        } else if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
            elapsedTime = timerDelay + 1;
            popularActive = true;
            popupShowing = false;
            removeBottomPopup();
        }
    }

    public static boolean isPopupVisible() {
        return inForeground && popupShowing;
    }

    public static synchronized void dismissAllTips() {
        PopupTipsManager.getInstance().markPopularChannelNewLocationShown();
    }

    /**
     * Requests the bottom popup content unless it is already loaded.
     */
    public static void loadPopupContent() {
        if (popupContent != null) {
            return;
        }

        // The callback runs when the request finishes; until then popupContent stays null, so
        // updatePopupState will not show a popup.
        FakePushRequest fakePushRequest = new FakePushRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task instanceof FakePushRequest) {
                    FakePushRequest request = (FakePushRequest) task;
                    // Content is set only if the request and the api call succeeded. Otherwise it
                    // stays unset and a later updatePopupState requests it again.
                    if (request.getResult().isSuccessful()
                            && request.getApiResult().isSuccess()) {
                        setPopupContent(new FakePushCallback());
                        getPopupContent().setContent(request.getFakePushData());
                    }
                    checkFlag(false);
                }
            }
        });
        fakePushRequest.addNewsLayerType();
        fakePushRequest.dispatch();
    }

    /**
     * Drops every pending countdown run, resets state from the current config, then posts a tab
     * refresh with false.
     */
    public static void stopAndHide() {
        handler.removeCallbacksAndMessages(null);
        onConfigChanged(ExperimentManager.getInstance().getExperiment(HotModeConfig.class));
        EventBus.getDefault().post(new TabRefreshEvent(false));
    }

    /**
     * Runs only in the foreground, on the default channel, with the countdown enabled.
     */
    public static void resumeTimer() {
        if (!inForeground || !atPopularPos || !timerEnabled) {
            return;
        }
        // When the delay is already used up, nothing is posted. In news-layer mode, a popup still
        // marked showing and not ended by the popular channel is added back, for example after
        // pauseTimer removed it in the background.
        if (timerDelay < elapsedTime) {
            if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
                if (popupShowing && !popularActive) {
                    updatePopupState();
                }
            }
            return;
        }
        // Worked example: with delay 5000 and 3200 already counted, the runnable is posted to run
        // after 1800 ms.
        LogUtil.verbose(logTag, "resumeTimer : " + "remain time" + (timerDelay - elapsedTime));
        if (timerEnabled) {
            resumeTimestamp = System.currentTimeMillis();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked at run time because the user may have reached the popular channel
                    // while the run was pending.
                    if (!isPopularActive()) {
                        refreshPopup();
                    }
                }
            }, timerDelay - elapsedTime);
        }
    }

    /**
     * In the foreground, adds the time since the last resume to elapsedTime. Pending runs are
     * dropped only off the default channel or while ReadTracker is enabled; otherwise a posted
     * prompt can still fire.
     */
    public static void pauseTimer() {
        LogUtil.verbose(logTag, "pauseTimer : ");
        if (inForeground) {
            if (timerEnabled) {
                if (!atPopularPos || ReadTracker.getInstance().isEnabled()) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (resumeTimestamp > 0) {
                    // Worked example: resumed at 1000 and paused at 4000, so 3000 ms are added.
                    elapsedTime += System.currentTimeMillis() - resumeTimestamp;
                }
                resumeTimestamp = -1;
            }
        } else if ((!inForeground || ReadTracker.getInstance().isEnabled()) &&
                ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
            // In the background, a popup not ended by the popular channel is removed while
            // popupShowing stays true, so resumeTimer can add it back later.
            if (popupShowing && !popularActive) {
                removeBottomPopup();
            }
        }
    }

    /**
     * Shows the bottom popup or posts the tab refresh event, depending on the experiment mode.
     */
    public static void updatePopupState() {
        boolean showPopup = false;
        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
            // Without content, this call requests it and counts as not shown.
            if (popupContent != null) {
                showPopup = showBottomPopup();
            } else {
                loadPopupContent();
            }
            // If shown, elapsedTime past the delay ends the round. If not, delay - 1 leaves 1 ms,
            // so the next resumeTimer retries almost at once.
            if (showPopup) {
                popupShowing = true;
                elapsedTime = timerDelay + 1;
            } else {
                popupShowing = false;
                elapsedTime = timerDelay - 1;
            }
        } else if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isPoint()) {
            // Point mode always counts as shown once the event is posted.
            EventBus.getDefault().post(new TabRefreshEvent(true));
            popupShowing = true;
            elapsedTime = timerDelay + 1;
        }
    }

    public static boolean checkFlag(boolean shown) {
        return shown;
    }

    public static boolean isTipsSupported() {
        return false;
    }

    /**
     * Returns true if the popup is already added or gets added now. Returns false when the
     * activity is gone or finishing, or when building the view throws.
     */
    public static boolean showBottomPopup() {
        final Activity activity;
        if ((activity = activityRef.get()) != null && !activity.isFinishing()) {
            if (container != null && bottomPopupView != null) {
                return true;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) activity.getResources().getDimension(R.dimen.push_popup_height));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The bottom margin starts at 95 px. Only the decor-view fallback adds the navigation
            // bar height, keeping the popup above that bar.
            params.bottomMargin = 95;
            if (activity instanceof BaseActivity) {
                // A BaseActivity's cover container is preferred; if it yields null, the decor view
                // is used.
                container = ((BaseActivity) activity).getCoverContainer();
            }
            if (container == null) {
                container = (ViewGroup) activity.getWindow().getDecorView();
                int navigationBarHeight = SystemBarUtil2.getNavigationBarHeight((Context) activity);
                if (navigationBarHeight > 0) {
                    params.bottomMargin += navigationBarHeight;
                }
            }
            // Any exception while building or adding the view returns false, so updatePopupState
            // marks the popup as not shown and retries.
            try {
                bottomPopupView = new NaviBottomNewsPopupView(activity);
                bottomPopupView.setLayoutParams(params);
                bottomPopupView.setPurpose(1);
                bottomPopupView.setContent(popupContent.getTitle(), popupContent.getContent(), new NaviBottomNewsPopupView.PopupActionListener() {
                    // Removes the popup first. If the activity is still alive, it stores the doc
                    // ID with SessionState, flags a popular refresh and opens the home activity on
                    // the given channel. Event 1910 is reported either way.
                    @Override
                    public void onClick() {
                        removeBottomPopup();
                        Activity activity = activityRef.get();
                        if (activity != null && !activity.isFinishing()) {
                            SessionState.setRegion(popupContent.getDocId());
                            NaviChannelFragment.popularRefreshPending = true;
                            NavibarHomeActivity.launchToChannel(activity, "-999", false);
                        }
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1910);
                        eventBuilder.setPosition(17);
                        eventBuilder.setType(130);
                        eventBuilder.setDocId(popupContent.getDocId());
                        eventBuilder.report();
                    }

                    // Closing counts as visiting popular, so neither the pending runnable nor
                    // resumeTimer prompts again.
                    @Override
                    public void onClose() {
                        removeBottomPopup();
                        popularActive = true;
                        popupShowing = false;
                    }
                });
                container.addView(bottomPopupView);
                reportExposure();
                return true;
            }catch (Exception e){
                return false;
            }
        }
        return false;
    }

    public static void setInForeground(boolean fg) {
        inForeground = fg;
    }

    public static FakePushCallback setPopupContent(FakePushCallback content) {
        popupContent = content;
        return popupContent;
    }

    public static boolean setPopularActive(boolean active) {
        popularActive = active;
        return popularActive;
    }

    public static boolean setPopupShowing(boolean showing) {
        popupShowing = showing;
        return popupShowing;
    }

    /**
     * The finally block always nulls tipsPopup, even when the activity is finishing and nothing
     * was dismissed, or when dismiss throws.
     */
    public static void dismissTipsPopup(Activity activity) {
        try {
            if (tipsPopup != null && activity != null && !activity.isFinishing()) {
                tipsPopup.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            tipsPopup = null;
        }
    }

    /**
     * Allows one tips popup at a time and returns false while one exists. The window takes the
     * drawable's intrinsic size.
     */
    synchronized public static boolean showTipsPopup(Activity activity, ViewGroup root, int xOffset, int yOffset) {
        if (tipsPopup != null) {
            return false;
        }
        if (activity == null || activity.isFinishing() || root == null) {
            return false;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.popular_channel_tips));
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setBackgroundColor(0);
        imageView.setLayoutParams(lps);
        int width = imageView.getDrawable().getIntrinsicWidth();
        int height = imageView.getDrawable().getIntrinsicHeight();
        tipsPopup = new PopupWindow(imageView, width, height);
        tipsPopup.setOutsideTouchable(false);
        tipsPopup.setFocusable(false);
        try {
            tipsPopup.showAtLocation(root, Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
            return true;
        } catch (Exception e) {
            // Reset on failure so a later call is not blocked by a popup that never showed.
            tipsPopup = null;
            return false;
        }
    }

    /**
     * Ignored in the background. atPopularPos compares the current position with the new default
     * position, so currentPos 0 with default 0 gives true.
     */
    public static void setChannelPosInAdapter(int xDefaultChannelPos, int popularPos) {
        if (!inForeground) {
            return;
        }
        LogUtil.verbose(logTag, "setChannelPosInAdapter : " + "defaultChannelPos - " + xDefaultChannelPos + ", " + "popularChannelPos - " + popularPos);

        defaultChannelPos = xDefaultChannelPos;
        popularChannelPos = popularPos;
        atPopularPos = currentPos == xDefaultChannelPos;
        EventBus.getDefault().post(new StatisticsEventPos(popularPos));
    }

    /**
     * The popular position ends prompting. The default position, with the countdown enabled,
     * resumes the timer. Any other position removes the news-layer popup. Both non-default paths
     * clear atPopularPos.
     */
    public static void setToPos(int pos) {
        if (!inForeground) {
            return;
        }
        LogUtil.verbose(logTag, "setToPos : " + pos);
        currentPos = pos;
        if (pos == popularChannelPos) {
            onPopularChannelSelected();
        } else if (pos == defaultChannelPos && timerEnabled) {
            atPopularPos = true;
            resumeTimer();
            return;
        } else if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewsLayer()) {
            removeBottomPopup();
        }
        atPopularPos = false;
    }

    /**
     * A null activity is ignored, keeping the previous reference.
     */
    static public void setActivity(Activity activity) {
        if (activity != null) {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = new WeakReference<>(activity);
        }
    }
}
