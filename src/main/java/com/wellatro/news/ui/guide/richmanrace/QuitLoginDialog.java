/*
 * Asks the user whether to abandon a login or account-binding flow. The choice is reported once
 * through ResultListener and the dialog is then dismissed. The bind flag picks which tip text is
 * shown.
 */
package com.wellatro.news.ui.guide.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;

public class QuitLoginDialog extends Dialog {
    public View continueButton;
    public View abandonButton;
    public TextView tipView;
    public final Context context;
    public final ResultListener listener;
    public final boolean bind;

    /**
     * Only the arguments are stored here. The view fields stay null until onCreate runs when the
     * dialog is first shown.
     */
    public QuitLoginDialog(@NonNull Context context, boolean bind, @NonNull ResultListener listener) {
        super(context, R.style.RichmanDialog);
        this.context = context;
        this.listener = listener;
        this.bind = bind;
    }

    @Override
    public void onBackPressed() {
        // Pressing back counts as continuing, so the listener receives false.
        if (listener != null) {
            listener.onResult(false);
        }

        dismiss();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_login);

        continueButton = findViewById(R.id.img_dlg_quitlogin_continue);
        abandonButton = findViewById(R.id.img_dlg_quitlogin_abandon);
        tipView = (TextView) findViewById(R.id.txt_dlg_quitloginbind_tip);

        // Continue reports false, the same as back.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false);
                }
                dismiss();
            }
        });

        // Abandon is the only path that reports true.
        abandonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true);
                }
                dismiss();
            }
        });

        // bind true selects the binding tip and false selects the login tip. Both are resolved
        // through the context given to the constructor.
        tipView.setText(bind ?
                context.getResources().getString(R.string.richman_quitdlg_bind_tip) :
                context.getResources().getString(R.string.richman_quitdlg_login_tip));
    }

    /**
     * onResult receives true only when the abandon button was tapped.
     */
    public interface ResultListener {
        void onResult(boolean abandon);
    }
}
