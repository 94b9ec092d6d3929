/*
 * A Runnable whose only work is to request a repaint of the given check box through
 * postInvalidate.
 */
package com.torbedor.iReader.ui.view.widget;

public class CheckBoxInvalidateTask implements Runnable {
	
		public final SmoothCheckBox checkBox;
		public CheckBoxInvalidateTask(final SmoothCheckBox checkBox){
			this.checkBox = checkBox;
		}
	    @Override
	    public void run() {
	    	checkBox.postInvalidate();
	    }
}
