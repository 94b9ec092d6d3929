/*
 * Click handler for one recharge option. It applies the choice through
 * FeePreReadPresenter.applyRechargeFor with the title view, icon, book JSON and text it was built
 * with. It then sets resetDrawable as the left drawable of both labels.
 */
package com.torbedor.iReader.ui.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class PrimaryDrawableClickListener implements View.OnClickListener {
    public final ActivityDialogTask presenter;
    public final TextView titleView;
    public final Drawable iconDrawable;
    public final JSONObject bookJson;
    public final String bookText;
    public final TextView firstLabel;
    public final Drawable resetDrawable;
    public final TextView secondLabel;

    public PrimaryDrawableClickListener(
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
        // Both labels are reset after applyRechargeFor returns, so any left drawable it puts on
        // either label is replaced. setCompoundDrawables uses the drawable's current bounds, so
        // resetDrawable needs bounds set by the caller to appear.
        firstLabel.setCompoundDrawables(resetDrawable, null, null, null);
        secondLabel.setCompoundDrawables(resetDrawable, null, null, null);
    }
}
