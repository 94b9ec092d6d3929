/*
 * Runs when a dialog closes: if showThirdPartyOpenDialog paused the WebView's timers, it resumes
 * them and clears the shared timersPaused flag.
 */
package com.wellatro.news.ui;

import android.content.DialogInterface;

public class ResumeTimersOnDismissListener implements DialogInterface.OnDismissListener {

    public final YdWebViewClient client;

    public ResumeTimersOnDismissListener(YdWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (client.timersPaused) {
            try {
                client.fragment.webView.resumeTimers();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Clearing in finally keeps the flag false even when resumeTimers throws, so the
                // next dialog can pause the timers again.
                client.timersPaused = false;
            }
        }
    }

}
