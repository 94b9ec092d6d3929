/*
 * Animator listener that feeds each animated float into the check box's progress and requests a
 * repaint on every frame.
 */
package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;

public class CheckBoxProgressUpdater implements ValueAnimator.AnimatorUpdateListener{

	public final SmoothCheckBox checkBox;
	public CheckBoxProgressUpdater(final SmoothCheckBox checkBox){
		this.checkBox = checkBox;
	}
	
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Fails with ClassCastException unless the animator produces Float values.
        float mProgress = ((Float) animation.getAnimatedValue()).floatValue();
        checkBox.setProgress(mProgress);
        checkBox.postInvalidate();
    }
}
