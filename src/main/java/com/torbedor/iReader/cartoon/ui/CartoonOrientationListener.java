/*
 * Turns sensor angles into a landscape state on the cartoon activity. A state change is made, and
 * updateOrientation called, only when the new side differs from the stored one or none is stored
 * yet (-1), and the screen state fits that side.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.OrientationEventListener;

public class CartoonOrientationListener extends OrientationEventListener {
    public final ActivityCartoon cartoon;
    
    public CartoonOrientationListener(ActivityCartoon cartoon,
            Context context, int rate) {
        super(context, rate);
        this.cartoon = cartoon;
    }
    
    @Override
    public void onOrientationChanged(int degree) {
        // OrientationEventListener reports -1 when the device lies flat. Since -1 % 360 stays -1,
        // it matches neither range and is ignored.
        degree %= 360;
        // Between 261 and 314 degrees, the state becomes 1, but only while the screen state is 1.
        if (degree > 260 && degree < 315) {
            if ((ActivityCartoon.getLandscapeState(cartoon) == 2 || ActivityCartoon.getLandscapeState(cartoon) == -1) && ActivityCartoon.getScreenState(cartoon) == 1) {
                ActivityCartoon.setLandscapeState(cartoon, 1);
                ActivityCartoon.updateOrientation(cartoon);
            }
        } else if (degree > 80 && degree < 135) {
            if ((ActivityCartoon.getLandscapeState(cartoon) == 1 || ActivityCartoon.getLandscapeState(cartoon) == -1) && ActivityCartoon.getScreenState(cartoon) == 3) {
                ActivityCartoon.setLandscapeState(cartoon, 2);
                ActivityCartoon.updateOrientation(cartoon);
            }
        }
    }
}
