package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Fetches the extra section shown on an article opened from a push (NewsActivity.requestEpidemicInfo:
 * params silence / pushtype of the push): a Section with title (bucket data for the page's
 * script), navigation items and a footer (text + JSON action in url). The endpoint is not in the
 * tree: "push/more-info" follows the neighbouring push/* requests
 * (push/info), the answer keys after Section's fields ("result" holding the section, as the
 * other push answers). Callbacks run on the main thread.
 */
public final class RequestHelper {

    /** Told the parsed section, or that the request failed. */
    public interface RequestCallback {
        void onSuccess(Section data);

        void onRequestFailed();
    }

    /** The Retrofit service behind request(). */
    public interface PushSectionApi {
        @GET("push/more-info")
        Observable<JSONObject> fetch(@QueryMap Map<String, String> params);
    }

    private RequestHelper() {
    }

    public static void request(Map<String, String> params, final RequestCallback callback) {
        ApiClient.create(PushSectionApi.class).fetch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) throws Exception {
                        if (json == null || json.optInt("code", 0) != 0) {
                            callback.onRequestFailed();
                            return;
                        }
                        JSONObject result = json.optJSONObject("result");
                        callback.onSuccess(parseSection(result != null ? result : json));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils3.logException(throwable);
                        callback.onRequestFailed();
                    }
                });
    }

    static Section parseSection(JSONObject json) {
        Section section = new Section();
        section.title = json.optString("title");
        section.count = json.optInt("count");
        section.enabled = json.optBoolean("enabled");
        JSONObject header = json.optJSONObject("header");
        if (header != null) {
            section.header = new Section.Header2();
            section.header.title = header.optString("title");
            section.header.subtitle = header.optString("subtitle");
        }
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemJson = items.optJSONObject(i);
                if (itemJson == null) {
                    continue;
                }
                Section.Item item = new Section.Item();
                item.name = itemJson.optString("name");
                item.value = itemJson.optString("value");
                item.hint = itemJson.optString("hint");
                section.items.add(item);
            }
        }
        JSONObject footer = json.optJSONObject("footer");
        if (footer != null) {
            section.footer = new Section.Footer();
            section.footer.text = footer.optString("text");
            section.footer.url = footer.optString("url");
        }
        return section;
    }

    /**
     * The shared step AlipayHelper runs before its pre-pay task goes out: makes sure this process
     * has the HTTP layer set up (app context, the request interceptor that supplies the session
     * cookie, API base URLs), which NetworkStatsReporter.init installs at start in the main
     * process only. INFERRED from the caller and BaseApiTask: no other pre-request step is in the
     * tree.
     */
    public static void beforeRequest() {
        if (BaseApiTask.requestInterceptor == null) {
            NetworkStatsReporter.getInstance().init();
        }
    }
}
