/*
 * Sends a book's idea saves and deletes to the cloud and reports results on the main thread.
 * uploadIdea and deleteRemoteIdea build a JSON request body. sendPayload encodes that body with
 * CryptoUtils and posts it through a NetRequest, whose IdeaUploadCallback routes the result to
 * postSuccess or postFailure. Those methods post an UploadSuccessTask or UploadFailureTask to a
 * main-looper Handler, so listener methods run on the main thread.
 */
package com.torbedor.iReader.idea;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.CloudIdeaRequest;
import com.torbedor.iReader.cloud3.vo.IdeaDeleteRequest;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

/**
 * 想法上传
 */
public class IdeaUploader {
    public final String TAG = "IdeaUploader";
    public BookItem bookItem;
    public Handler mainHandler;

    public IdeaUploader(BookItem bookItem) {
        this.bookItem = bookItem;
        // A Handler bound to the main looper, so the posted result tasks run on the main thread
        // whatever thread the network event arrives on.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static bridges that let IdeaUploadCallback reach the private post methods.
     */
    public static void callPostFailure(IdeaUploader uploader, UploadListener listener) {
        uploader.postFailure(listener);
    }

    public static void callPostSuccess(IdeaUploader uploader, UploadListener listener) {
        uploader.postSuccess(listener);
    }

    public interface UploadListener {

        /**
         * 请求响应
         */
        void onSuccess();

        /**
         * 请求出错
         */
        void onFailure();
    }

    private void postFailure(UploadListener listener) {
        // With a null listener no task is posted and the result goes nowhere.
        if (listener == null) {
            return;
        }
        mainHandler.post(new UploadFailureTask(this, listener));
    }

    private void postSuccess(UploadListener listener) {

        if (listener == null) {
            return;
        }

        mainHandler.post(new UploadSuccessTask(this, listener));
    }

    /**
     * 上传数据
     *
     * @param idea          数据
     * @param requestUpdate 上传结果回调
     */
    public void uploadIdea(final BaseIdea idea, final UploadListener requestUpdate) {

        // 类型为 1 的想法不上传
        if (idea.getIdeaType() == 1) {
            return;
        }

        String ideaContent = "";
        boolean ugcSwitch = false;


        // Only ideas with a remark produce a request; with an empty remark nothing is sent and the
        // listener is never called.
        if (!TextUtils.isEmpty(idea.remark)) {

            ugcSwitch = true;

            CloudIdeaRequest.IdeaPayloadHighlight payloadHighlight = new CloudIdeaRequest.IdeaPayloadHighlight(bookItem);

            // Percent ideas are sent as NoteRemarkItem, all others as BookHighLight.
            if (idea.isPercent()) {
                payloadHighlight.setNoteRemark((NoteRemarkItem) idea);
            } else {
                payloadHighlight.setHighlight((BookHighLight) idea);
            }

            CloudIdeaRequest idRequest = new CloudIdeaRequest();
            idRequest.setPayload(payloadHighlight);
            ideaContent = idRequest.getJSONObject().toString();
        }

        if (ugcSwitch) {
            String url = URL.appendURLParam(URL.URL_BACKUP);
            sendPayload(ideaContent, url, requestUpdate);
        }
    }


    public void deleteRemoteIdea(BaseIdea idea, UploadListener listener) {

        // An idea with no remark is not deleted remotely, and its listener is never called.
        if (TextUtils.isEmpty(idea.getRemark())) {
            return;
        }
        String content = new IdeaDeleteRequest(idea, bookItem).getJSONObject().toString();

        String url = URL.appendURLParam(URL.URL_CLOUD_DEL);

        sendPayload(content, url, listener);
    }

    private void sendPayload(String payload, String url, UploadListener listener) {
        // An empty url or payload, or a book id of 0, returns without a request or callback.
        if (StringUtils2.isNullOrEmpty(url) || StringUtils2.isNullOrEmpty(payload) || bookItem.mBookID == 0) {
            return;
        }

        LOG.I("IdeaUploader", payload);

        try {
            // The UTF-8 bytes are encoded before posting; any failure here is logged and the
            // listener is not called.
            byte[] content = CryptoUtils.encode(payload.getBytes("utf-8"));

            NetRequest netRequest = new NetRequest();
            IdeaUploadCallback callback = new IdeaUploadCallback(this, listener);
            netRequest.setListener(callback);
            netRequest.postBodyIdentity(url, content);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
