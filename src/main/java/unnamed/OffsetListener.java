package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class OffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starting at Integer.MAX_VALUE means the first reported offset reaches onOffsetUpdated unless
     * it equals that value.
     */
    public int offset = Integer.MAX_VALUE;

    public abstract void onOffsetUpdated(AppBarLayout appBarLayout, int offset);

    /**
     * Wraps {@link #onOffsetUpdated(AppBarLayout, int)} so that it gets called only if the
     * previously reported offset (see {@link #onOffsetChanged(AppBarLayout, int)} as
     * the last parameter) is different.
     *
     * @param appBarLayout the AppBarLayout whose offset changed
     * @param offset       the new offset
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            onOffsetUpdated(appBarLayout, this.offset);
        }
    }
}
