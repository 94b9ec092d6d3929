/*
 * Fetches the lock-screen card list from the server. A lazily created singleton builds the query
 * from a fixed platform value and a push token chosen by device vendor. It then unwraps the
 * "result" object of the JSON reply into a LockScreenResponse with Gson. The request runs on the
 * io scheduler and the result is delivered on the Android main thread.
 */
package com.wellatro.news.lockscreen.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.PrefsAccessor;
import unnamed.RomUtil;
import unnamed.RxTransformers;

public class LockScreenOperator {
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    public volatile static LockScreenOperator instance;

    public static LockScreenOperator getInstance() {
        if (instance == null) {
            synchronized (LockScreenOperator.class) {
                if (instance == null) {
                    instance = new LockScreenOperator();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the preference key by device vendor; any other vendor uses "getui". If the stored
     * value for that key is empty, it falls back to the "umeng" entry.
     */
    private String getPushToken() {
            String pushKey = "";
        if (RomUtil.isXiaomiDevice()) {
            pushKey = "xiaomi";
        } else if (RomUtil.isOppoDevice()) {
            pushKey = "oppo";
        } else if (RomUtil.isHuaweiDevice()) {
            pushKey = "huawei";
        } else if (RomUtil.isVivoDevice()) {
            pushKey = "vivo";
        } else {
            pushKey = "getui";
        }
        String registerID = PrefsAccessor.getPreference(pushKey);
        if (TextUtils.isEmpty(registerID)) {
            registerID = PrefsAccessor.getPreference("umeng");
        }
        return registerID;
    }

    public Observable<LockScreenResponse> loadLockScreenList() {
        QueryMap params = QueryMap.newInstance();
        params.putSafety("platform", 1);
        params.putSafety("pushtoken", getPushToken());
        return ApiClient.create(LockScreenApi.class)
                .getLockScreenList(params)
                .compose(RxTransformers.transformer(null))
                .map(new Function<JSONObject, LockScreenResponse>() {
                    @Override
                    public LockScreenResponse apply(JSONObject jsonObject) throws Exception {
                        if (jsonObject != null && jsonObject.optJSONObject("result") != null){
                            Gson gson = new Gson();
                            String jsonStr = jsonObject.optJSONObject("result").toString();
                            if (!TextUtils.isEmpty(jsonStr)) {
                                return gson.fromJson(jsonStr, LockScreenResponse.class);
                            }
                        }
                        // RxJava 2 does not allow a map function to return null. This path reaches
                        // subscribers as a NullPointerException in onError, not as an item.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
