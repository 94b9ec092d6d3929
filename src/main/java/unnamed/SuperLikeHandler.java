/*
 * Shows bursts of like animations over a target view. The constructor returns early, leaving every
 * field unset, unless the view is non-null and the context is an AppCompatActivity. In that case
 * it installs itself as the view's touch listener and reads an enabled flag from feature config.
 * Holding a finger down keeps adding likes from a scheduler. The tap methods add a like when a tap
 * falls within tapInterval of the last one. The like layout is added to the activity's decor view
 * on first use and removed when the layout reports empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.wellatro.news.ui.superlike.SuperLikeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SuperLikeHandler implements View.OnTouchListener, ItemPool.EmptyListener {
    public SuperLikeLayout likeLayout;
    public View targetView;
    public long lastTapTime = 0;
    public int tapInterval;
    public int likeCount;
    public boolean enabled = true;
    public boolean layoutAdded;
    public ScheduledExecutorService scheduler;
    public Context context;

    public SuperLikeHandler(View targetView, Context context) {
        if (targetView == null)
            return;

        if (!(context instanceof AppCompatActivity))
            return;

        this.context = context;
        likeLayout = new SuperLikeLayout(context);
        likeLayout.setListener(this);
        // A tap counts as quick if it comes within 1400 ms of the last like or recorded tap.
        tapInterval = 1400;
        FeatConfig config = FeatureConfigManager.getInstance().getExperiment(FeatConfig.class);
        // Only the exact string "1" enables likes; any other value disables them.
        enabled = TextUtils.equals(config.superLikeEnabled, "1");
        this.targetView = targetView;
        this.targetView.setOnTouchListener(this);
    }

    public final void likeCurrentView() {
        showLike(targetView);
    }

    public final void addLikeLayout() {
        if (context == null)
            return;

        // The cast to Activity relies on the constructor having accepted only an AppCompatActivity
        // context.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        rootView.addView(likeLayout);
        layoutAdded = true;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Each press creates a new single-thread scheduler, which ACTION_UP or
                // ACTION_CANCEL shuts down.
                scheduler = Executors.newSingleThreadScheduledExecutor();

                if (!layoutAdded) {
                    addLikeLayout();
                }

                // Keep adding likes while the finger stays down
                scheduler.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        targetView.post(new Runnable() {
                            @Override
                            public void run() {
                                likeCurrentView();
                            }
                        });
                    }
                }, 500, 150, TimeUnit.MILLISECONDS);

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scheduler != null) {
                    scheduler.shutdownNow();
                    scheduler = null;
                }
                break;
            default:
                break;
        }
        // Returns false so the view's own touch handling still runs.
        return false;
    }

    public final void removeLikeLayout() {
        if (context == null || !layoutAdded)
            return;

        ViewManager parent = (ViewManager) likeLayout.getParent();
        if (parent != null) {
            // Removal is posted to a Handler on the current thread's looper, and layoutAdded
            // becomes false only when that posted runnable runs.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(likeLayout);
                    layoutAdded = false;
                }
            });

        }
    }

    public boolean handleTap(View targetView) {
        if (!enabled)
            return false;

        long time = System.currentTimeMillis();
        // If lastTapTime is 10000 and now is 11000, then 1000 < 1400: a like is shown and true is
        // returned. At 11500 the tap is not quick, so the time is recorded and false is returned.
        boolean notTap = time - lastTapTime < tapInterval;

        if (notTap) {
            showLike(targetView);
        } else {
            lastTapTime = System.currentTimeMillis();
        }
        return notTap;
    }

    public void showLike(View targetView) {
        if (!enabled)
            return;

        // Each like restarts the window, so a steady stream of quick taps keeps producing likes.
        lastTapTime = System.currentTimeMillis();

        if (!layoutAdded)
            addLikeLayout();
        if (likeLayout != null && targetView != null) {
            // likeCount is incremented before it is passed, so the first like after a reset is
            // numbered 1.
            likeLayout.likeFromView(targetView, ++likeCount);
        }
    }

    public boolean handleTapState(View targetView, boolean tapping) {
        if (!enabled)
            return false;

        long time = System.currentTimeMillis();
        boolean notTap = time - lastTapTime < tapInterval;

        // Shows a like when the quick-tap result matches tapping: a quick tap while tapping, or a
        // slow tap while not tapping. Otherwise it records the time and, if tapping, resets
        // likeCount so the next burst starts at 1. Returns true only for a quick tap while
        // tapping.
        if (notTap == tapping) {
            showLike(targetView);
        } else {
            lastTapTime = System.currentTimeMillis();
            if (tapping)
                likeCount = 0;
        }
        return notTap && tapping;
    }

    @Override
    public void onEmpty() {
        removeLikeLayout();
    }
}
