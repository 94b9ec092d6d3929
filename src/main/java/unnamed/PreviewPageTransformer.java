package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition of the picture preview pager: the page that leaves shrinks a little and fades
 * out while the next one slides in over it, at full size.
 */
public class PreviewPageTransformer implements ViewPager.PageTransformer {

    /** Smallest scale of a leaving page. */
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            // Off screen.
            page.setAlpha(0f);
        } else if (position <= 0f) {
            // The current page leaving to the left: it stays in place, shrinks and fades.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f + position);
            page.setAlpha(1f + position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // The next page sliding in from the right.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
