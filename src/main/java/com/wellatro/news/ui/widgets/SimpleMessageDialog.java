/*
 * Two-button dialog whose body comes from the caller, either as a layout id to inflate or as a
 * ready view. onCreate picks a night or day frame from the nightMode flag and adds the body to a
 * container in it. It then sets both button labels and attaches one shared click listener built
 * with this dialog.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.SimpleDialogListener;
import unnamed.SimpleMessageDialogClickListener;

public class SimpleMessageDialog extends Dialog {
    private SimpleDialogListener listener;
    /**
     * Body layout to inflate; the value -1 selects contentView instead. An int field starts at 0,
     * so a caller supplying contentView must set this to -1.
     */
    public int layoutResId;
    private String negativeText;
    private String positiveText;
    /**
     * Used only when layoutResId is -1. It is added to the dialog's container, so it must not
     * already have a parent, since ViewGroup.addView rejects such a view.
     */
    public View contentView;
    private View.OnClickListener clickListener = new SimpleMessageDialogClickListener(this);

    // Static accessors for the private fields.
    public static SimpleDialogListener getListener(SimpleMessageDialog dialog) {
        return dialog.listener;
    }

    public static SimpleDialogListener setListener(SimpleMessageDialog dialog, SimpleDialogListener listener) {
        dialog.listener = listener;
        return listener;
    }

    public static String setPositiveText(SimpleMessageDialog dialog, String positiveText) {
        dialog.positiveText = positiveText;
        return positiveText;
    }

    public static String setNegativeText(SimpleMessageDialog dialog, String negativeText) {
        dialog.negativeText = negativeText;
        return negativeText;
    }

    public SimpleMessageDialog(Context context) {
        super(context, 2131362012);
    }

    /**
     * Labels and body are read here once per dialog, so they must be set before the first show.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater comes from the application context, not the dialog's own.
        LayoutInflater inflater = LayoutInflater.from(HipuApplication.getInstance().getApplicationContext());
        if (HipuApplication.getInstance().nightMode) {
            this.setContentView(2130903600);
        } else {
            this.setContentView(2130903599);
        }
        // Inflated with no root, so the layout's top-level params are not resolved against a
        // parent. The view gets the container's default params when it is added below.
        View view = layoutResId != -1 ? inflater.inflate(layoutResId, null, false) : contentView;
        ((ViewGroup) this.findViewById(2131624949)).addView(view);
        TextView positiveView = (TextView) this.findViewById(R.id.positive);
        positiveView.setText(this.positiveText);
        positiveView.setOnClickListener(this.clickListener);
        TextView negativeView = (TextView) this.findViewById(R.id.negative);
        negativeView.setText(this.negativeText);
        negativeView.setOnClickListener(this.clickListener);
    }
}
