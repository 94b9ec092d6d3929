/*
 * Lets page script call native services and get JSON replies, and relays events that come in
 * through CallbackDispatcher2. Construction registers the adapter as a lifecycle observer (when
 * the activity is a LifecycleOwner) and as a dispatcher receiver, keeping the returned token.
 * callService tags each request's extras with that token, subscribes to ServiceManager, and passes
 * the reply string to dispatchCallback, which evaluates script on the UI thread. onDestroy sets
 * the destroyed flag, unregisters the token and disposes pending calls, after which callService
 * and dispatchCallback return early.
 */
package com.wellatro.protocal.hybrid;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.wellatro.protocal.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher2;
import unnamed.JsonBundle;
import unnamed.JsonMessageCallback;

/**
 * Carries WebView calls to ServiceManager and sends replies and pushed events back through
 * window.wellatro functions.
 */
public class HybridAdapter implements LifecycleObserver {
    public WebView webView;
    /**
     * Held weakly so the adapter does not keep the activity reachable; each script call first
     * checks that it is still there and not finishing.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Collects one disposable per callService call. onDestroy sets it to null after disposing it,
     * so callService relies on the destroyed check to avoid touching it afterwards.
     */
    public CompositeDisposable disposables;
    /**
     * Token returned by CallbackDispatcher2.register for this adapter's receiver; it is copied
     * into every non-null extras object and used to unregister in onDestroy.
     */
    public String receiverToken;
    /**
     * volatile so the value set in onDestroy is seen by reads made on other threads.
     */
    public volatile boolean destroyed;

    public HybridAdapter(final WebView webView, Activity activity) {
        this.webView = webView;
        this.activityRef = new WeakReference<>(activity);
        this.disposables = new CompositeDisposable();
        this.destroyed = false;

        // Without a LifecycleOwner, ON_DESTROY is not delivered here, so the owner must call
        // onDestroy itself to unregister and dispose.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }

        // Pushed events are ignored when the activity is gone or finishing; otherwise they are
        // posted to the UI thread, where WebView calls must run. JSONObject.quote turns tid and
        // type into quoted script string literals. The message object is written raw as a JSON
        // literal, or left blank when it is null.
        this.receiverToken = CallbackDispatcher2.getInstance().register(new JsonMessageCallback() {
            @Override
            public void onMessage(final String tid, final String type, final @Nullable JSONObject message) {
                if (webView != null) {
                    Activity activity = activityRef.get();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(String.format("window.wellatro.onServiceEvent(%s, %s, %s)",
                                    JSONObject.quote(tid), JSONObject.quote(type), message == null ? "" : message.toString()), null);
                        }
                    });
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.destroyed = true;
        CallbackDispatcher2.getInstance().unregister(this.receiverToken);
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * After the destroyed check, the steps are: tag extras, call the service, turn the reply into
     * a string (an error becomes ""), then send it to the page under the extras' cbid. With null
     * extras, or extras lacking cbid (optString gives ""), the service still runs but
     * dispatchCallback drops the reply.
     */
    public void callService(String service, String action, @Nullable JSONObject params, @Nullable final JSONObject extras) {
        if (destroyed) {
            return;
        }
        if (extras != null) {
            try {
                extras.put("receiverToken", receiverToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Disposable disposable = ServiceManager.getInstance().callService(service, new JsonBundle("native-hybrid", action, params, extras))
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {
                        return jsonObject.toString();
                    }
                })
                .onErrorReturnItem("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String s) throws Exception {
                        String cbid = extras == null ? null : extras.optString("cbid");
                        sendCallback(HybridAdapter.this, cbid, s);
                    }
                });
        // Tracked so onDestroy can cancel replies that are still pending.
        disposables.add(disposable);
    }

    public static void sendCallback(HybridAdapter hybridAdapter, String cbid, String json) {
        hybridAdapter.dispatchCallback(cbid, json);
    }

    /**
     * Returns silently after destroy, for an empty cbid, or when the activity is gone or
     * finishing. The json string is inserted raw as the second argument, so an empty reply
     * produces a call with nothing in that position.
     */
    public final void dispatchCallback(final String cbid, final String json) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(cbid)) {
            return;
        }
        if (webView != null) {
            Activity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(String.format("window.wellatro.HB_DispatchCallback(%s, %s)",
                            JSONObject.quote(cbid), json), null);
                }
            });
        }
    }
}
