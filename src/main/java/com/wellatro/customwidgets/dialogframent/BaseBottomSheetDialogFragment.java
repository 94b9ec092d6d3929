package com.wellatro.customwidgets.dialogframent;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's bottom sheets (share panel, action sheet, pickers). The sheet opens fully
 * expanded and its container is transparent, so that each sheet's own layout (with its rounded
 * top) is what shows.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /** Listeners added by the sheets, told in order when the sheet is dismissed. */
    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    /** Adds a listener that hears the sheet's dismissal (see onDismiss). */
    public void onDismissListenerAdd(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            dismissListeners.add(listener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        View sheet = getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }

    /** Whether the sheet's dialog is on screen. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
