/*
 * Shrinks ViewPager pages as they move from the center, to a scale of 1 - 0.2·|position| within
 * (-1, 1). Pages further out keep whatever scale they last had.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    /**
     * 效果是两边图片变小
     * 定义一个transform的规则，就是动画的规则，view是划入划出的view，position指index，
     * 用于计算view应该放大多少倍
     */
    @Override
    public void transformPage(View view, float position) {
        if (position <= 0 && position > -1) {
            // Position -0.5 gives a scale of 0.9, and position 0 gives 1.
            view.setScaleX(1 + 0.19999999f * position);
            view.setScaleY(1 + 0.19999999f * position);
        }else if (position < 1 && position >= 0) {
            view.setScaleX(1 - 0.19999999f * position);
            view.setScaleY(1 - 0.19999999f * position);
        }
    }
}
