/*
 * Reports finished video uploads back to the page in a WebView. The object observes the owner's
 * lifecycle: it adds itself as a listener to each of the current user's upload tasks on resume,
 * and removes itself by id on pause. When a task succeeds and is still in the manager's user task
 * list, its result is sent to the page function named by the manager's pending title, which is the
 * callback stored when publishing started. Start and failure events only run the same membership
 * check.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogUtils3;
import unnamed.ProgressiveTask;
import unnamed.PublishVideoUploadTask;
import unnamed.UgcPublishManager;

/**
 * Display the message state to Web, such as the progress and success state.
 */
public class RebootVideoUploadProgressInterface extends ProgressiveTask.NoOpTaskListener
        implements LifecycleObserver {

    public final WebView webView;

    public RebootVideoUploadProgressInterface(LifecycleOwner owner, WebView webView) {
        owner.getLifecycle().addObserver(this);
        this.webView = webView;
    }

    public static List<ProgressiveTask<Void, JSONObject>> getUploadTasks() {
        // The manager hands out the current user's upload tasks themselves (each upload card
        // wraps one of them).
        List<PublishVideoUploadTask> userTasks = UgcPublishManager.getInstance().getUserTasks();
        // The tasks are copied into a new list typed by ProgressiveTask, so changing the returned
        // list never changes the manager's own list.
        final List<ProgressiveTask<Void, JSONObject>> tasks = new ArrayList<>(userTasks.size());
        for (PublishVideoUploadTask task : userTasks) {
            tasks.add(task);
        }
        return tasks;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The task list is read once per resume. A task added after this point gets no listener
        // until the next resume.
        List<ProgressiveTask<Void, JSONObject>> tasks = getUploadTasks();
        if (tasks.isEmpty()) {
            return;
        }
        for (ProgressiveTask<Void, JSONObject> task : tasks) {
            task.addListener(this);
        }
    }

    @Override
    public void onStart(ProgressiveTask<?, ?> task) {
        if (!hasCardFor(task)) {
            return;
        }
    }

    @Override
    public void onSuccess(final ProgressiveTask<?, ?> task) {
        if (!hasCardFor(task)) {
            return;
        }

        final Object result = task.getResult();
        if (result == null) {
            return;
        }
        final String json = result.toString().replace("%", "\\u0025");
        final String pendingTitle = UgcPublishManager.getInstance().getPendingTitle();
        // quoteName turns the title into a JSON string literal. A title that contains quotes
        // therefore stays a single property key and cannot end the expression early.
        final String callee = "window.wellatro[" + quoteName(pendingTitle) + "]";
        // The "&&" guard skips the call when the page has no such function, and void(0) keeps the
        // page from being replaced by the expression's value. For a title "done" this yields
        // javascript:window.wellatro["done"] && window.wellatro["done"]({...});void(0);
        String js = "javascript:" + callee
                + " "  // avoid the not found problem
                + "&& " + callee + "(" + json + ");void(0);";
        webView.loadUrl(js);
    }

    private static String quoteName(String name) {
        return JSONObject.quote(name).replace("%", "\\u0025");
    }

    @Override
    public void onFailure(ProgressiveTask<?, ?> task) {
        if (!hasCardFor(task)) {
            return;
        }
    }

    /**
     * Tasks are matched by identity (==), not equals. The method returns true only when this exact
     * task object is still in the manager's current user list; otherwise it logs and returns
     * false.
     */
    public final boolean hasCardFor(ProgressiveTask<?, ?> task) {
        PublishVideoUploadTask found = null;
        List<PublishVideoUploadTask> userTasks = UgcPublishManager.getInstance().getUserTasks();
        for (PublishVideoUploadTask uploadingTask : userTasks) {
            if (uploadingTask == task) {
                found = uploadingTask;
                break;
            }
        }
        if (found == null) {
            LogUtils3.verbose("RebootVideoUploadProgressInterface", "not found relevant card!");
            return false;
        }
        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        List<ProgressiveTask<Void, JSONObject>> tasks = getUploadTasks();
        if (tasks.isEmpty()) {
            return;
        }
        for (ProgressiveTask<Void, JSONObject> task : tasks) {
            // The listener is removed by id, not by reference. This string must stay equal to what
            // getId returns, or the listeners added in onResume are never detached.
            task.removeListener("RebootVideoUploadProgressInterface");
        }
    }

    @Override
    public String getId() {
        // Must match the string that onPause passes to removeListener.
        return "RebootVideoUploadProgressInterface";
    }
}
