/*
 * OkHttp interceptor that times each call and swaps the response body for a ProgressResponseBody
 * carrying the ApiName header, encoded path, URL, method and duration.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimingInterceptor implements  Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The duration spans the rest of the chain until the response returns, not the later
        // reading of its body; a missing ApiName header leaves apiName null.
        long timeOne=System.currentTimeMillis();
        Request request=chain.request();
        String tag = request.header("ApiName");
        Response response=chain.proceed(request);
        long timeTwo=System.currentTimeMillis();
        long takesTime=timeTwo-timeOne;
        // wraps the body so it carries the request's metadata and duration
        ProgressResponseBody body=new ProgressResponseBody(response.body());
        body.apiName=tag;
        body.encodedPath=request.url().encodedPath();
        body.duration=takesTime;
        body.url=request.url().url();
        body.method=request.method();
        return response.newBuilder().body(body).build();
    }
}
