/*
 * Click handler for the other recharge option, with the same body as PrimaryDrawableClickListener.
 * It passes its stored title view, icon, book JSON and text to
 * FeePreReadPresenter.applyRechargeFor and then resets the left drawable on both labels.
 */
package com.torbedor.iReader.ui.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class SecondaryDrawableClickListener implements View.OnClickListener {
    public final ActivityDialogTask presenter;
    public final TextView titleView;
    public final Drawable iconDrawable;
    public final JSONObject bookJson;
    public final String bookText;
    public final TextView firstLabel;
    public final Drawable resetDrawable;
    public final TextView secondLabel;

    public SecondaryDrawableClickListener(
            ActivityDialogTask presenter,
            TextView titleView,
            Drawable iconDrawable,
            JSONObject bookJson,
            String bookText,
            TextView firstLabel,
            Drawable resetDrawable,
            TextView secondLabel) {
        this.presenter = presenter;
        this.titleView = titleView;
        this.iconDrawable = iconDrawable;
        this.bookJson = bookJson;
        this.bookText = bookText;
        this.firstLabel = firstLabel;
        this.resetDrawable = resetDrawable;
        this.secondLabel = secondLabel;
    }

    @Override
    public void onClick(View v) {
        FeePreReadPresenter.applyRechargeFor(presenter.parent.presenter, titleView, iconDrawable, bookJson, bookText);
        // setCompoundDrawables keeps the drawable's existing bounds, so resetDrawable must already
        // have bounds to show. Resetting both labels here overrides anything applyRechargeFor set
        // on them.
        firstLabel.setCompoundDrawables(resetDrawable, null, null, null);
        secondLabel.setCompoundDrawables(resetDrawable, null, null, null);
    }
}
