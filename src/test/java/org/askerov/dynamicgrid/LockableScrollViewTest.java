package org.askerov.dynamicgrid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Locking page scrolling while a grid item is dragged (job S33). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockableScrollViewTest {

    @Test
    public void lockedView_takesNoScrollGesture() {
        LockableScrollView view = new LockableScrollView(RuntimeEnvironment.getApplication());
        view.addView(new View(view.getContext()));
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        assertTrue(view.onTouchEvent(down));

        view.setScrollingEnabled(false);
        assertFalse(view.onTouchEvent(down));
        assertFalse(view.onInterceptTouchEvent(down));
    }
}
