/*
 * Image view tied to a manage view. After normal pressed handling, it sets the manage view's icon
 * view to half opacity while pressed and back to full opacity when released.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.ImageView;

public class ManageImageView extends ImageView {
	public final ManageView manageView;

	public ManageImageView(ManageView aView, Context context) {
		super(context);
		this.manageView = aView;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			ManageView.getIconView(this.manageView).setAlpha(0.5f);
		} else {
			ManageView.getIconView(this.manageView).setAlpha(1.0f);
		}
	}
}
