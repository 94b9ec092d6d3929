/*
 * Reports the lifecycle of API requests to statistics and to the network logger. init wires the
 * single instance into BaseApiTask and HttpManager2 as callback, as listener for code 33 and as
 * request interceptor, sets the default and proxy base addresses, and registers with
 * ApiStatsMonitor. The start, success and error callbacks turn a BaseApiTask into strings and
 * timings for reportRequestStart, reportSuccess and reportError. Those build statistics event 1801
 * and also log when NetworkLogger is enabled. As interceptor, the reporter supplies the account
 * key as cookie and passes URLs through DnsRecordStore.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.api.APIException;
import com.wellatro.news.tasks.TaskException;

import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkStatsReporter implements BaseApiTask.RequestStateCallback, BaseApiTask.OnTaskDoneListener, BaseApiTask.RequestInterceptor, ApiStatsMonitor.Listener {
    /**
     * Seeded from the clock and shared by every caller; only reportSuccess draws from it, to
     * sample events.
     */
    public static final Random random = new Random(System.currentTimeMillis());
    public static final NetworkStatsReporter INSTANCE = new NetworkStatsReporter();

    public static NetworkStatsReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Registers this reporter with the HTTP layer and sets the API defaults.
     */
    public void init() {
        BaseApiTask.setAppContext(ContextHolder4.getCurrentContext());

        HttpManager2.getInstance().setCallback(this);

        HttpManager2.getInstance().registerListener(33, this);
        BaseApiTask.setRequestInterceptor(this);

        // The system property news.api.base points the app at another server (the stand-in in stubs/).
        ApiRequest.setDefaultBaseUrl(System.getProperty("news.api.base", "http://a1.feedapi.example/Website/"));
        ApiRequest.setAdVersion("010972");
        // Reads the same property and default as the default base, so the proxy and default bases
        // point at one server unless the property differs.
        ApiRequest.setProxyBaseUrl(System.getProperty("news.api.base", "http://a1.feedapi.example/Website/"));
        ApiStatsMonitor.getInstance().register(this);
    }

    @Override
    public void onError(BaseApiTask baseApiTask, Exception e, int bizCode, int round) {
        ApiResponse2 apiResponse = baseApiTask.getApiResult();
        // Without a parsed result, the type falls back to 0. Latency runs from request start to
        // now, because this path has no read finish time.
        int type = apiResponse != null ? apiResponse.getType() : 0;
        reportError(e, baseApiTask.getApiUrlBuilder().getUrl(),
                baseApiTask.getApiUrlBuilder().getAlias(),
                baseApiTask.getHost(),
                baseApiTask.getTaskName(),
                baseApiTask.getApiUrlBuilder().getParams(), bizCode, type, System.currentTimeMillis() - baseApiTask.requestStartTime, round);
    }

    @Override
    public void onSuccess(BaseApiTask baseApiTask, int round) {
        int bizCode;
        int apiId;
        ApiResponse2 apiResponse = baseApiTask.getApiResult();
        // Without a parsed result, the code becomes -1 and the type 0. Latency here spans request
        // start to read finish.
        if (apiResponse != null) {
            apiId = apiResponse.getType();
            bizCode = apiResponse.getCode();
        } else {
            apiId = 0;
            bizCode = -1;
        }
        reportSuccess(baseApiTask.getApiUrlBuilder().getUrl(),
                baseApiTask.getHost(),
                baseApiTask.getTaskName(),
                baseApiTask.getApiUrlBuilder().getParams(), bizCode, apiId,
                baseApiTask.readFinishTime - baseApiTask.requestStartTime, round);
    }

    @Override
    public void onStart(BaseApiTask baseApiTask) {
        reportRequestStart(baseApiTask.getApiUrlBuilder().getUrl(),
                baseApiTask.getHost(),
                baseApiTask.getTaskName(), baseApiTask.getApiUrlBuilder().getParams());
    }

    @Override
    public void onTaskDone(BaseApiTask obj, int resultCode) {
        // Passes the error to LoginService only for result code 33, on tasks that are not
        // JsonBaseResult and have security enabled.
        if (resultCode == 33
                && !(obj instanceof JsonBaseResult)
                && obj.isSecureEnabled()) {
            LoginService loginService = ComponentRegistry.get(LoginService.class);
            loginService.handleTaskError(obj.getTaskName());
        }
    }


    @Override
    public String getCookie() {
        return UserDataStore.getInstance().getAccountKey();
    }

    @Override
    public URL rewriteUrl(URL url) {
        // Each outgoing URL goes through DnsRecordStore, and the URL it returns is the one used.
        return DnsRecordStore.getInstance().resolve(url, false);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void reportRequestStart(String apiUrl, String host, String apiTaskName, String params) {
        ContentValues args = new ContentValues();
        args.put("api", apiTaskName);
        // Start events carry latency -1 because nothing has been measured yet. Every start is
        // sent, unlike successes.
        args.put("latency", "-1");
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1801);
        builder.url(apiUrl);
        builder.values(args);
        builder.send();

        if (NetworkLogger.getInstance().isEnabled()) {
            NetworkLogger.logRequest(apiUrl, host, apiTaskName, params);
        }
    }

    @Override
    public void reportSuccess(final String apiUrl, final String host, final String apiTaskName,
                  final String params, final int bizCode, final long dataSize, final long latency, final int tryRound) {
        // nextInt(100) returns 0 to 99, so only a draw of 3 sends an event: about one success in a
        // hundred, and only with positive latency. Logging below still runs on every success.
        int nextInt = random.nextInt(100);
        if (nextInt == 3 && latency > 0L) {
            ContentValues args = new ContentValues();
            args.put("api", apiTaskName);
            args.put("latency", String.valueOf(latency));
            args.put("response", String.valueOf(200));
            args.put("tryRound", tryRound);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1801);
            builder.url(apiUrl);
            builder.values(args);
            builder.send();
        }

        if (NetworkLogger.getInstance().isEnabled()) {
            NetworkLogger.logResponse(apiUrl, host, apiTaskName, params, bizCode, dataSize, latency);
        }
    }

    @Override
    public void reportError(final Throwable throwable, final String apiUrl, final String apiAlias,
                  final String host, final String apiTaskName, final String params,
                  final int errorCode, final long dataSize, final long latency, final int tryRound) {

        // Builds the event on ThreadPool, so the caller returns before anything is sent or logged.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 800 means unclassified. Only a code below 800 sends the statistics event, while
                // logging happens either way.
                int ret = 800;
                ContentValues args = new ContentValues();
                args.put("api", apiTaskName);
                args.put("apiAlias", apiAlias);
                args.put("latency", String.valueOf(latency));
                // A positive errorCode is classified first: 200 gives 703 and any other positive
                // code gives 702. The throwable is examined only when errorCode is 0 or negative.
                if (errorCode > 0) {
                    if (errorCode == 200) {
                        ret = 703;
                        args.put("response", "703");
                    } else {
                        ret = 702;
                        args.put("response", "702");
                    }
                } else if (throwable != null) {
                    if (throwable instanceof UnknownHostException) {
                        ret = 700;
                        args.put("response", "700");
                    } else if (throwable instanceof ConnectTimeoutException) {
                        ret = 701;
                        args.put("response", "701");
                    } else if (throwable instanceof APIException && ((TaskException) throwable).getErrorCode() == 4) {
                        ret = 704;
                        args.put("response", "704");
                    }
                    args.put("exception", throwable.getClass().getSimpleName());
                }

                args.put("tryRound", tryRound);

                if (ret < 800) {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1801);
                    builder.url(apiUrl);
                    builder.values(args);
                    builder.send();
                }
                if (NetworkLogger.getInstance().isEnabled()) {
                    NetworkLogger.logResponseWithStatus(apiUrl, host, apiTaskName, params, errorCode, dataSize, latency);
                }
            }
        });
    }
}
