/*
 * Runs a privacy prompt whose only job is to send one result code back to whoever started it,
 * through the Messenger passed in the "MESSENGER" extra. onCreate installs the activity as the
 * default uncaught exception handler, reads that Messenger and shows the dialog. Either dialog
 * button replies with code 1, closes the activity after 500 ms and ends the process after 5 s. A
 * crash instead replies with code 0, finishes at once and then hands the throwable to the handler
 * that was in place before. onDestroy puts that earlier handler back.
 */
package com.wellatro.news.ui.guide.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;

import unnamed.PrivacyDialogFragment;

public class PrivacyWarningActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler {
    public Messenger replyMessenger;
    public PrivacyDialogFragment loadingDialog;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old handler is saved before this one replaces it, so crashes can be chained to it
        // and onDestroy can restore it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        super.onCreate(savedInstanceState);
        Intent launcher = getIntent();
        // This can be null when the extra is absent, which is why uncaughtException checks it
        // before replying.
        replyMessenger = launcher.getParcelableExtra("MESSENGER");
        showPrivacyDialog();
    }

    public final void showPrivacyDialog() {
        loadingDialog = PrivacyDialogFragment.newInstance();
        loadingDialog.setListener(new PrivacyDialogFragment.PrivacyDialogListener() {
            @Override
            public void onYesClicked() {
                sendResponseAndFinish(1);
            }

            @Override
            public void onNoClicked() {
                sendResponseAndFinish(1);
            }
        });
        loadingDialog.showIfNotShown(this);
    }


    /**
     * Builds a Message whose what is the response code and sends it. A RemoteException is only
     * printed, and the dialog dismissal and closing in finally still run. Code 0 finishes
     * immediately. Any other code, such as the 1 sent by the dialog, finishes after 500 ms and
     * exits the process 5000 ms after the call, so the process outlives the activity by about 4.5
     * s.
     */
    public final void sendResponseAndFinish(int responseType) {
        try {
            Message replyMsg = Message.obtain();
            replyMsg.what = responseType;
            replyMessenger.send(replyMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // loadingDialog is assigned in showPrivacyDialog, so it is null only for a reply sent
            // before the dialog was created.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (responseType == 0) {
                finish();
                overridePendingTransition(0, 0);
                // Returning from finally discards any exception thrown while sending
                return;
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 500);
                exitAppDelayed();
            }
        }
    }

    /**
     * System.exit ends the whole process, not just this activity, 5 s after the call.
     */
    public final void exitAppDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 5000);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Without a messenger there is no one to reply to; the throwable is then passed on to
        // the previously installed handler.
        if (replyMessenger != null) {
            sendResponseAndFinish(0);
        }
        if (previousHandler != null) {
            // The reply is sent first, and then the earlier handler still gets to do its normal
            // crash handling.
            previousHandler.uncaughtException(t, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The handler is restored only while this activity is still the installed one, so a
        // handler set later by other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        super.onDestroy();
    }
}
