/*
 * Publishes a little video by building a LittleVideoUploadTask from this task's two-slot input
 * array and the video info. It dispatches that task and turns the response into this task's result
 * or failure. Slot 0 must hold a Pair of strings and slot 1 a String; any other types make the
 * casts in performWork throw. The extras map is attached to the request before dispatch. Success
 * sets progress to 100 and stores the response JSON as the result.
 */
package com.wellatro.news.ugcvideo.task;

import android.util.Pair;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.json.JSONObject;

import unnamed.ProgressiveTask;
import unnamed.ContextHolder4;
import unnamed.ToastUtil2;
import unnamed.ResourceUtil;
import unnamed.LittleVideoUploadTask;
import unnamed.TaskCallback;

public class UploadLittleVideoUrlsTask extends ProgressiveTask<AtomicReferenceArray<Object>, JSONObject> {

    public final PublishVideoInfo videoInfo;
    public final Map<String,Object> extras;

    @Override
    public boolean handleException(Exception exception) {
        // Shows the too-many toast only for the exception created on response code 601 and reports
        // it as handled; anything else returns false.
        if (exception instanceof UgcPublishTooManyException) {
            ToastUtil2.showToast(ContextHolder4.getContext(),
                    ResourceUtil.getString(R.string.upload_too_many));
            return true;
        }
        return false;
    }

    public static class UgcPublishTooManyException extends Exception {
        public static final long serialVersionUID = -357300610524694195L;
    }

    public UploadLittleVideoUrlsTask(PublishVideoInfo videoInfo, Map<String,Object> extras) {
        this.videoInfo = videoInfo;
        this.extras = extras;
    }

    @Override
    public void performWork() {
        // The pair's first string becomes the upload task's first argument and its second string
        // the fourth argument; slot 1 fills the third.
        Pair<String, String> info = (Pair<String, String>) getInput().get(0);
        LittleVideoUploadTask uploadTask = new LittleVideoUploadTask(info.first, videoInfo, (String) getInput().get(1), info.second,
                new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        LittleVideoUploadTask uploadTask = (LittleVideoUploadTask) task;
                        // Progress is set, straight to 100, only on success; a failed response
                        // leaves progress where it was.
                        if (uploadTask.getResponse().isSuccess()) {
                            setProgress(100);
                            setResult(uploadTask.getResultJson());
                            notifySucceeded();
                        } else {
                            // Code 601 maps to UgcPublishTooManyException so that handleException
                            // can show its toast; any other failure passes no exception.
                            if (uploadTask.getResponse().getCode() == 601) {
                                fail(new UgcPublishTooManyException());
                            } else {
                                fail(null);
                            }
                        }
                    }
                });
        // Extras are added after construction and before dispatch, so they are sent with the
        // request; the dispatcher runs the task and then calls the callback above.
        uploadTask.addParams(extras);
        uploadTask.dispatch();
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public String getName() {
        return "UploadLittleVideoUrlsTask";
    }
}
