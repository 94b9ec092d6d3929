/*
 * Plays a frame-by-frame animation on an ImageView through one self-reposting Runnable that
 * initialize builds in every constructor. start shows the view, resets frameIndex and posts the
 * Runnable. Each run shows the next image from imageResources and reposts itself after
 * frameInterval milliseconds until limitTimes loops have passed. stop clears running, cancels the
 * pending post and hides the view.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SearchBarFrameAnimationView extends ImageView {

  public long frameInterval = 41L;
  public int[] imageResources;
  public boolean running;
  public int limitTimes;
  public Runnable frameRunnable;
  public int frameIndex;

  public SearchBarFrameAnimationView(Context context) {
    super(context);
    initialize();
  }

  public void setFrameInterval(long frameInterval) {
    this.frameInterval = frameInterval;
  }

  public void setLimitTimes(int limitTimes) {
    this.limitTimes = limitTimes;
  }

  public void setLoadingImageResources(int[] imageResources) {
    this.imageResources = imageResources;
  }

  public final boolean isVisibleNow() {
    return getVisibility() == VISIBLE;
  }

  public void start() {
    // Stopping first cancels any pending post, so a restart never leaves two Runnable chains
    // stepping the same index.
    if (running) {
      stop();
    }
    setVisibility(VISIBLE);
    running = true;
    frameIndex = 0;
    post(frameRunnable);
  }

  public void stop() {
    running = false;
    removeCallbacks(frameRunnable);
    setVisibility(GONE);
  }

  public void setLoadingImageResources(TypedArray typedArray) {
    imageResources = new int[typedArray.length()];
    for (int i = 0; i < typedArray.length(); i++) {
      imageResources[i] = typedArray.getResourceId(i, 0);
    }
  }

  public final void initialize() {
    frameRunnable = new Runnable() {
      @Override
      public void run() {
        if (running && isVisibleNow()) {
          // imageResources must hold at least one entry before start; the modulo wraps the index
          // back to the first frame.
          setImageResource(imageResources[frameIndex % imageResources.length]);
          // Frames only advance on API levels above 22; older ones keep the first frame.
          if (isAboveLollipopMr1()) {
            // Example: with 8 frames and limitTimes 2, indices 0 through 17 are shown and the view
            // stops after index 17, so 18 images appear; with limitTimes 0, two images appear.
            if (frameIndex > limitTimes * imageResources.length) {
              stop();
            } else {
              frameIndex++;
              postDelayed(this, frameInterval);
            }
          }
        } else {
          // If the view was hidden elsewhere, the chain ends here, and only a new start call
          // resumes it.
          running = false;
        }
      }
    };
  }

  public static boolean isAboveLollipopMr1() {
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
  }

  public SearchBarFrameAnimationView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public SearchBarFrameAnimationView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }
}
