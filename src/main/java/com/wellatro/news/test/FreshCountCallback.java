/*
 * Takes a JSON reply that reports a fresh-news count and adds a progress line to the large-scale
 * test screen's output. A null reply, a zero count or an unreadable "result" array counts as a
 * failure and clears the activity's running flag, which ends the test loop.
 */
package com.wellatro.news.test;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.NewsApiRequests;

public class FreshCountCallback implements NewsApiRequests.JsonCallback {
    public final LargeScaleTask task;

    public FreshCountCallback(LargeScaleTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // Any request failure clears the flag that LargeScaleTask checks after each round, so the
        // run stops.
        task.activity.running = false;
    }

    @Override
    public void onResult(int statusCode, JSONObject jsonObject) {
            int count;
            String last = "";
            boolean success = true;
            // A missing reply and a fresh_count that is absent or zero are both treated as a
            // failure.
            if (jsonObject == null) {
                count = 0;
                success = false;
            } else {
                count = JsonUtils.optInt(jsonObject, "fresh_count", 0);
                if (count == 0) {
                    success = false;
                }
            }
            try {
                // The last doc id comes from the final element of "result". An empty array gives
                // index -1 and throws JSONException, and a null reply throws NullPointerException;
                // both are caught below.
                int resultCount = jsonObject.getJSONArray("result").length();
                last = jsonObject.getJSONArray("result").getJSONObject(resultCount - 1).getString("docid");
            } catch (JSONException | NullPointerException exp) {
                count = 0;
                success = false;
            }

            // appendOutput replaces the whole text, so the current text is read first and the new
            // line is added to it.
            String output = task.activity.outputView.getText().toString();
            if (success) {
                output += String.valueOf(count) + " news fetched, last is " + last + ", ";
            } else {
                output += "*** Result: fetch nothing! \n";
                task.activity.running = false;
            }

            task.appendOutput(output);
    }
}
