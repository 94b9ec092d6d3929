package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;

public class FloatPraiseViewHolder extends ItemPool<LottieAnimationView> {

    public FloatPraiseView praiseView;

    public FloatPraiseViewHolder(Context context) {
        super();
        new PraiseItemCreator();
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
