package com.torbedor.iReader.ui.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/**
 * Shows the reader's alert dialogs (title, a message or a view, one to three footer buttons) in a
 * {@link ZYDialog} and reports the footer to the {@link IDefaultFooterListener} set with
 * {@link #setListenerResult}. Button ids: with two buttons the left one is 12 and the right one
 * 11; with three the middle one is 13; a single button is 11. Closing the dialog without a button
 * reports 1. Button labels come from the strings or a string-array resource. One controller shows
 * one dialog at a time: showing another dismisses the first without reporting it.
 */
public class AlertDialogController {

    private ZYDialog mDialog;
    private IDefaultFooterListener mListener;
    private IDismissListener mDismissListener;
    private Object mData;
    private boolean mButtonClicked;

    public void setListenerResult(IDefaultFooterListener listener) {
        mListener = listener;
    }

    public void setDismissListener(IDismissListener listener) {
        mDismissListener = listener;
    }

    /** Data handed to the footer and dismiss listeners with the next dialog. */
    public void setData(Object data) {
        mData = data;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public ZYDialog getDialog() {
        return mDialog;
    }

    /** Dismisses the dialog; the footer listener hears 1 as for any close without a button. */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialog(Context context, String message, String title) {
        showDialog(context, createMessageView(context, message), title, defaultButtons(), true, true);
    }

    public void showDialog(Context context, String message, String title, int buttonsArrayRes) {
        showDialog(context, message, title, buttonsArrayRes, true);
    }

    public void showDialog(Context context, String message, String title, int buttonsArrayRes, boolean cancelable) {
        showDialog(context, createMessageView(context, message), title,
                context.getResources().getStringArray(buttonsArrayRes), cancelable, cancelable);
    }

    public void showDialog(Context context, String message, String title, String cancel, String neutral,
                           String positive, boolean cancelable, boolean canceledOnTouchOutside) {
        showDialog(context, createMessageView(context, message), title,
                new String[]{cancel, neutral, positive}, cancelable, canceledOnTouchOutside);
    }

    /** A message with two buttons (cancel, ok). */
    public void showDialog(Context context, String message, String title, String cancel, String ok,
                           boolean cancelable, boolean canceledOnTouchOutside) {
        showDialog(context, createMessageView(context, message), title, new String[]{cancel, ok}, cancelable,
                canceledOnTouchOutside);
    }

    public void showDialog(Context context, View content, String title) {
        showDialog(context, content, title, defaultButtons(), true, true);
    }

    public void showDialog(Context context, View content, String title, boolean cancelable,
                           boolean canceledOnTouchOutside) {
        showDialog(context, content, title, defaultButtons(), cancelable, canceledOnTouchOutside);
    }

    public void showDialog(Context context, View content, String title, String cancel, String ok,
                           boolean cancelable) {
        showDialog(context, content, title, new String[]{cancel, ok}, cancelable, cancelable);
    }

    public void showDialog(Context context, View content, String title, String cancel, String ok,
                           boolean cancelable, boolean canceledOnTouchOutside) {
        showDialog(context, content, title, new String[]{cancel, ok}, cancelable, canceledOnTouchOutside);
    }

    public void showDialog(Context context, View content, String title, int buttonsArrayRes,
                           boolean cancelable, boolean canceledOnTouchOutside) {
        showDialog(context, content, title, context.getResources().getStringArray(buttonsArrayRes),
                cancelable, canceledOnTouchOutside);
    }

    private static String[] defaultButtons() {
        return new String[]{com.torbedor.iReader.app.APP.getString(R.string.btn_cancel),
                com.torbedor.iReader.app.APP.getString(R.string.btn_ok)};
    }

    /**
     * Builds and shows the dialog. Empty labels leave out their button but keep the ids of the
     * others, so a dialog given ("", "OK") has one button that reports 11.
     */
    public void showDialog(Context context, View content, String title, String[] buttons,
                           boolean cancelable, boolean canceledOnTouchOutside) {
        if (context == null) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        mButtonClicked = false;
        final Object data = mData;
        mData = null;

        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xFF222222);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            root.addView(content, lp);
        }
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        int[] ids = buttonIds(buttons == null ? 0 : buttons.length);
        for (int i = 0; buttons != null && i < buttons.length; i++) {
            if (TextUtils.isEmpty(buttons[i])) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(buttons[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(ids[i] == 11 ? 0xFFE8554D : 0xFF666666);
            button.setPadding(0, dp(context, 14), 0, dp(context, 14));
            final int id = ids[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButton(id, data);
                }
            });
            footer.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (footer.getChildCount() > 0) {
            root.addView(footer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final ZYDialog dialog = ZYDialog.newDialog(context).setContent(root).setGravity(Gravity.CENTER)
                .setCancelable(cancelable).setCanceledOnTouchOutside(canceledOnTouchOutside).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!mButtonClicked && mListener != null) {
                    mListener.onEvent(1, data);
                }
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(d, data);
                }
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }
        });
        mDialog = dialog;
        try {
            dialog.show();
        } catch (Exception e) {
            // The activity is going away; nothing to show.
            mDialog = null;
        }
    }

    private void onButton(int id, Object data) {
        ZYDialog dialog = mDialog;
        mButtonClicked = true;
        if (mListener != null) {
            mListener.onEvent(id, data);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static int[] buttonIds(int count) {
        switch (count) {
            case 1:
                return new int[]{11};
            case 2:
                return new int[]{12, 11};
            default:
                int[] ids = new int[Math.max(count, 3)];
                ids[0] = 12;
                ids[1] = 13;
                ids[2] = 11;
                for (int i = 3; i < count; i++) {
                    ids[i] = 11 + i;
                }
                return ids;
        }
    }

    private static TextView createMessageView(Context context, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(0xFF444444);
        text.setLineSpacing(dp(context, 4), 1f);
        return text;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
