/*
 * Shows a guide overlay around an anchor view with two Lottie animations, then turns the guide
 * setting off. attachGuide skips this when the host activity was opened from a push or a deep
 * link; otherwise it defers showGuide with anchorView.post. showGuide builds a circular GuideLayer
 * from two layers: a looping hand animation centred on the anchor and a second animation above it.
 * The layer is dismissed when that second animation ends or is cancelled.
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

public class GuideLayerHelper2 {
    public final View anchorView;

    public GuideLayerHelper2(View anchorView) {
        this.anchorView = anchorView;
    }

    public void attachGuide(final View.OnClickListener listener) {
        // A null anchor ends here, because showGuide reads the anchor's context without a check.
        if (anchorView == null) {
            return;
        }
        Context context = anchorView.getContext();
        if (context instanceof HipuBaseAppCompatActivity) {
            if (((HipuBaseAppCompatActivity) context).isPush() || ((HipuBaseAppCompatActivity) context).isDeepLink()) {
                return;
            }
        }
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                showGuide(listener);
            }
        });
    }

    public final void showGuide(final View.OnClickListener listener) {
        final Context context = anchorView.getContext();
        View guideLayerHand = LayoutInflater.from(context).inflate(R.layout.fm_guide_layer1, null);
        final LottieAnimationView lottieAnimationViewHand = guideLayerHand.findViewById(R.id.anim);
        // Only the hand animation repeats; the second one plays once, and its end is what closes
        // the overlay.
        lottieAnimationViewHand.setRepeatCount(ValueAnimator.INFINITE);


        View guideLayerDouble = LayoutInflater.from(context).inflate(R.layout.fm_guide_layer2, null);
        final LottieAnimationView lottieAnimationViewDouble = guideLayerDouble.findViewById(R.id.anim);


        GuideLayer.Builder builder = new GuideLayer.Builder(context);
        builder.setTarget2(anchorView);
        // Clicking the layer does not close it directly: the click listener below cancels both
        // animations, and a running second animation's cancel triggers the dismiss.
        builder.setClickExit2(false);
        builder.setShape2(GuideLayer.Shape.CIRCULAR);
        builder.setRadius2(0);
        builder.addLayer(guideLayerHand, new LayerParams(LayerParams.Direction.CENTER));
        builder.addLayer(guideLayerDouble, new LayerParams(LayerParams.Direction.TOP, 0, ScreenUtil.dpToPx(20.0F)));
        builder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieAnimationViewHand.cancelAnimation();
                lottieAnimationViewDouble.cancelAnimation();
            }
        });


        final GuideLayer guideLayer = builder.build();
        guideLayer.show();

        // A natural end and a cancel both dismiss the layer with animation, so completion and
        // clicks close it the same way.
        lottieAnimationViewDouble.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                guideLayer.dismissAnimated(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                guideLayer.dismissAnimated(true);
            }
        });

        lottieAnimationViewDouble.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });

        // Tapping the second animation forwards the click to the caller's listener, if any, then
        // cancels both animations, which closes the overlay.
        lottieAnimationViewDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClick(v);
                }
                lottieAnimationViewHand.cancelAnimation();
                lottieAnimationViewDouble.cancelAnimation();
            }
        });

        lottieAnimationViewHand.playAnimation();
        lottieAnimationViewDouble.playAnimation();


        // Written as soon as the guide is shown, however it is later closed.
        AppSettings.getInstance().setShowFmGuide(false);


    }

}
