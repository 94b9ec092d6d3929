/*
 * Routes an OkHttp asynchronous call's outcome back to its HttpRequest: responses go to
 * handleResponseOf, and failures go first to the request's error handler.
 */
package com.torbedor.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 异步请求回调
 */
public class CallCallback implements Callback {

    public final HttpRequest task;

    public CallCallback(HttpRequest task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        IOException ioException = e;
        boolean handled = false;
        
        if (HttpRequest.errorHandlerOf(task) != null) {
            handled = HttpRequest.errorHandlerOf(task).handleError(task, ioException);
        }
        
        // Reporting happens only if no handler took the error and isActiveOf is false; otherwise
        // the failure is dropped here. FLAG_B is set in the stats state before reportNetStatus
        // reads it.
        if (!handled && !HttpRequest.isActiveOf(task)) {
            HttpRequest.reportErrorTo(task, "call error:" + ioException);
            
            HttpUtil.reportMonitor(999, new Object[]{
                task.stats.source,
                ioException.toString(),
                task.host,
                task.path,
                ioException
            });
            
            RequestRecord stats = task.stats;
            stats.state |= RequestRecord.FLAG_B;
            HttpUtil.reportNetStatus(stats);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HttpRequest.handleResponseOf(task, response);
    }
}
