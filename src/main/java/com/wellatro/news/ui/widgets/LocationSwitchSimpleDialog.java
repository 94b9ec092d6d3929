/*
 * Two-button confirmation dialog whose title, message and button labels are set on the instance
 * before it is shown. onCreate copies them into the views once. It picks a night or day layout
 * from the application's nightMode flag. Both buttons share one click listener that is built with
 * this dialog, and the private listener can be read through the static getListener.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

import unnamed.LocationSwitchClickListener;
import unnamed.LocationSwitchListener;

public class LocationSwitchSimpleDialog extends Dialog {
    private LocationSwitchListener listener;
    public String message;
    private String negativeText;
    private String positiveText;
    public String title;
    /**
     * One handler serves both buttons. It is created at construction, so it already exists when
     * onCreate attaches it.
     */
    private View.OnClickListener clickListener = new LocationSwitchClickListener(this);

    // Static accessors for the private fields.
    public static LocationSwitchListener getListener(LocationSwitchSimpleDialog dialog) {
        return dialog.listener;
    }

    /**
     * Each static setter stores its value on the given dialog and returns that same value.
     */
    public static LocationSwitchListener setListener(LocationSwitchSimpleDialog dialog, LocationSwitchListener listener) {
        dialog.listener = listener;
        return listener;
    }

    public static String setPositiveText(LocationSwitchSimpleDialog dialog, String positiveText) {
        dialog.positiveText = positiveText;
        return positiveText;
    }

    public static String setNegativeText(LocationSwitchSimpleDialog dialog, String negativeText) {
        dialog.negativeText = negativeText;
        return negativeText;
    }

    public LocationSwitchSimpleDialog(Context context) {
        // The int passed to Dialog's constructor is the dialog's theme resource.
        super(context, 2131362012);
    }

    /**
     * Title, message and both labels are read only here, so they must be set before the first
     * show. Later changes do not reach the views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().nightMode) {
            this.setContentView(2130903404);
        } else {
            this.setContentView(2130903403);
        }
        ((TextView) this.findViewById(2131624367)).setText(this.title);
        ((TextView) this.findViewById(2131624661)).setText(this.message);
        TextView positiveView = (TextView) this.findViewById(2131624369);
        positiveView.setText(this.positiveText);
        positiveView.setOnClickListener(this.clickListener);
        TextView negativeView = (TextView) this.findViewById(2131624370);
        negativeView.setText(this.negativeText);
        negativeView.setOnClickListener(this.clickListener);
    }
}
