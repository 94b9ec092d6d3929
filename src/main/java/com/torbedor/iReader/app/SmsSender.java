package com.torbedor.iReader.app;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import com.torbedor.iReader.tools.LOG;

/**
 * Sends one SMS (SMS sign-in, phone binding) and reports whether it left the phone: 1 sent,
 * 0 failed. Without an answer within the timeout the timeout task runs instead.
 */
public class SmsSender {

    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SENT = 1;
    private static final long TIMEOUT_MS = 60000L;
    private static final String ACTION_SENT = "com.torbedor.iReader.SMS_SENT";

    /** Told how sending went (1 sent, 0 failed) with the data given to send. */
    public interface ResultCallback {
        void onResult(int result, Object data);
    }

    public static void send(String number, String content, final ResultCallback callback, final Object data,
                            final Runnable onTimeout) {
        final Context context = APP.getAppContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean[] done = new boolean[1];
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                try {
                    context.unregisterReceiver(this);
                } catch (Exception ignored) {
                    // already gone
                }
                if (callback != null) {
                    callback.onResult(getResultCode() == android.app.Activity.RESULT_OK ? RESULT_SENT : RESULT_FAILED, data);
                }
            }
        };
        try {
            context.registerReceiver(receiver, new IntentFilter(ACTION_SENT));
            PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_SENT).setPackage(context.getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE);
            SmsManager.getDefault().sendTextMessage(number, null, content, sent, null);
        } catch (Exception e) {
            LOG.e(e);
            done[0] = true;
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
                // not registered
            }
            if (callback != null) {
                callback.onResult(RESULT_FAILED, data);
            }
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!done[0]) {
                    done[0] = true;
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (Exception ignored) {
                        // already gone
                    }
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, TIMEOUT_MS);
    }
}
