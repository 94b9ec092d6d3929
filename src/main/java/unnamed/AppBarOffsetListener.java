/*
 * Turns each app bar offset update into a fraction and passes it to the abstract
 * onFractionChanged, which subclasses implement.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarOffsetListener extends OffsetListener {
    @Override
    public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
        // 把偏移量折算成比例：verticalOffset 是负数，绝对值最大为 appBarLayout.getTotalScrollRange()，
        // 两者相加后除以总范围即把 offset 映射到 [0, 1]
        // 总范围为 0 时直接回调 0
        float appBarLayoutTotalRange = appBarLayout.getTotalScrollRange();
        if (appBarLayoutTotalRange == 0) {
            onFractionChanged(0);
            return;
        }

        // For a range of 200, an offset of -50 gives (200 - 50) / 200 = 0.75, an offset of -200
        // gives 0, and an offset of 0 gives 1.
        onFractionChanged((appBarLayoutTotalRange + verticalOffset) / appBarLayoutTotalRange);
    }

    public abstract void onFractionChanged(float fraction);
}
