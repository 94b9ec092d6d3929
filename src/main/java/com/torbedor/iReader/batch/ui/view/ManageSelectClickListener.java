/*
 * Click handler that flips a manage view's selected flag and then, when a listener exists, acts on
 * the view's mode. With no listener, the flag still changes but no styling happens.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.View;

public class ManageSelectClickListener implements View.OnClickListener {
	public final Context context;
	public final ManageView manageView;

	public ManageSelectClickListener(ManageView aView, Context context) {
		this.manageView = aView;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		ManageView.setSelected(this.manageView,
				!ManageView.isSelected(this.manageView));
		if (ManageView.getListener(this.manageView) != null) {
			// In mode 0, the checked styling follows the new flag, and onSelect or onDeselect is
			// chosen from it. Mode 1 calls onEditMode without restyling, and other modes return
			// quietly.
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
