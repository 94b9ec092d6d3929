/*
 * Pager adapter that repeats a finite list: subclasses give the real count and create or destroy
 * views by real position, and pager positions are mapped back with modulo.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    public abstract Object instantiateView(final ViewGroup container, final int realPosition);

    public abstract void destroyView(final ViewGroup container, final int realPosition, final Object object);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // A zero or negative real count gives no pages, one item gives one page, and n items give
        // n×1000000 pages, e.g. 3 items give 3000000.
        return getRealCount() <= 0 ? 0 : getRealCount() == 1 ? 1 : getRealCount() * 1000000;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        destroyView(container, getRealPosition(position), object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        return instantiateView(container, getRealPosition(position));
    }

    /**
     * @return the actual position in the underlying list
     */
    public int getRealPosition(final int position) {
        // Example: with 3 real items, position 7 maps to 1; a count of 0 maps every position to 0.
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

}
