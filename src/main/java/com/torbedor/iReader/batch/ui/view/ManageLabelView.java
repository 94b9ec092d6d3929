/*
 * Text view tied to a manage view whose pressed state changes the manage view's icon view, not
 * this text. The icon drops to 0.5 opacity while pressed and returns to 1.0 on release.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.TextView;

public class ManageLabelView extends TextView {
    public final ManageView manageView;

    public ManageLabelView(ManageView aView, Context context) {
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
