/*
 * Animator listener that stores each frame's float as the check box's current radius and sets its
 * color by blending startColor and color with a weight of one minus that radius.
 */
package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;

public class CheckBoxReverseUpdater implements ValueAnimator.AnimatorUpdateListener{

	public final SmoothCheckBox checkBox;
	public CheckBoxReverseUpdater(final SmoothCheckBox checkBox){
		this.checkBox = checkBox;
	}
	
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    	checkBox.setCurrentRadius(((Float) animation.getAnimatedValue()).floatValue());
    	// A radius of 0.25 passes 0.75 to buildColor.
    	checkBox.setColor(SmoothCheckBox.buildColor(checkBox.startColor, checkBox.color, 1-checkBox.currentRadius));
        checkBox.postInvalidate();
    }
}
