/*
 * Runs the chosen stress test off the UI thread for up to 2000 rounds. Each round sends one API
 * request, waits on the activity's lock until a callback notifies it, and then pauses for two
 * seconds. The loop stops once the activity's running flag is false. onPreExecute clears the
 * output, appendOutput replaces the text and scrolls to the bottom, and onPostExecute restores the
 * Start button and re-enables the spinner.
 */
package com.wellatro.news.test;

import android.os.AsyncTask;

import unnamed.NewsApiRequests;

public class LargeScaleTask extends AsyncTask<Integer, String, Void> {
    public final TestLargeScaleActivity activity;

    public LargeScaleTask(TestLargeScaleActivity activity) {
        this.activity = activity;
    }

    public void clearOutput() {
        activity.outputView.setText("");
    }

    @Override
    public void onPreExecute() {
        clearOutput();
        super.onPreExecute();
    }

    public void appendOutput(String str) {
        // setText replaces the content, so callers pass the full text built so far.
        activity.outputView.setText(str);
        // The scroll is posted so that it runs after the text update.
        activity.scrollView.post(new ScrollRunnable(this));
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.startButton.setText("Start");
        activity.spinner.setEnabled(true);
    }

    @Override
    public Void doInBackground(Integer... params) {
        // The spinner position is the test case: 0 sends the updated-config request, 1 sends
        // nothing, and any other value, including -1 when nothing is selected, ends the task at
        // once.
        int index = params[0];
        int count = 0;
        ResultCallback callback = new ResultCallback(this);
        FreshCountCallback freshCountCallback = new FreshCountCallback(this);
        // Pre-incrementing from 0 runs count through 1 to 2000, which is exactly 2000 rounds.
        while (++count <= 2000 ) {
            switch (index) {
                case 0:
                    NewsApiRequests.fetchUpdatedConfig(callback);
                    break;
                case 1:
                    break;
                default:
                    appendOutput("No testcase selected");
                    activity.running = false;
                    return null;
            }
            synchronized (TestLargeScaleActivity.getLock(activity)) {
                try {
                    // Blocks until ResultCallback calls notify on this same lock object.
                    TestLargeScaleActivity.getLock(activity).wait();
                } catch (InterruptedException ignored) {

                }
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
            // running is cleared by a failure callback, by onPause or by a second press of the
            // button.
            if (!activity.running) {
                break;
            }
        }
        return null;
    }

}
