package com.wellatro.apidatasource.api.jili.response;

import android.support.annotation.Keep;

/**
 * Answer of explaining a "find me" share code: result names the sharing user (from_user_list:
 * nickname, profile), the activity, whether the reader is new, the play code and word, and a
 * result code (1567 to 1569: no support needed). ShareExplainState keeps the Result until the
 * activity page is opened with these values.
 */
@Keep
public class FindMeExplainShareCodeResponse {
    public int code;
    public String status;
    public Result result;

    @Keep
    public static class Result {
        public int code;
        public String userid;
        public String activity_id;
        public boolean is_news;
        public String play_code;
        public String word;
        public FromUser from_user_list;
    }

    /** The user who shared the code. */
    @Keep
    public static class FromUser {
        public String nickname;
        public String profile;
    }
}
