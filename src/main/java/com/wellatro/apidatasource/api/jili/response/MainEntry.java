package com.wellatro.apidatasource.api.jili.response;

import android.support.annotation.Keep;

/**
 * Answer of activity/find-me-main (the entry of the "find me" red-packet activity): result.is_allow
 * says whether the user may open the activity page. Gson fills the fields.
 */
@Keep
public class MainEntry {
    public int code;
    public String status;
    public Result result;

    @Keep
    public static class Result {
        public boolean is_allow;
    }
}
