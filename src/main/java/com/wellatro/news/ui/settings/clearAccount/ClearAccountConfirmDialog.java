/*
 * Two-button confirmation dialog that forwards taps on its cancel and confirm views to a
 * ConfirmListener and passes itself along. Neither tap closes the dialog by itself, and it cannot
 * be cancelled with back or an outside touch, so the listener has to dismiss it. Set the listener
 * before the user can tap; with no listener, taps do nothing.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;

public class ClearAccountConfirmDialog extends Dialog implements DialogInterface.OnDismissListener,
        View.OnClickListener{
    public TextView cancelView;
    public TextView confirmView;
    public ConfirmListener listener;

    /**
     * Each callback receives this dialog, so the implementation can dismiss it.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }

    public ClearAccountConfirmDialog( @NonNull Context context) {
        super(context, R.style.SimpleDialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_account_confirm_dialog);

        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // The dialog registers itself as its own dismiss listener; onDismiss does nothing.
        setOnDismissListener(this);
        // With cancel disabled, only a dismiss call such as the one in the listener closes the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two button ids are handled; a null listener turns the tap into a no-op.
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (id == R.id.confirm) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
    }
}
