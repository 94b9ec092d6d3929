/*
 * A JobScheduler service for Lollipop and later. Creating the service starts NewsFetchService with
 * the tag "job". Each started job whose id is not PERIODIC_JOB_ID has its id handed to
 * ApiCompat.applyLollipopWindow, and the job is reported finished at once.
 */
package com.wellatro.news.util.fetchnews.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.wellatro.news.util.fetchnews.NewsFetchService;

import unnamed.ApiCompat;
import unnamed.Logger4;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class YdJobService extends JobService {
    public static final String CLS_NAME = "com.wellatro.news.util.fetchnews.job.YdJobService";

    public static final int PERIODIC_JOB_ID = 1;

    public static final int CHARGING_JOB_ID = 2;

    public static final int IDLE_JOB_ID = 3;

    public static final int UNMETERED_NETWORK_JOB_ID = 4;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.debug("YdJobService", "---YdJobService onCreate---");
        NewsFetchService.startService(this, "job");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger4.debug("YdJobService", "---YdJobService onStartJob---");
        try {
            // A Throwable thrown here is only printed, so a failure in onStartJobImpl cannot crash
            // the service process.
            onStartJobImpl(params.getJobId());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Returning false tells the system the work ended synchronously, so jobFinished is never
        // needed.
        return false;
    }

    public void onStartJobImpl(int jobId) {
        // The periodic job does nothing here beyond the fetch already started in onCreate.
        if (jobId != PERIODIC_JOB_ID) {
            ApiCompat.applyLollipopWindow(jobId, getApplicationContext());
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger4.debug("YdJobService", "---YdJobService onStopJob---");
        // Returning false asks the system not to reschedule a job that was stopped.
        return false;
    }
}
