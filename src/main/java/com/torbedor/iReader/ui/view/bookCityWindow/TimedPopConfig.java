package com.torbedor.iReader.ui.view.bookCityWindow;

import org.json.JSONObject;

/**
 * The timing of a shelf pop-up message ({"id", "startTime", "endTime"}, times in ms): the pop
 * shows only strictly between the two times.
 */
public class TimedPopConfig {

    public int popId;
    public long startTime;
    public long endTime;

    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        popId = json.optInt("id");
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
    }
}
