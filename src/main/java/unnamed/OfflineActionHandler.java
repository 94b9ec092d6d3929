/*
 * Singleton that routes a JsonBundle by its key to a reporting path. Handled keys answer with an
 * Observable of ApiErrorResults.successResult, and unknown keys answer with an error Observable.
 * "offline" payloads are enriched with channel and page data looked up by their offlineUnique
 * value, then parsed by ActionLogParser. "online" payloads go to CardClickReporter with defaults
 * for missing fields, and "umeng" payloads are flattened to a string map for AnalyticsReporter.
 * Enrichment only adds keys the payload lacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.report.card.CardOfflinePageEntityProvider;
import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches report actions ("offline", "onlineJsonPb", "online", "umeng") with their JSON payload
 * to the matching reporter.
 */
public class OfflineActionHandler implements TopicApi {
    /**
     * The field is volatile so that a thread skipping the lock sees a fully constructed instance
     * after another thread publishes it.
     */
    public static volatile OfflineActionHandler instance;

    public static OfflineActionHandler getInstance() {
        if (instance == null) {
            synchronized (OfflineActionHandler.class) {
                // The second check inside the lock ensures that two threads passing the first
                // check create only one instance.
                if (instance == null) {
                    instance = new OfflineActionHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(final JsonBundle bundle) {
        if (TextUtils.equals(bundle.key, "offline")) {
            // Only this branch turns exceptions into an error Observable. Exceptions in the other
            // branches propagate out of fetchTopics itself.
            try {
                JSONObject jsonObject = bundle.data;
                // A missing offlineUnique becomes "" and is still used for the entity lookup.
                String offlineUnique = bundle.data.optString("offlineUnique", "");
                // Enrichment runs before parsing, so the parser sees the added channel and page
                // fields.
                addOfflinePageInfo(jsonObject, offlineUnique);
                ActionLogParser.parseLogJson(jsonObject);
                return Observable.just(ApiErrorResults.successResult);
            } catch (Exception e) {
                return Observable.error(e);
            }
        } else if (TextUtils.equals(bundle.key, "onlineJsonPb")) {
            // The current user and session ids from AppConfig are passed in alongside the payload.
            RawLogJsonParser.parseContext(bundle.data, AppConfig.getConfig().userId, AppConfig.getConfig().sessionId);
            return Observable.just(ApiErrorResults.successResult);
        } else if (TextUtils.equals(bundle.key, "online")) {
            // Only actionSrc 3 takes the full card-event path. A missing actionSrc reads as 0 and
            // takes the click-with-id path. Within this branch, optInt("actionSrc", 3) always
            // yields 3.
            if (bundle.data.optInt("actionSrc") == 3) {
                CardClickReporter.getInstance().reportCardEvent(
                        bundle.data.optInt("actionSrc", 3),
                        bundle.data.optInt("previousPage", 0),
                        bundle.data.optInt("page", 1),
                        bundle.data.optInt("toPage", 0),
                        bundle.data.optString("ctype", ""),
                        bundle.data.optString("dtype", ""),
                        bundle.data.optString("pageId", ""),
                        bundle.data.optString("id", ""),
                        bundle.data.optString("toPageId", ""),
                        bundle.data.optString("channelId", ""),
                        bundle.data.optString("channelFromId", "-999"));
            } else {
                CardClickReporter.getInstance().reportCardClickWithId(
                        bundle.data.optString("onlineUnique", ""),
                        bundle.data.optString("cardExposeKey", ""),
                        bundle.data.optInt("toPage", 0),
                        bundle.data.optString("toPageId", ""));
            }
            return Observable.just(ApiErrorResults.successResult);
        } else if (TextUtils.equals(bundle.key, "umeng")) {
            // The event id comes from "eventid". The whole payload, eventid included, is sent as
            // string parameters.
            AnalyticsReporter.reportEventWithParams((Context) null, bundle.data.optString("eventid", ""), toStringMap(bundle.data));
            return Observable.just(ApiErrorResults.successResult);
        } else {
            // Any other key, including a null one, yields an ActionNotFoundException error.
            return Observable.error(new ServiceManager.ActionNotFoundException());
        }
    }

    /**
     * 获取页面曝光对应的entity，并把频道和页面信息加到 json 中
     */
    public final void addOfflinePageInfo(JSONObject jsonObject, String offlineUnique) {
        ChannelSnapshot entity = CardOfflinePageEntityProvider.getInstance().getEntity(offlineUnique);
        // When no entity matches offlineUnique, the JSON is left unchanged, including its page
        // field.
        if (entity == null) {
            return;
        }
        addChannelInfo(jsonObject, entity);
        // The page index is filled in only when the payload has no "page" key.
        putIfAbsent(jsonObject, "page", entity.getIndex());
    }

    /**
     * 添加频道相关信息
     */
    public final void addChannelInfo(JSONObject jsonObject, ChannelSnapshot entity) {
        if (entity == null) {
            return;
        }
        // This is all or nothing: if the payload already has any one of the five channel keys,
        // none are added, so its own channel data is never mixed with the entity's.
        if (jsonObject.has("channelId")
                || jsonObject.has("channelFromId")
                || jsonObject.has("channelName")
                || jsonObject.has("groupId")
                || jsonObject.has("groupFromId")) {
            return;
        }
        try {
            // channelFromId and groupFromId both take the entity's getFromId value, and groupId
            // takes getSourceTag. If a put fails partway, the keys already put stay in the JSON
            // and the error is only logged.
            jsonObject.put("channelId", entity.getChannelId())
                    .put("channelFromId", entity.getFromId())
                    .put("channelName", entity.getChannelName())
                    .put("groupId", entity.getSourceTag())
                    .put("groupFromId", entity.getFromId());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public final void putIfAbsent(JSONObject data, String key, Object value) {
        try {
            // A null value or an existing key leaves the JSON unchanged.
            if (!data.has(key) && value != null) {
                data.put(key, value);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    public final HashMap<String, String> toStringMap(JSONObject jsonObject) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Values become their toString text: nested objects and arrays turn into JSON text,
            // and JSONObject.NULL becomes "null".
            map.put(key, jsonObject.opt(key).toString());
        }
        return map;
    }

}
