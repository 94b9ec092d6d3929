/*
 * Static helpers that build and start animations on a given View, with no state shared between
 * calls. The void methods use view Animations started with View.startAnimation, which only change
 * how the view is drawn, so its layout position and touch area stay where they were. The
 * AnimatorSet methods instead animate the real translationX, translationY and alpha properties
 * through ObjectAnimator. Where a Boolean fill flag is taken, setFillAfter unboxes it, so passing
 * null throws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil2 {

  /**
   * 平移动画，此动画不改变控件的实际位置只是在View上执行动画
   *
   * @param xRelativeTo      x轴起点的参照类型 有三个取值：Animation.ABSOLUTE Animation.RELATIVE_TO_SELF Animation.RELATIVE_TO_PARENT
   * @param xRelativeStartTo x轴起点
   * @param xRelativeEndTo   x轴终点的参照类型
   * @param xRelativeEndFrom x轴终点
   * @param yRelativeTo      y轴起点的参照类型
   * @param yRelativeStartTo y轴起点
   * @param yRelativeEndTo   y轴终点的参照类型
   * @param yRelativeEndFrom y轴终点
   * @param duration         时间
   */
  public static void translateAnimation(View v, int xRelativeTo, float xRelativeStartTo,
                                        int xRelativeEndTo, float xRelativeEndFrom,
                                        int yRelativeTo, float yRelativeStartTo,
                                        int yRelativeEndTo, float yRelativeEndFrom, long duration,
                                        Animation.AnimationListener animationListener) {
    // Arguments go to TranslateAnimation as (type, value) pairs in the order from-X, to-X, from-Y,
    // to-Y. For example, RELATIVE_TO_SELF 0 to RELATIVE_TO_SELF 1 on X, with both Y values 0,
    // slides the view right by one of its own widths. No fill-after is set, so the view is drawn
    // back at its start when the animation ends.
    Animation trans = new TranslateAnimation(xRelativeTo, xRelativeStartTo,
            xRelativeEndTo, xRelativeEndFrom,
            yRelativeTo, yRelativeStartTo,
            yRelativeEndTo, yRelativeEndFrom);
    trans.setDuration(duration);
    trans.setAnimationListener(animationListener);
    v.startAnimation(trans);
  }

  /**
   * 缩放动画
   *
   * @param startAngle                   x轴开始的缩放比例
   * @param ToAngle                      x轴最终的缩放比例
   * @param startYAngle                  y轴开始的缩放比例
   * @param ToYAngle                     y轴最终的缩放比例
   * @param duration                     时间
   * @param isAnimaitonRemainAfterFinish 是否保留缩放进度
   */
  public static void scaleAnimation(View v, float startAngle, float ToAngle,
                                    float startYAngle, float ToYAngle,
                                    long duration, Boolean isAnimaitonRemainAfterFinish,
                                    Animation.AnimationListener animationListener) {
    // The pivot is the view's centre, at 0.5 of its own width and height. Scaling from 1 to 0.5 on
    // both axes therefore shrinks the view toward its middle, not toward its top-left corner.
    Animation animation = new ScaleAnimation(startAngle, ToAngle,
            startYAngle, ToYAngle,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f);
    animation.setDuration(duration);
    animation.setFillAfter(isAnimaitonRemainAfterFinish);
    animation.setAnimationListener(animationListener);
    v.startAnimation(animation);
  }

  /**
   * 位移动画
   *
   * @param startYAngle                  开始位置
   * @param ToYAngle                     结束位置
   * @param duration                     时间
   * @param isAnimaitonRemainAfterFinish 动画结束后是否保持结束状态
   * @param animationListener            动画状态监听
   */
  public static void tweenAnimation(View v, float startYAngle,
                                    float ToYAngle, long duration,
                                    Boolean isAnimaitonRemainAfterFinish,
                                    Animation.AnimationListener animationListener) {
    // Only the Y start and end values are passed, together with the view itself.
    Animation animation = new TranslateYAnimation(v, startYAngle, ToYAngle);
    animation.setDuration(duration);
    animation.setFillAfter(isAnimaitonRemainAfterFinish);
    animation.setAnimationListener(animationListener);
    v.startAnimation(animation);
  }

  /**
   * 渐隐渐变动画
   *
   * @param startYAngle                  开始的透明度
   * @param ToYAngle                     最终的透明度
   * @param duration                     时间
   * @param isAnimaitonRemainAfterFinish 动画结束后是否保持结束状态
   * @param animationListener            动画状态监听
   */
  public static void fadeAnimation(View v, float startYAngle,
                                   float ToYAngle, long duration,
                                   Boolean isAnimaitonRemainAfterFinish,
                                   Animation.AnimationListener animationListener) {
    // Values are alpha levels, where 0 is fully transparent and 1 is fully opaque, so going from 1
    // to 0 fades the view out.
    AlphaAnimation animation = new AlphaAnimation(startYAngle, ToYAngle);
    animation.setDuration(duration);
    animation.setFillAfter(isAnimaitonRemainAfterFinish);
    animation.setAnimationListener(animationListener);
    v.startAnimation(animation);
  }

  //translationXYAnimate
  public static AnimatorSet translateXYAnimatorSet(View v, float startX, float endX, float startY, float endY, Boolean isRevert) {
    // The returned set is not started and has no duration set, so the caller must call start and
    // may set a duration. Both property animators then run together.
    ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "translationX", startX, endX);
    ObjectAnimator oa22 = ObjectAnimator.ofFloat(v, "translationY", startY, endY);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(oa1, oa22);
    return set;
  }

  //alphaAndTranslationYAnimation
  public static AnimatorSet fadeTranslateAnimatorSet(View v, float startAlpha, float endAlpha, float startYAngle, float ToYAngle, long duration, Animator.AnimatorListener listener) {
    ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "alpha", startAlpha, endAlpha);
    ObjectAnimator oa22 = ObjectAnimator.ofFloat(v, "translationY", startYAngle, ToYAngle);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(oa1, oa22);
    // A duration set on the set applies to both child animators.
    set.setDuration(duration);
    if (listener != null) {
      set.addListener(listener);
    }
    // The set is already running when it is returned, and the returned reference can be used to
    // cancel it.
    set.start();
    return set;
  }

  /**
   * 修改控件的位置， 可以带动画效果
   *
   * @param startX                       x轴开始位置
   * @param ToX                          x周结束位置
   * @param startY                       y轴开始位置
   * @param ToY                          y轴结束位置
   * @param duration                     动画时间
   * @param isAnimaitonRemainAfterFinish 动画执行完后是否为当前状态
   * @param animationListener            动画状态监听
   */
  public static void translateWithListener(View v, float startX, float ToX,
                                           float startY, float ToY, long duration,
                                           Boolean isAnimaitonRemainAfterFinish,
                                           Animation.AnimationListener animationListener) {
    // The four-argument TranslateAnimation treats the values as absolute pixel offsets from the
    // view's own position. For example, startX 0 and ToX 100 moves the drawing 100 px to the
    // right.
    Animation animation = new TranslateAnimation(startX, ToX, startY, ToY);
    animation.setDuration(duration);
    animation.setFillAfter(isAnimaitonRemainAfterFinish);
    animation.setAnimationListener(animationListener);
    v.startAnimation(animation);
  }
}
