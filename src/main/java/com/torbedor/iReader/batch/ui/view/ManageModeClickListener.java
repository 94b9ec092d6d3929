/*
 * Handles a click on a manage view by flipping its selected flag, then acting on its mode. The
 * flip happens even with no listener set, but every later step needs a listener.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.View;

public class ManageModeClickListener implements View.OnClickListener {
	public final Context context;
	public final ManageView manageView;

	public ManageModeClickListener(ManageView aView, Context context) {
		this.manageView = aView;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		ManageView.setSelected(this.manageView,
				!ManageView.isSelected(this.manageView));
		if (ManageView.getListener(this.manageView) != null) {
			// Mode 0 restyles the checked state and reports select or deselect from the new flag.
			// Mode 1 only asks for edit mode, and any other mode does nothing more.
			switch (ManageView.getMode(this.manageView)) {
			case 0:
				ManageView.applyCheckedState(this.manageView, this.context,ManageView.isSelected(this.manageView));

				if(ManageView.isSelected(this.manageView)){
					ManageView.getListener(this.manageView).onSelect();
				}else{
					ManageView.getListener(this.manageView).onDeselect();
				}
				return;
			case 1:
				ManageView.getListener(this.manageView).onEditMode();
				return;
			default:
				return;
			}
		}

	}
}
