package com.wellatro.news.lockscreen.response;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The news API's lock-screen list (LockScreenOperator.loadLockScreenList): query "platform" and the
 * device's "pushtoken"; the answer's "result" object is a LockScreenResponse. The path is not named
 * anywhere in the tree: "lockscreen/get-list" is a guess.
 */
public interface LockScreenApi {
    @GET("lockscreen/get-list")
    Observable<JSONObject> getLockScreenList(@QueryMap Map<String, String> params);
}
