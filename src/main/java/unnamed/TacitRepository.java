/*
 * Builds RxJava observables for the reward API's tacit endpoints: progress, actions, answering a
 * question and checking an action. Each method fills a QueryMap, sends the request through
 * ApiClient, unwraps the reply with an RxTransformers step and maps the JSON to a model. Work runs
 * on the io scheduler, and results are delivered on the Android main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.apidatasource.api.lovereward.response.TacitActionResponse;
import com.wellatro.apidatasource.api.lovereward.response.TacitProgressBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class TacitRepository {
    /**
     * volatile lets the double-checked locking in getInstance publish a complete instance to other
     * threads.
     */
    public volatile static TacitRepository instance;

    public static TacitRepository getInstance() {
        if (instance == null) {
            synchronized (TacitRepository.class) {
                if (instance == null) {
                    instance = new TacitRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Emits a TacitNodeResponse built from the result object. As a side effect it stores the tacit
     * value and the necklace flag in TacitManager before the response reaches the subscriber.
     */
    public Observable<TacitNodeResponse> fetchTacitProgress() {
        QueryMap params = QueryMap.newInstance();
        // fake_date is sent only when AppFlags is enabled and a non-empty fake date is set; every
        // request method here applies the same rule.
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            params.putSafety("fake_date", AppSettings.getInstance().getFakeDate());
        }
        return ApiClient.create(RewardApi.class)
                .getTacitProgress(params)
                .compose(RxTransformers.resultTransformer(null))
                .map(new Function<JSONObject, TacitNodeResponse>() {
                    @Override
                    public TacitNodeResponse apply(JSONObject jsonObject) throws Exception {
                        // When result is missing, the response is still emitted, with neither
                        // nodes nor hasMore set here.
                        TacitNodeResponse response = new TacitNodeResponse();
                        if (jsonObject!=null&&jsonObject.optJSONObject("result")!=null){
                            TacitProgressBean tacitProgressBean = TacitProgressBean.fromJson(jsonObject.optJSONObject("result"));
                            if (tacitProgressBean!=null){
                                TacitManager.setTacit(tacitProgressBean.tacit);
                                TacitManager.setBuyNecklace(tacitProgressBean.isBuyNecklace);
                                response.nodes = tacitProgressBean.tacitNodeList;
                                String url = tacitProgressBean.url;
                                String startTime = tacitProgressBean.startTime;
                                String endTime = tacitProgressBean.endTime;
                                int tacit = tacitProgressBean.tacit;
                                int activeStatus = tacitProgressBean.activeStatus;
                            }
                            // hasMore is set to true whenever a result object exists, even if
                            // fromJson returned null and nodes stayed unset.
                            response.hasMore = true;
                        }
                        return response;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends action, order and source to doTacitAction and parses the whole reply with
     * TacitActionResponse.fromJson.
     */
    public Observable<TacitActionResponse>submitTacitAction(int action,int order, int source){
        QueryMap queryMap = QueryMap.newInstance();
        queryMap.putSafety("action", action);
        queryMap.putSafety("order", order);
        queryMap.putSafety("source", source);

        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            queryMap.putSafety("fake_date", AppSettings.getInstance().getFakeDate());
        }
        return ApiClient.create(RewardApi.class)
                .doTacitAction(queryMap)
                .compose(RxTransformers.resultTransformer(null))
                .map(new Function<JSONObject, TacitActionResponse>() {
                    @Override
                    public TacitActionResponse apply(JSONObject jsonObject) {

                        return TacitActionResponse.fromJson(jsonObject);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the same doTacitAction endpoint with only source, so no action or order fields are
     * sent.
     */
    public Observable<TacitActionResponse>fetchTacitActions(int source){
        QueryMap queryMap = QueryMap.newInstance();
        queryMap.putSafety("source", source);
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            queryMap.putSafety("fake_date", AppSettings.getInstance().getFakeDate());
        }
        return ApiClient.create(RewardApi.class)
                .doTacitAction(queryMap)
                .compose(RxTransformers.resultTransformer(null))
                .map(new Function<JSONObject, TacitActionResponse>() {
                    @Override
                    public TacitActionResponse apply(JSONObject jsonObject) {
                        return TacitActionResponse.fromJson(jsonObject);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The answer id is sent under the key answer. The result object is mapped to
     * LoveRewardTacitInfo with Gson, and the mapper returns null when result is missing.
     */
    public Observable<LoveRewardTacitInfo>submitAnswer(String questionId, String answerId, int position){
        QueryMap queryMap = QueryMap.newInstance();
        queryMap.putSafety("questionId", questionId);
        queryMap.putSafety("answer", answerId);
        queryMap.putSafety("position", position);
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            queryMap.putSafety("fake_date", AppSettings.getInstance().getFakeDate());
        }
        return ApiClient.create(RewardApi.class)
                .answerQuestion(queryMap)
                .compose(RxTransformers.resultTransformer(null))
                .map(new Function<JSONObject, LoveRewardTacitInfo>() {
                    @Override
                    public LoveRewardTacitInfo apply(JSONObject jsonObject) throws Exception {
                        if (jsonObject!=null&&jsonObject.optJSONObject("result")!=null){
                            // The result object is turned back into a JSON string so that Gson can
                            // bind it to the model class.
                            Gson gson = new Gson();
                            String result = jsonObject.optJSONObject("result").toString();
                            if (!TextUtils.isEmpty(result)){
                                LoveRewardTacitInfo tacitInfo = gson.fromJson(result, LoveRewardTacitInfo.class);
                                return tacitInfo;
                            }

                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses checkedWith rather than resultTransformer. It maps the reply to its result field, and
     * optBoolean gives false when that field is missing or can't be read as a boolean.
     */
    public Observable<Boolean>checkAction(String action){
        QueryMap queryMap = QueryMap.newInstance();
        queryMap.putSafety("action", action);
        if (AppFlags.isEnabled() && !TextUtils.isEmpty(AppSettings.getInstance().getFakeDate())) {
            queryMap.putSafety("fake_date", AppSettings.getInstance().getFakeDate());
        }
        return ApiClient.create(RewardApi.class)
                .checkAction(queryMap)
                .compose(RxTransformers.<JSONObject>checkedWith(null))
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) throws Exception {
                        // A null body maps to false rather than to an error.
                        if (jsonObject!=null){
                            return jsonObject.optBoolean("result");
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
