package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ColorOS bottom action bar (job S32): the buttons it is asked for, and only those. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorBottomBarViewTest {

    @Test
    public void bottomBar_showsTheRequestedButtons() {
        ColorBottomBarView bar = new ColorBottomBarView(RuntimeEnvironment.getApplication());

        bar.createNegativeAndPositiveButton("Cancel", "Install");
        assertEquals(View.VISIBLE, bar.getNegativeButton().getVisibility());
        assertEquals("Cancel", bar.getNegativeButton().getText().toString());
        assertEquals("Install", bar.getPositiveButton().getText().toString());
        assertNull(bar.getProgressView());

        bar.createProgressButtonOnly(v -> { });
        assertNotNull(bar.getProgressView());
        assertEquals(View.GONE, bar.getPositiveButton().getVisibility());

        bar.createOnlyPositiveButton("");
        assertEquals(View.VISIBLE, bar.getPositiveButton().getVisibility());
        assertEquals(View.GONE, bar.getNegativeButton().getVisibility());
    }
}
