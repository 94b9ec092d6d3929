/*
 * Counts replies to the stress test's requests and writes a "Times n" line, or "Fail on Times n"
 * for a failure, to the output view. It then wakes LargeScaleTask, which waits on the same
 * activity lock. A failure also clears running, so the loop ends after its pause.
 */
package com.wellatro.news.test;

import org.json.JSONObject;

import unnamed.NewsApiRequests;

public class ResultCallback implements NewsApiRequests.JsonCallback {
    //fields
    public final LargeScaleTask task;
    /**
     * Counts replies across the whole run, failures included.
     */
    public int count = 0;

    public ResultCallback(LargeScaleTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        synchronized (TestLargeScaleActivity.getLock(task.activity)) {
            count++;
            String output = task.activity.outputView.getText().toString();
            // Every 100th reply drops the old text so the view does not keep growing; at count 100
            // the view holds only the line for 100.
            output = (count % 100 == 0 ? "" : output) + "*** Fail on Times " + String.valueOf(count) + " \n";
            task.appendOutput(output);
            task.activity.running = false;
            // notify is called while holding the lock, which Object.notify requires.
            TestLargeScaleActivity.getLock(task.activity).notify();
        }
    }

    @Override
    public void onResult(int statusCode, JSONObject jsonObject) {
        synchronized (TestLargeScaleActivity.getLock(task.activity)) {
            count++;
            String output = task.activity.outputView.getText().toString();
            output = (count % 100 == 0 ? "" : output) + " Times " + String.valueOf(count) + " \n";
            task.appendOutput(output);
            TestLargeScaleActivity.getLock(task.activity).notify();
        }
    }
}
