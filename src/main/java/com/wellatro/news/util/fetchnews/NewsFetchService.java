package com.wellatro.news.util.fetchnews;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellatro.news.HipuService;

import unnamed.Logger4;

/**
 * Fetches the client-pull news push in the background. The push processes and the scheduled job
 * (YdJobService) start it; it asks HipuService to poll the push pool (SERVICE_ALARM_PUSH), which
 * shows a notification for the first unread card, and then stops.
 */
public class NewsFetchService extends Service {

    /** Extra naming who started the fetch ("job", "push"). */
    public static final String EXTRA_FROM = "from";

    /**
     * Starts the service. Errors from startService (a start refused in the background) are
     * logged, not thrown.
     */
    public static void startService(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsFetchService.class);
        intent.putExtra(EXTRA_FROM, from);
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger4.debug("NewsFetchService", "start failed: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String from = intent == null ? null : intent.getStringExtra(EXTRA_FROM);
        Logger4.debug("NewsFetchService", "fetch news, from " + from);
        Intent fetch = new Intent(this, HipuService.class);
        fetch.putExtra("service_type", HipuService.SERVICE_ALARM_PUSH);
        HipuService.launchService(this, fetch);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
