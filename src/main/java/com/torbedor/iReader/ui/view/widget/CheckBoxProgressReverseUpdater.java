/*
 * Animator listener that copies each frame's animated value into the check box's progress and then
 * schedules a repaint.
 */
package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;

public class CheckBoxProgressReverseUpdater implements ValueAnimator.AnimatorUpdateListener{

	public final SmoothCheckBox checkBox;
	public CheckBoxProgressReverseUpdater(final SmoothCheckBox checkBox){
		this.checkBox = checkBox;
	}
	
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values.
        checkBox.setProgress(((Float) animation.getAnimatedValue()).floatValue());
        checkBox.postInvalidate();
    }
}
