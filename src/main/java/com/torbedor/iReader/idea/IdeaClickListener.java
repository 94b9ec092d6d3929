/*
 * Handles clicks on the idea dialog's close button and its visibility row, and records each
 * visibility change as an analytics event.
 */
package com.torbedor.iReader.idea;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class IdeaClickListener implements View.OnClickListener {
    private final IdeaEditDialog dialog;

    public IdeaClickListener(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any click first hides a visible popup layout, whichever view was clicked.
        if (dialog.getPopupLayout() != null && dialog.getPopupLayout().getVisibility() == View.VISIBLE) {
            dialog.getPopupLayout().setVisibility(View.INVISIBLE);
        }
        if (view == dialog.getCloseButton()) {
            dialog.callClose();
        } else if (view == dialog.getPermissionLayout()) {
            // The flag is toggled before the row is redrawn and the event is logged, so both show
            // the new value. For example, a self-only idea that is clicked becomes public and logs
            // tg "0".
            dialog.setForSelf(!dialog.isForSelf());
            dialog.refreshPermission();
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("tg", dialog.isForSelf() ? "1" : "0");//是否是自己可见
            BEvent.event("privState", eventData);
        }
    }
}
