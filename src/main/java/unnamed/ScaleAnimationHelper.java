/*
 * Drives a splash-ad view from a screen-filling scale down to its laid-out size while a point
 * moves toward a target, and reports each frame and the final state to an AnimationCallback.
 * animateShow first builds the exit set, then plays the enter set. The enter set holds the start
 * scale for scaleDuration, then scales to 1 while the point animates for pointDuration. updateMode
 * can cut the hold short. The flags normalState, scaling and interrupted are shared between it and
 * the animator listeners; they decide whether the exit set runs and whether SplashAdManager and
 * the listener are notified.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

public class ScaleAnimationHelper {

  /**
   * Optional target for PointEvaluator; when set, every point animation heads to it instead of its
   * own end value.
   */
  public PointF point;
  /**
   * True when the last mode passed to updateMode was SplashAdManager.ACTION_NONE; the end
   * listeners read it.
   */
  public boolean normalState;
  /**
   * Set by updateMode when it ends the enter set; the point animator's end listener reads it and
   * resets it.
   */
  public boolean interrupted;
  /**
   * True only while the hold animation start_sx is running.
   */
  public boolean scaling;
  public AnimatorSet enterAnimator;
  public AnimatorSet exitAnimator;
  public AnimationCallback listener;

  public static interface AnimationCallback {

    void onStateChanged(boolean isNormalState);

    void onFrame(ValueAnimator animation);
  }

  public void setListener(AnimationCallback listener) {
    this.listener = listener;
  }

  public void setPoint(PointF point) {
    this.point = point;
  }

  public void updateMode(int mode) {
    normalState = (mode == SplashAdManager.ACTION_NONE);
    // The enter set is cut only during the hold phase; once the point animation has begun, a mode
    // change only updates normalState for the end listeners.
    if (enterAnimator != null && enterAnimator.isRunning() && scaling) {
      interrupted = true;
      enterAnimator.end();
      // For any mode other than ACTION_NONE, the prebuilt exit set plays in place of the rest of
      // the enter set; it exists only after animateShow has run.
      if (!normalState && exitAnimator != null) {
        exitAnimator.start();
      }
    }
  }

  public class PointEvaluator implements TypeEvaluator<PointF> {

    @Override public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
      // Example: start (0,0), target (100,200), fraction 0.25 gives (25,50); endValue is ignored
      // whenever point is set.
      float x =
          point == null ? ((PointF) endValue).x : point.x;
      float y =
          point == null ? ((PointF) endValue).y : point.y;
      PointF pointF = new PointF();
      pointF.x = ((PointF) startValue).x + (x - ((PointF) startValue).x) * (fraction);
      pointF.y = ((PointF) startValue).y + (y - ((PointF) startValue).y) * (fraction);
      return pointF;
    }
  }

  public void animateShow(final View targetView, float endX, float endY, int scaleDuration,
      int pointDuration) {
    if (targetView == null) {
      return;
    }

    buildHideAnimation(targetView, endX, endY, pointDuration);

    ViewGroup.LayoutParams params = targetView.getLayoutParams();
    // Example: screen height 1920 and layout height 960 give startScale 2, so the view starts at
    // twice its size.
    final float startScale = (float) ScreenUtil.getScreenSize().y / params.height;

    targetView.setPivotX((float) (ScreenUtil.getScreenWidth() / 2));
    // The from and to values are equal, so this animator only holds the scale for scaleDuration;
    // its listener marks the hold phase through scaling.
    final ObjectAnimator start_sx = ObjectAnimator.ofFloat(targetView, View.SCALE_X, startScale, startScale);
    start_sx.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        scaling = true;
      }

      @Override public void onAnimationEnd(Animator animation) {
        scaling = false;
        // Video end is tracked only when the mode is not ACTION_NONE.
        if (!normalState) {
          SplashAdManager.getInstance().trackVideoEnd(true);
        }
        // 元素动画结束之后做动作
        EventBus.getDefault().post(new AdEventCode(AdEventCode.SCALE_ANIMATION_END));
      }
    });

    final ObjectAnimator start_sy = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, startScale, startScale);
    start_sx.setDuration(scaleDuration);
    start_sy.setDuration(scaleDuration);

    final ObjectAnimator end_sx = ObjectAnimator.ofFloat(targetView, View.SCALE_X, startScale, 1f);
    final ObjectAnimator end_sy = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, startScale, 1f);
    end_sx.setDuration(pointDuration);
    end_sy.setDuration(pointDuration);

    // 动点
    ValueAnimator pointAnimator = ValueAnimator.ofObject(new PointEvaluator(), new PointF(0, 0),
        new PointF((float) endX, (float) endY));
    pointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        if (listener != null) {
          listener.onFrame(animation);
        }
      }
    });
    pointAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // After an interruption the listener is not notified here; the playing flag is cleared
        // only in normal state, because in other states the exit set runs and its own end listener
        // clears the flag.
        if (interrupted) {
          interrupted = false;
          if (normalState) {
            SplashAdManager.getInstance().setVideoPlaying(false);
          }
        } else {
          SplashAdManager.getInstance().setVideoPlaying(false);
          if (listener != null) {
            listener.onStateChanged(normalState);
          }
        }
      }
    });

    pointAnimator.setDuration(pointDuration);

    enterAnimator = new AnimatorSet();
    enterAnimator.play(start_sx).with(start_sy);
    // The scale-down and the point animation start together once the hold ends.
    enterAnimator.play(pointAnimator).with(end_sx).with(end_sy).after(start_sx);
    enterAnimator.start();
  }

  public final void buildHideAnimation(final View targetView, float endX, float endY, int pointDuration) {
    if (targetView == null) {
      return;
    }
        /* 隐藏动画 */
    ViewGroup.LayoutParams startParams = targetView.getLayoutParams();
    final float startScale = (float) ScreenUtil.getScreenSize().y / startParams.height;

    // animateShow overwrites this pivot with half the screen width right after calling this
    // method.
    targetView.setPivotX((float) (ScreenUtil.getScreenWidth() / startScale));
    final ObjectAnimator end_sx = ObjectAnimator.ofFloat(targetView, View.SCALE_X, startScale, 1f);
    final ObjectAnimator end_sy = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, startScale, 1f);
    end_sx.setDuration(pointDuration);
    end_sy.setDuration(pointDuration);

    // 收缩动点
    ValueAnimator byeAnimator = ValueAnimator.ofObject(new PointEvaluator(), new PointF(0, 0),
        new PointF((float) endX, (float) endY));
    byeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        if (listener != null) {
          listener.onFrame(animation);
        }
      }
    });
    // Unlike the enter set's point listener, this one always clears the playing flag and notifies
    // the listener.
    byeAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        SplashAdManager.getInstance().setVideoPlaying(false);
        if (listener != null) {
          listener.onStateChanged(normalState);
        }
      }
    });
    byeAnimator.setDuration(pointDuration);

    // Built but not started here; updateMode starts it.
    exitAnimator = new AnimatorSet();
    exitAnimator.play(byeAnimator).with(end_sx).with(end_sy);
  }
}
