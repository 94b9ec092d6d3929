/*
 * A Runnable that sets the check box's tick-drawing flag, then requests a repaint through
 * postInvalidate.
 */
package com.torbedor.iReader.ui.view.widget;

public class CheckBoxEnableTask implements Runnable {

	public final SmoothCheckBox checkBox;
	public CheckBoxEnableTask(final SmoothCheckBox checkBox){
		this.checkBox = checkBox;
	}
	
    @Override
    public void run() {
    	checkBox.setTickDrawing(true);
        checkBox.postInvalidate();
    }

}
