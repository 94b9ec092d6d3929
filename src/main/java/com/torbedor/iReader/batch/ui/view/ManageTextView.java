/*
 * Text view tied to a manage view. While pressed, the manage view's text view is set to half
 * opacity, and on release it goes back to full opacity.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.TextView;

public class ManageTextView extends TextView {
	public final ManageView manageView;

	public ManageTextView(ManageView aView, Context context) {
		super(context);
		this.manageView = aView;

	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			ManageView.getTextView(this.manageView).setAlpha(0.5f);
		} else {
			ManageView.getTextView(this.manageView).setAlpha(1.0f);
		}
	}
}
