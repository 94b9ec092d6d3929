/*
 * Routes a named service call from the hybrid layer to one handler in a fixed table of TopicApi
 * objects, and turns failures into canned error JSON objects instead of errors. getInstance lazily
 * builds one shared ServiceManager, whose constructor fills the table. callService looks the name
 * up. dispatchToService runs the handler, converts its ApiResponse3 to JSON, and maps each failure
 * stage to its own ApiErrorResults entry.
 */
package com.wellatro.protocal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiErrorResults;
import unnamed.ApiRequestHandler;
import unnamed.ApiResponse3;
import unnamed.AppToolAction;
import unnamed.ChannelSubscribeHandler;
import unnamed.DislikeActionHandler;
import unnamed.DislikeActionHandler2;
import unnamed.JsMessageBridge;
import unnamed.JsonBundle;
import unnamed.NativeActionHandler;
import unnamed.OfflineActionHandler;
import unnamed.RefreshCardRepository;
import unnamed.ShareActionHandler;
import unnamed.StorageBridgeHandler;
import unnamed.ThumbActionHandler;
import unnamed.ToastHandler;
import unnamed.TopicApi;

public class ServiceManager {
    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance once
     * another thread has published it.
     */
    public static volatile ServiceManager instance;

    /**
     * A handler raises this to mean the requested action is unknown; dispatchToService turns it
     * into actionNotFoundResult rather than the generic service error.
     */
    public static class ActionNotFoundException extends Exception {
    }

    public static class ServiceTimeoutException extends Exception {
    }

    /**
     * Keys are the service names that callers pass to callService, matched exactly, so
     * "subcribeChannel" must be sent with that spelling. The constructor fills thirteen entries,
     * each with the instance returned by that handler's getInstance.
     */
    public Map<String, TopicApi> services;

    public ServiceManager() {
        services = new HashMap<>();
        services.put("generalAction", RefreshCardRepository.getInstance());
        services.put("httpReq", ApiRequestHandler.getInstance());
        services.put("report", OfflineActionHandler.getInstance());
        services.put("cardAction", DislikeActionHandler2.getInstance());
        services.put("share", ShareActionHandler.getInstance());
        services.put("storage", StorageBridgeHandler.getInstance());
        services.put("subcribeChannel", ChannelSubscribeHandler.getInstance());
        services.put("systemInterface", NativeActionHandler.getInstance());
        services.put("thumbsUp", ThumbActionHandler.getInstance());
        services.put("contentAction", DislikeActionHandler.getInstance());
        services.put("appTool", AppToolAction.getInstance());
        services.put("view", ToastHandler.getInstance());
        services.put("msgDispatch", JsMessageBridge.getInstance());
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two racing threads from each building a
     * ServiceManager.
     */
    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * An unknown name yields moduleNotFoundResult. A known one goes to dispatchToService, and any
     * error that still reaches this level is replaced by serviceTimeoutResult, so subscribers
     * receive a result object rather than onError.
     */
    public Observable<JSONObject> callService(String service, JsonBundle bundle) {
        if (services.containsKey(service)) {
            return dispatchToService(services.get(service), bundle)
                    .onErrorReturn(new Function<Throwable, JSONObject>() {
                        @Override
                        public JSONObject apply(Throwable throwable) throws Exception {
                            return ApiErrorResults.serviceTimeoutResult;
                        }
                    });
        }

        return Observable.just(ApiErrorResults.moduleNotFoundResult);
    }

    /**
     * Three layers. First, errors from fetchTopics become an ApiResponse3 wrapping
     * actionNotFoundResult (for ActionNotFoundException) or serviceErrorResult (anything else).
     * Then each response, real or substituted, is turned into JSON by toJson. If that conversion
     * fails, composeErrorResult is emitted in its place.
     */
    public final Observable<JSONObject> dispatchToService(TopicApi api, JsonBundle bundle) {
        return api.fetchTopics(bundle)
                .onErrorReturn(new Function<Throwable, ApiResponse3>() {
                    @Override
                    public ApiResponse3 apply(Throwable throwable) throws Exception {
                        if (throwable instanceof ActionNotFoundException) {
                            return new ApiResponse3(ApiErrorResults.actionNotFoundResult);
                        }
                        return new ApiResponse3(ApiErrorResults.serviceErrorResult);
                    }
                })
                .flatMap(new Function<ApiResponse3, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(ApiResponse3 apiResponse3) throws Exception {
                        return Observable.just(apiResponse3.toJson());
                    }
                })
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                    @Override
                    public JSONObject apply(Throwable throwable) throws Exception {
                        return ApiErrorResults.composeErrorResult;
                    }
                });
    }
}
