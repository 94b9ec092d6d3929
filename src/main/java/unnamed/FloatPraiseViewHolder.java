package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;

/**
 * VineActivity's pool of the floating praise animations: it hands out LottieAnimationViews loaded
 * with the praise animation to the FloatPraiseView of the current item and takes them back when
 * they have played.
 */
public class FloatPraiseViewHolder extends ObjectPool3<LottieAnimationView> {

    public final Context context;
    public FloatPraiseView praiseView;

    public FloatPraiseViewHolder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public LottieAnimationView createObject() {
        LottieAnimationView praise = new LottieAnimationView(context);
        praise.setAnimation("anims/vine/vine_praise.json");
        praise.loop(false);
        return praise;
    }

    /** A returned view is stopped, rewound, freed of its listeners and detached. */
    @Override
    public void resetObject(LottieAnimationView praise) {
        praise.cancelAnimation();
        praise.removeAllAnimatorListeners();
        praise.setProgress(0f);
        if (praise.getParent() instanceof ViewGroup) {
            ((ViewGroup) praise.getParent()).removeView(praise);
        }
    }

    /**
     * Detaches the previous view (clears its children, unlinks pool and view) before linking the
     * new one; passing null only detaches.
     */
    public void setPraiseView(FloatPraiseView view){
        if (praiseView != null){
            praiseView.removeAllViews();
            praiseView.setItemPool(null);
            praiseView.setView(null);
        }
        if (view != null){
            view.setItemPool(this);
        }
        praiseView = view;
    }
}
