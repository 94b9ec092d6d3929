package unnamed;

import java.net.URL;

import okhttp3.ResponseBody;

public class DownloadProgressReporter {

    /**
     * Only a ProgressResponseBody (TimingInterceptor's wrapper, which carries the request's url,
     * ApiName header, path and duration) is reported, as a successful call with the response's
     * code, to the api statistics listeners (ApiStatsMonitor). Any other body is ignored.
     */
    public static void reportProgress(ResponseBody body,int id){
        if(body instanceof ProgressResponseBody){
            ProgressResponseBody progressResponseBody = (ProgressResponseBody) body;
            URL url = progressResponseBody.url;
            String apiName = progressResponseBody.apiName != null ? progressResponseBody.apiName : progressResponseBody.encodedPath;
            ApiStatsMonitor.getInstance().reportSuccess(url.toString(), url.getHost(), apiName, url.getQuery(), id, progressResponseBody.contentLength(), progressResponseBody.duration, 0);
        }
    }
}
