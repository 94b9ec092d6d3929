/*
 * Shrinks ViewPager pages toward 80% scale as they move away from the padded centre slot, pivoting
 * on the edge that faces it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager vp = (ViewPager) page.getParent();
        float mMinScale = 0.8f;
        // x is position minus left padding over content width; a 1000 px pager with 100 px padding
        // on each side gives 0.125, so a page at 0.125 has x 0 and full scale.
        float x = position - (float) vp.getPaddingLeft() / (vp.getMeasuredWidth() - vp.getPaddingLeft() - vp.getPaddingRight());
        float zoom;
        // For example, x = -0.5 gives zoom 0.9, pivoted on the page's right edge.
        if (x < 0) {
            zoom = 1 + (1 - mMinScale) * x;
            page.setPivotX(page.getWidth());
        } else {
            zoom = 1 - (1 - mMinScale) * x;
            page.setPivotX(0);
        }
        page.setPivotY((float) (page.getHeight() * 0.5));
        page.setScaleX(zoom);
        page.setScaleY(zoom);
    }
}
