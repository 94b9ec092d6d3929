/*
 * Shows a multi-select list preference whose row also carries a jump mark and up to three status
 * texts, and whose choices dialog is built with the support AlertDialog. A row click goes to
 * showDialog, which creates the builder first, then the content view, then the multi-choice items
 * via onPrepareDialogBuilder, and finally shows the dialog. While it is open, checkbox clicks edit
 * mNewValues and raise mPreferenceChanged. When the dialog is dismissed, the framework's dismiss
 * handling calls onDialogClosed, which commits the edited set only for a positive button press.
 * The setters call notifyChanged only on a real change, so the row is rebound.
 */
package com.calvofen.support.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * ColorMultiSelectListPreference提供了带跳转按钮、状态文字等的复选对话框。
 * 跳转图片资源和状态文字可以在xml文件指定属性
 * 具体属性如下
 * <li>color_jump_mark：Jump按钮的图片资源；</li>
 * <li>color_jump_status1：对应于第一个状态文字；</li>
 * <li>color_jump_status2：对应于第二个状态文字；</li>
 * <li>color_jump_status3：对应于第三个状态文字。</li>
 */

public class ColorMultiSelectListPreference extends MultiSelectListPreference {

    Context mContext;
    Drawable mJumpRes;
    CharSequence mStatusText_1;
    CharSequence mStatusText_2;
    CharSequence mStatusText_3;
    /**
     * Set once any checkbox click actually added or removed a value; it is cleared after every
     * close.
     */
    boolean mPreferenceChanged;
    TextView mSummaryView;
    /**
     * Working copy of the selection while the dialog is open; it is reseeded from getValues on
     * each prepare and committed through setValues.
     */
    Set<String> mNewValues = new HashSet<String>();
    private Dialog mDialog;
    /**
     * Must be assigned before onCreateDialogView runs, because that method inflates with the
     * builder's context.
     */
    private AlertDialog.Builder mBuilder;


    /**
     * Reads the jump attributes with no default style; an unset attribute leaves its field null,
     * which onBindView hides.
     */
    public ColorMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorJumpPreference, 0, 0);

        mJumpRes = a.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
        mStatusText_1 = a.getText(R.styleable.ColorJumpPreference_color_jump_status1);
        mStatusText_2 = a.getText(R.styleable.ColorJumpPreference_color_jump_status2);
        mStatusText_3 = a.getText(R.styleable.ColorJumpPreference_color_jump_status3);

        a.recycle();
    }

    public ColorMultiSelectListPreference(Context context) {
        this(context, null);
    }

    public CharSequence getStatusText1() {
        return mStatusText_1;
    }

    /**
     * Notifies only when the value differs: null versus non-null, or unequal by equals. Setting
     * "On" twice rebinds once.
     */
    public void setStatusText1(CharSequence text) {
        if (text == null && mStatusText_1 != null || text != null
                && !text.equals(mStatusText_1)) {
            mStatusText_1 = text;
            notifyChanged();
        }
    }

    public CharSequence getStatusText2() {
        return mStatusText_2;
    }

    public void setStatusText2(CharSequence text) {
        if (text == null && mStatusText_2 != null || text != null
                && !text.equals(mStatusText_2)) {
            mStatusText_2 = text;
            notifyChanged();
        }
    }


    public CharSequence getStatusText3() {
        return mStatusText_3;
    }


    public void setStatusText3(CharSequence text) {
        if (text == null && mStatusText_3 != null || text != null && !text.equals(mStatusText_3)) {
            mStatusText_3 = text;
            notifyChanged();
        }
    }

    /**
     * Compares by identity, so a different Drawable instance always counts as a change.
     */
    public void setJump(Drawable icon) {
        if (mJumpRes != icon) {
            mJumpRes = icon;
            notifyChanged();
        }
    }

    public void setJump(int resId) {
        setJump(mContext.getResources().getDrawable(resId));
    }

    public Drawable getJump() {
        return mJumpRes;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Each lookup is null-checked, so a row layout without one of these views still binds.
        View ico = (View) view.findViewById(R.id.color_preference_widget_jump);
        if (ico != null) {
            if (mJumpRes != null) {
                ico.setBackgroundDrawable(mJumpRes);
                ico.setVisibility(View.VISIBLE);
            } else {
                ico.setVisibility(View.GONE);
            }
        }

        TextView statusText = (TextView) view.findViewById(R.id.color_statusText1);
        if (statusText != null) {
            CharSequence text = mStatusText_1;
            // A null or empty text hides the view with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(text)) {
                statusText.setText(text);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }

        statusText = (TextView) view.findViewById(R.id.color_statusText2);
        if (statusText != null) {
            CharSequence text = mStatusText_2;
            if (!TextUtils.isEmpty(text)) {
                statusText.setText(text);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }

        TextView secondStatusText = (TextView) view.findViewById(R.id.color_statusText3);
        if (secondStatusText != null) {
            CharSequence text = mStatusText_3;
            if (!TextUtils.isEmpty(text)) {
                secondStatusText.setText(text);
                secondStatusText.setVisibility(View.VISIBLE);
            } else {
                secondStatusText.setVisibility(View.GONE);
            }
        }
    }

    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        // Both arrays are required; getSelectedItems and the click listener index into the entry
        // values.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "MultiSelectListPreference requires an entries array and an entryValues array.");
        }

        boolean[] checkedItems = getSelectedItems();
        builder.setMultiChoiceItems(entries, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // The |= keeps the flag true once any click changed the set. Checking and then
                    // unchecking one item leaves it true, even though the net selection is
                    // unchanged.
                    mPreferenceChanged |= mNewValues
                            .add(getEntryValues()[which].toString());
                } else {
                    mPreferenceChanged |= mNewValues
                            .remove(getEntryValues()[which].toString());
                }
            }
        });

        // Reset after the items are set but before the dialog is shown, so no click can be lost.
        mNewValues.clear();
        mNewValues.addAll(getValues());
    }

    /**
     * Maps the current values onto the entry values by position. For entry values {"a","b","c"}
     * and values {"c"}, the result is {false,false,true}. Values missing from the entry values are
     * ignored.
     */
    private boolean[] getSelectedItems() {
        final CharSequence[] entries = getEntryValues();
        final int entryCount = entries.length;
        final Set<String> values = getValues();
        boolean[] result = new boolean[entryCount];
        for (int i = 0; i < entryCount; i++) {
            result[i] = values.contains(entries[i].toString());
        }
        return result;
    }

    @Override
    protected void onClick() {
        // Prevents stacking a second dialog while the stored one is still showing.
        if (mDialog == null || !mDialog.isShowing()) {
            showDialog(null);
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        Context context = getContext();

        // A dismissal without a button press must count as negative, whatever an earlier dialog chose.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);

        mBuilder = new AlertDialog.Builder(context)
                .setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setPositiveButton(getPositiveButtonText(), this)
                .setNegativeButton(getNegativeButtonText(), this);

        View contentView = onCreateDialogView();

        if (contentView != null) {
            onBindDialogView(contentView);
            mBuilder.setView(contentView);
        } else {
            mBuilder.setMessage(getDialogMessage());
        }

        onPrepareDialogBuilder(mBuilder);

        // Kept so onClick can tell whether a dialog is already on screen.
        final Dialog dialog = mDialog = mBuilder.create();

        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }

        // Notify this preference when the dialog is dismissed
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    protected View onCreateDialogView() {
        int resId = getDialogLayoutResource();
        // A layout resource of 0 yields no view, so showDialog falls back to the dialog message.
        View dialogView = resId != 0 ? LayoutInflater.from(mBuilder.getContext()).inflate(resId, null) : null;
        return dialogView;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Commits only a positive, changed result, and callChangeListener can veto the new set.
        // The flag is reset either way, so the next dialog starts clean.
        if (positiveResult && mPreferenceChanged) {
            Set<String> values = mNewValues;
            if (callChangeListener(values)) {
                setValues(values);
            }
        }
        mPreferenceChanged = false;
    }
}
