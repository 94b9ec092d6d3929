/*
 * On each scroll callback, applies a view transform using the from and to values in its
 * ScrollState, then resets that state; the scroll arguments are ignored.
 */
package unnamed;

import android.view.View;

public class TransformListener implements ListViewHost.ScrollListener {

    public final ScrollState state = new ScrollState();

    @Override
    public void onScrolled(ListViewHost listViewHost, int i, int i2, int i3, int i4, int i5) {
        double scrollYNew = state.getFrom();
        double scrollYNew2 = state.getTo();
        View view = listViewHost.getView();
        ViewTransformUtils.applyTransform(view, scrollYNew, scrollYNew2, 0.0);
        state.reset();
    }

    @Override
    public void onScrollStateChanged(ListViewHost listViewHost, int i1) {
        // do nothing
    }

}
