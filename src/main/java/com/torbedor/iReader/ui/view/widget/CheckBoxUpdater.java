/*
 * Animator listener that stores each frame's float as the current radius and sets the color to
 * buildColor of color and endColor weighted by that radius, then requests a repaint.
 */
package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;

public class CheckBoxUpdater implements ValueAnimator.AnimatorUpdateListener{

	public final SmoothCheckBox checkBox;
	public CheckBoxUpdater(final SmoothCheckBox checkBox){
		this.checkBox = checkBox;
	}
	
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    	checkBox.setCurrentRadius(((Float) animation.getAnimatedValue()).floatValue());
        // Reads currentRadius after setCurrentRadius on the line above has run.
        checkBox.setColor(SmoothCheckBox.buildColor(checkBox.color, checkBox.endColor, checkBox.currentRadius));
        checkBox.postInvalidate();
    }
}
