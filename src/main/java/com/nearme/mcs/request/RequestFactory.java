/*
 * Keeps one lazily created shared factory and builds request objects from a simple class name by
 * reflection, giving each one the factory's context.
 */
package com.nearme.mcs.request;

import android.content.Context;

import com.nearme.mcs.util.McsLog;

public class RequestFactory {
    public static final String TAG = "e";
    public static RequestFactory instance = null;
    public Context context = null;

    /**
     * The method is synchronized so that two threads on first use cannot each create their own
     * instance.
     */
    public static synchronized RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }

        return instance;
    }

    /**
     * get context
     */
    private Context getContext() {
        return context;
    }

    /**
     * set context
     */
    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * create request, className names a BaseRequest subclass in this package
     */
    public final BaseRequest createRequest(String className) {
        try {
            Package pack = RequestFactory.class.getPackage();
            String clazz = pack.getName() + "." + className;
            // The name is resolved inside this package, so "PullMessageRequest" loads this
            // package's PullMessageRequest. The TaskType labels hold names of this form.
            BaseRequest req = (BaseRequest) Class.forName(clazz).newInstance();
            // The request receives the public context field, which starts as null. With a null
            // context, the shown requests build no body.
            req.setContext(context);
            return req;
        } catch (Exception e) {
            McsLog.e(TAG, "getBean:", e);
            return null;
        }
    }
}
