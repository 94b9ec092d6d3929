/*
 * Click handler that ActivityDialogTask uses for recharge row one: it applies the row's item
 * through applyRechargeFor and resets the left icon of the other two rows.
 */
package com.torbedor.iReader.ui.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class PayTypeClickListener implements View.OnClickListener {
    public final ActivityDialogTask parent;
    public final TextView payTypeView;
    /**
     * checkedIcon is passed to applyRechargeFor with this row; uncheckedIcon is set on otherView1
     * and otherView2.
     */
    public final Drawable checkedIcon;
    public final JSONObject payType;
    public final String apiUrl;
    public final TextView otherView1;
    public final Drawable uncheckedIcon;
    public final TextView otherView2;

    public PayTypeClickListener(ActivityDialogTask parent, TextView payTypeView, Drawable checkedIcon, JSONObject payType, String apiUrl, TextView otherView1,
            Drawable uncheckedIcon, TextView otherView2) {
        this.parent = parent;
        this.payTypeView = payTypeView;
        this.checkedIcon = checkedIcon;
        this.payType = payType;
        this.apiUrl = apiUrl;
        this.otherView1 = otherView1;
        this.uncheckedIcon = uncheckedIcon;
        this.otherView2 = otherView2;
    }

    @Override
    public void onClick(View view) {
        FeePreReadPresenter.applyRechargeFor(parent.parent.presenter, payTypeView, checkedIcon, payType, apiUrl);
        // The other rows get uncheckedIcon as their left drawable with no top, right or bottom
        // drawable, replacing whatever they showed.
        otherView1.setCompoundDrawables(uncheckedIcon, null, null, null);
        otherView2.setCompoundDrawables(uncheckedIcon, null, null, null);
    }
}
