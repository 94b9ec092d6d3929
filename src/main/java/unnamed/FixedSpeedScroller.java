/*
 * A Scroller whose scrolls always take duration milliseconds, whatever duration the caller asks
 * for; attachTo installs it in a ViewPager so page changes use that fixed time.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FixedSpeedScroller extends Scroller {
    public int duration = 800;  //滑动速度  数值越大滑动越慢

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void attachTo(ViewPager viewPager) {
        try {
            // Swaps the pager's private mScroller by reflection; on any failure the error is
            // logged and the pager keeps its own scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
