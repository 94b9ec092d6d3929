/*
 * Runnable that sends one network request, first adding the cookies for its URL when the request
 * wrapper enables them. cancel sets a flag that is checked only before sending, and cancels the
 * stored Cancelable if one is set.
 */
package unnamed;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.util.StringUtils;

public class RequestTask implements CancelableRunnable {
    public CancelableTask context;
    public Request request;
    public volatile boolean canceled = false;
    public volatile Cancelable cancelable = null;
    public int retryCount = 0;
    public int redirectCount = 0;

    public RequestTask(CancelableTask context) {
        this.context = context;
        this.request = context.requestWrapper.getRequest();
    }

    @Override
    public void cancel() {
        canceled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        if (context.requestWrapper.isCookieEnabled()) {
            String cookie = CookieManagerUtil.getCookie(context.requestWrapper.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                Request.Builder builder = request.newBuilder();
                String oldCookie = request.getHeaders().get("Cookie");
                // New cookies are appended after any existing Cookie header, joined with "; ". For
                // example, "a=1" plus "b=2" gives "a=1; b=2".
                builder.addHeader("Cookie", TextUtils.isEmpty(oldCookie) ? cookie : StringUtils.concatString(oldCookie, "; ", cookie));
                request = builder.build();
            }
        }
        request.a.degraded = 2;
        // Records the time from the request's start to the moment it is handed off for sending.
        request.a.sendBeforeTime = System.currentTimeMillis() - request.a.reqStart;
        anet.channel.session.b.a(request, new RequestTaskCallback(this));
    }
}
