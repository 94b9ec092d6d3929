/*
 * On click, flips a manage view's selected flag and restyles its action with the new state. It
 * then tells the view's listener, if one is set, whether the action is now selected or deselected.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.View;

public class ManageActionClickListener implements View.OnClickListener {
	public final Context context;
	public final ManageView manageView;

	public ManageActionClickListener(ManageView aView, Context context) {
		this.manageView = aView;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The flag is flipped first so the styling and the callback below both read the new value.
		ManageView.setSelected(this.manageView,!ManageView.isSelected(this.manageView));
		ManageView.applyActionState(this.manageView, this.context, ManageView.isSelected(this.manageView));
		if(ManageView.getListener(this.manageView)!=null){
			if(ManageView.isSelected(this.manageView)){
				ManageView.getListener(this.manageView).onActionSelected();
			}else{
				ManageView.getListener(this.manageView).onActionDeselected();
			}
		}
	}
}
