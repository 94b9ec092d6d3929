package com.wellatro.apidatasource.api.jili.response;

import android.support.annotation.Keep;

/**
 * Answer of activity/task-center-check-silent: result.status says whether the task-center
 * rollback notice is due, limit_time how many ms it stays valid, participate whether the user
 * already takes part. Gson fills the fields.
 */
@Keep
public class CheckSilentEntry {
    public int code;
    public String status;
    public Result result;

    @Keep
    public static class Result {
        public boolean status;
        public long limit_time;
        public boolean participate;
    }
}
