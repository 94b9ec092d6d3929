/*
 * Reports when the app moves to the foreground and back. onAppStart sends a start event with a
 * login status. onAppResume reports the time spent away since the last pause and sends an app-open
 * action report. onAppPause reports the time spent in the foreground, sends close events and
 * flushes the offline logs. The fields startTime and endTime link the two calls: resume reads the
 * last pause time and pause reads the last resume time, so the durations only make sense when
 * resume and pause alternate.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatro.news.data.message.PushMeta;

import java.util.Timer;
import java.util.TimerTask;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public final class AppLifecycleReporter implements AppLifecycleListener {

    /**
     * Wall-clock milliseconds of the last resume; onAppPause subtracts it to get the foreground
     * duration.
     */
    public long startTime;
    /**
     * Wall-clock milliseconds of the last pause; it stays 0 until the first pause, and onAppResume
     * uses that to skip the time-away report.
     */
    public long endTime;

    @Override
    public void onAppStart() {
        // The status comes from LoginService only for a verified, non-anonymous account, and 1 is
        // used otherwise. It is computed on the calling thread, so the pooled task only builds and
        // sends the event.
        final int loginStatus = UserDataStore.getInstance().isAccountVerified() && !UserDataStore.getInstance().getAccount().isAnonymous() ?
                ComponentRegistry.get(LoginService.class).getLoginStatus()
                : 1;

        ThreadPool.getInstance().execute(() -> {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2);
            eventBuilder.setLoginStatus(loginStatus);
            eventBuilder.send();
        });
    }

    @Override
    public void onAppResume() {
        startTime = System.currentTimeMillis();
        // Example: a pause at 10000 ms and a resume at 13500 ms give (13500 - 10000) / 1000 = 3
        // seconds, because integer division drops the remainder.
        if (endTime > 0) {
            long residence = (startTime - endTime) / 1000;
            AdCardManager.getInstance().onDwellTimeEnd(residence);
        }

        //For app open report
        boolean isFirstSessionOpen = false;
        // Marking the push as reported here makes this resume send status "1". Later resumes send
        // "0" for as long as isPushReported keeps returning true.
        if (AppSettings.getInstance().isPushPending()
                && !AppSettings.getInstance().isPushReported()) {
            AppSettings.getInstance().markPushReported();
            isFirstSessionOpen = true;
        }

        final OnlineUserActionReport onlineUserActionReport = new OnlineUserActionReport();
        onlineUserActionReport.action = 19;
        onlineUserActionReport.status = isFirstSessionOpen ? "1" : "0";
        onlineUserActionReport.loginStatus = LoginStatusConverter.convert(
                (UserDataStore.getInstance().isAccountVerified() && !UserDataStore.getInstance().getAccount().isAnonymous()) ?
                        ComponentRegistry.get(LoginService.class).getLoginStatus()
                        : 1);
        onlineUserActionReport.openFrom = AppLifecycleCallbacks.getInstance().onlineOpenFrom;
        LogUtils3.verbose("OpenAndCloseAppEventEmitter", "onlineUserActionReport.openFrom = " + AppLifecycleCallbacks.getInstance().onlineOpenFrom);

        final CacheUtil.CacheKeys keys = new CacheUtil.CacheKeys();
        // When userId is -1, the same series of reports as in the else branch is sent 2000 ms
        // later from a Timer thread. The report object and keys are still built now, before the
        // delay.
        if (UserDataStore.getInstance().getAccount().userId == -1) {
            // if userId is missing, just delay a little while
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(9);
                    eventBuilder.setReport(onlineUserActionReport);
                    eventBuilder.setValue(keys.value);
                    eventBuilder.setKey(keys.key);
                    eventBuilder.setExtra(keys.extra);
                    eventBuilder.addParam("transinfo", AppLifecycleCallbacks.getInstance().pushMeta != null ?
                            new Gson().toJson(AppLifecycleCallbacks.getInstance().pushMeta, PushMeta.class) : "");
                    eventBuilder.send();

                    new StatisticsEvent.EventBuilder(1602)
                            .send();

                    AnalyticsReporter.reportEvent((Context) null, "openApp");

                    LogGate.enableLogging();

                    // Cancelling after the single run lets the Timer's own thread finish; without
                    // it that thread keeps running.
                    timer.cancel();
                }
            }, 2000);
        } else {
            ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(9);
            eventBuilder.setReport(onlineUserActionReport);
            eventBuilder.setValue(keys.value);
            eventBuilder.setKey(keys.key);
            eventBuilder.setExtra(keys.extra);
            eventBuilder.addParam("transinfo", AppLifecycleCallbacks.getInstance().pushMeta != null ?
                    new Gson().toJson(AppLifecycleCallbacks.getInstance().pushMeta, PushMeta.class) : "");
            eventBuilder.send();

            new StatisticsEvent.EventBuilder(1602)
                    .send();

            AnalyticsReporter.reportEvent((Context) null, "openApp");

            LogGate.enableLogging();
        }
    }

    @Override
    public void onAppPause() {
        endTime = System.currentTimeMillis();
        // If pause comes before any resume, startTime is 0 and the duration is the whole epoch
        // time. Otherwise, a resume at 5000 and a pause at 65000 give 60000 ms. Only a positive
        // duration is reported.
        long duration = endTime - startTime;
        if (duration > 0) {
            OnlineEntity onlineEntity = new OnlineEntity();
            onlineEntity.durationMsec = (int) duration;

            ActionLogger.ActionEventBuilder eventBuilder = new ActionLogger.ActionEventBuilder(10);
            eventBuilder.setEntity(onlineEntity);
            eventBuilder.send();
        }

        new StatisticsEvent.EventBuilder(1601)
                .send();

        AnalyticsReporter.reportEvent((Context) null, "closeApp");

        OfflineLogUploader.flush();

        // Resets the open source on every pause, so the next resume reports 4 unless
        // onlineOpenFrom is set in between.
        AppLifecycleCallbacks.getInstance().onlineOpenFrom = 4;

        NetworkReporter.getInstance().runAsync();

        AdCardManager.getInstance().showToasts();
    }
}
