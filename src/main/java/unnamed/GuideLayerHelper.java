/*
 * Shows a one-time novel guide overlay, made of three inflated layers on a GuideLayer anchored to
 * a target view. showGuideIfNeeded checks and clears the setting flag, skips push and deep-link
 * entries, and posts the display to run later. showGuideLayers then plays two Lottie animations
 * and dismisses the overlay when the second one ends or is cancelled. Tapping the overlay or the
 * looping animation cancels both, and anim2's cancel callback then closes the overlay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.customwidgets.view.guidelayer.GuideLayer;
import com.wellatro.customwidgets.view.guidelayer.LayerParams;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class GuideLayerHelper {
    public static void showGuide(final View target, final View.OnClickListener listener) {
        // Only delegates to showGuideLayers.
        showGuideLayers(target, listener);
    }

    public static void showGuideLayers(final View target, final View.OnClickListener listener) {
        Context context = target.getContext();
        final View layer1 = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer1, null);
        final View layer3 = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer3, null);
        final LottieAnimationView anim3 = (LottieAnimationView) layer3.findViewById(R.id.anim);
        // anim3 loops forever and never ends by itself. Only anim2 ending or being cancelled
        // closes the overlay.
        anim3.setRepeatCount(ValueAnimator.INFINITE);
        final View layer2 = LayoutInflater.from(context).inflate(R.layout.novel_guide_layer2, null);
        final LottieAnimationView anim2 = (LottieAnimationView) layer2.findViewById(R.id.anim);
        GuideLayer.Builder builder = new GuideLayer.Builder(context);
        builder.setTarget2(target);
        builder.setClickExit2(false);
        builder.setShape2(GuideLayer.Shape.CIRCULAR);
        builder.setRadius2(0);

        LayerParams layerParams1 = new LayerParams(LayerParams.Direction.CENTER);
        builder.addLayer(layer1, layerParams1);
        LayerParams layerParams3 = new LayerParams(LayerParams.Direction.CENTER,
                0, ScreenUtil.dp2px(-5.0F));
        builder.addLayer(layer3, layerParams3);
        LayerParams layerParams2 = new LayerParams(LayerParams.Direction.TOP,
                0, ScreenUtil.dp2px(-20.0F));
        builder.addLayer(layer2, layerParams2);

        builder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim3.cancelAnimation();
                anim2.cancelAnimation();
            }
        });
        // The dismiss listener on anim2 is attached before playAnimation is called, so anim2's end
        // or cancel is always caught.
        final GuideLayer guideLayer = builder.build();
        guideLayer.show();

        anim2.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                guideLayer.dismissAnimated(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                guideLayer.dismissAnimated(true);
            }
        });
        anim3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first. Cancelling anim2 afterwards fires
                // onAnimationCancel, which dismisses the overlay.
                if (listener != null) {
                    listener.onClick(v);
                }
                anim3.cancelAnimation();
                anim2.cancelAnimation();
            }
        });

        anim3.playAnimation();
        anim2.playAnimation();
    }

    public static void showGuideIfNeeded(final View target, final View.OnClickListener listener) {
        // Disabled guides return here at once, before any view or activity check.
        if (!AppSettings.getInstance().shouldShowNovelGuide()) {
            return;
        }

        Context context = target.getContext();
        // A context that is not a HipuBaseAppCompatActivity skips the push and deep-link check
        // entirely.
        if (context instanceof HipuBaseAppCompatActivity) {
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
            // This return comes before the flag is cleared, so a push or deep-link entry leaves
            // the guide pending for a later ordinary entry.
            if (activity.isPush() || activity.isDeepLink()) {
                // 从推送或深度链接进入时不展示引导
                return;
            }
        }

        AppSettings.getInstance().setShouldShowNovelGuide(false); // 用完即失效
        target.post(new Runnable() {    // 在视图完成布局后再展示引导

            @Override
            public void run() {
                showGuide(target, listener);
            }
        });
    }
}
