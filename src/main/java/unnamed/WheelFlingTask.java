/*
 * One timer step of a WheelView fling. Each run moves the scroll by a hundredth of the current
 * velocity, cuts the speed by 20 toward zero and posts message 1000 to the view's handler. Once
 * the speed is 20 or less, the run calls a(), posts message 2000 and returns without moving.
 * Unless c() returns true, the scroll is also held between the first and the last item.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Description : 滚轮 fling 任务
 */
public final class WheelFlingTask extends TimerTask {

    public final WheelView wheelView;

    public final float initialVelocity;

    /**
     * Integer.MAX_VALUE means not yet started; the first run replaces it.
     */
    public float currentVelocity;

    public WheelFlingTask(final WheelView wheelView, final float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public void run() {
        final float viscosity = 2000.0F;

        if (currentVelocity == Integer.MAX_VALUE) {
            // Caps the starting speed at 2000 in either direction: 3500 becomes 2000, giving an
            // offset of 20, and the next run's 1980 gives 19 after truncation.
            if (Math.abs(initialVelocity) > viscosity) {
                currentVelocity = initialVelocity > 0 ? viscosity : -viscosity;
            } else {
                currentVelocity = initialVelocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.a();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        final int offset = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
        if (!wheelView.c()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that edge moves to the position this step started
            // from, so the test below pins the scroll there.
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = wheelView.getTotalScrollY() + offset;
            } else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + offset;
            }
            // At or past an edge, the scroll is pinned and the velocity is set to 40, or -40 at
            // the bottom; after the decay below it is 20 or -20, so the next run stops the fling.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
