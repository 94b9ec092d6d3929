/*
 * Uploads one local video file to the KS3 object store, either as a single put or as a resumable
 * multipart upload, chosen by file size and target folder. initClient must run first: it builds
 * the client, whose auth callback fetches a signature token for each request, and stamps initTime,
 * which feeds the object key. Multipart steps are chained through the UploadHandler: init posts
 * message 2, each part success posts 2 again, the last part posts 3 to list parts, and the list
 * result posts 4 to complete. The UploadFile status and progress fields, the cached objectKey and
 * the multipartListener field are shared by all these callbacks.
 */
package com.wellatro.ugc.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.AuthListener;
import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectACLResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;
import com.ksyun.ks3.services.request.UploadPartRequestFactory;
import com.wellatro.news.tasks.TaskCancelException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.File;
import java.io.Serializable;

import cz.msebera.android.httpclient.Header;
import unnamed.GetKssTokenTask;
import unnamed.HashUtil3;
import unnamed.LogUtils3;
import unnamed.MultipartListener;
import unnamed.UgcDeviceManager;
import unnamed.UploadErrorListener;
import unnamed.UploadListener;

public class UgcVideoUploader {
    /**
     * 金山云ks3
     */
    public Ks3Client client;
    /**
     * Default configuration with domain mode turned off; kept so it can be read after initClient.
     */
    public Ks3ClientConfiguration configuration;
    /**
     * Receives every multipart callback; it is replaced on each multipart upload and set to null
     * after a terminal init, part, list or complete failure or a complete success, so later
     * callbacks from the same uploader are dropped until a new one is set.
     */
    public MultipartListener multipartListener;
    /**
     * Set by initClient to the current time and mixed into the object-key hash; it stays 0 if
     * initClient was never called.
     */
    public long initTime = 0;
    //上传objectKey,一个ugc上传对应一个
    public String objectKey = "";

    //上传目录
    public String folder = "malasong";

    /**
     * Does nothing itself, but the handler field initializer binds the UploadHandler to the
     * constructing thread's Looper, so this must run on a thread that has one.
     */
    public UgcVideoUploader() {
    }


    /**
     * Builds the client only once: a null context or an existing client returns at once, so a
     * folder passed to a later call is ignored, and an empty folder keeps the default "malasong".
     */
    public void initClient(Context context, final String accessKey, String folder) {
        if (context == null) {
            return;
        }
        if (client != null) {
            return;
        }
        if (!TextUtils.isEmpty(folder)) {
            this.folder = folder;
        }
        // 租户认证
        client = new Ks3Client(new AuthListener() {
            @Override
            public String onCalculateAuth(String method, String contentMD5, String contentType,
                                          String date, String canonilizedHeader, String canonilizedResource) {
                // Runs the token task synchronously inside the SDK's signing callback, passing the
                // request's method, MD5, content type, date and canonical header and resource.
                GetKssTokenTask getKssTokenTask = new GetKssTokenTask(null, accessKey,
                        method, contentMD5, contentType, date, canonilizedHeader, canonilizedResource);
                try {
                    // Task exceptions are only logged, and whatever token the task holds is still
                    // returned as the auth string.
                    getKssTokenTask.execute();
                } catch (TaskExecuteException e) {
                    LogUtils3.logException(e);
                } catch (TaskCancelException e) {
                    LogUtils3.logException(e);
                }
                String kssToken = getKssTokenTask.getKssToken();
                return kssToken;
            }
        }, context);
        client.setEndpoint("ks3-cn-beijing.ksyun.com");
        configuration = Ks3ClientConfiguration.getDefaultConfiguration();
        configuration.setDomainMode(false); // 关闭域名方式访问
        client.setConfiguration(configuration);
        // The timestamp is taken after the client is configured and, through getKey, decides the
        // object key of the first upload.
        initTime = System.currentTimeMillis();
    }

    /**
     * Delegates to the client's cancel for this context, logging any exception; it is a no-op
     * before initClient, and it does not change any UploadFile status.
     */
    public void cancel(Context context) {
        if (context == null) {
            return;
        }
        if (client != null) {
            try {
                client.cancel(context);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    /**
     * Only exceptions thrown synchronously while dispatching, for example when initClient has not
     * built the client, reach errorListener; asynchronous upload failures arrive through the
     * listener callbacks instead.
     */
    public void upload(String path, UploadListener listener, MultipartListener multipartListener, UploadErrorListener errorListener) {
        UploadFile uploadFile = new UploadFile(path);
        try {
            uploadFile(uploadFile, listener, multipartListener);
        } catch (Exception e) {
            //上传异常失败
            LogUtils3.logException(e);
            if (errorListener != null) {
                errorListener.onError(uploadFile);
            }
        }
    }

    /**
     * Selects the two folder names that use the higher multipart threshold and the ACL on the
     * initial put.
     */
    public final boolean isFdcmUgc() {
        //是否为fdcm-ugc目录
        return TextUtils.equals("fdcm-ugc", folder) || TextUtils.equals("fdcm-ugc-test", folder);
    }

    /**
     * Returns without any callback when the UploadFile has no file, which only happens with the
     * no-argument constructor; the multipart listener is stored in the field only on the multipart
     * branch, while the single-put listener is captured by the put callbacks.
     */
    public final void uploadFile(UploadFile uploadFile, @Nullable UploadListener listener, @Nullable MultipartListener multipartListener) {
        if (uploadFile.file == null) {
            return;
        }
        if (isFdcmUgc()) {//fdcm-ugc，如果视频大小大于800M，要开始断点上传
            // Threshold from the 800M comment: a file is multipart only if strictly over that
            // size, so a 20 MB file in "fdcm-ugc" goes through putSingleObject.
            if (uploadFile.file.length() >= 838860801L) {
                this.multipartListener = multipartListener;
                startMultipartUpload("video-wellatro", uploadFile);
            } else {
                putSingleObject("video-wellatro", uploadFile, listener);
            }
        } else {//其他类型，如果视频大小不小于16M，要开始断点上传
            // Here exactly 16777216 bytes or more already goes multipart, so the same 20 MB file
            // in "malasong" takes the multipart path.
            if (uploadFile.file.length() >= 16777216L) {
                this.multipartListener = multipartListener;
                startMultipartUpload("video-wellatro", uploadFile);
            } else {
                putSingleObject("video-wellatro", uploadFile, listener);
            }
        }
    }

    //单个文件上传类
    public static class UploadFile implements Serializable {
        /**
         * Status codes are not in flow order: single puts move 0, 1, 2, then 7 or 8, while
         * multipart moves 3, 4, then 6 or one of the failure codes 9 to 12.
         */
        public static final int STATUS_NOT_START = 0;
        public static final int STATUS_STARTED = 1;
        public static final int STATUS_UPLOADING = 2;
        public static final int STATUS_INIT = 3; //断点上传初始化完成
        public static final int STATUS_FINISH = 7; //普通上传任务结束
        public static final int STATUS_INIT_FAIL = 9;  //断点上传初始化失败
        public static final int STATUS_UPLOADPART = 4;
        public static final int STATUS_UPLOADPART_FAIL = 10;
        public static final int STATUS_LISTING = 5;
        public static final int STATUS_LISTING_FAIL = 11;
        public static final int STATUS_COMPLETE_FAIL = 12;
        public static final int STATUS_COMPLETE = 6;    //断点上传所有分块全部完成
        public static final int STATUS_FAIL = 8;    //普通上传任务失败


        /**
         * Null only after the no-argument constructor, which uploadFile treats as nothing to
         * upload; toString needs it to be non-null.
         */
        public File file;
        // 上传状态
        //0: 文件未上传
        //1: 上传开始
        //2: 进行上传请求
        //3: 断点上传初始化完成,初始化完成准备上传分块
        //4: 进行断点上传请求
        //5: 查询上传的文件列表
        //6: 断点上传所有分块全部完成
        //7: 普通上传任务结束
        //8: 普通上传任务失败
        //9: 断点上传初始化失败
        //10:断点上传块失败
        //11:查询上传的文件列表失败
        //12:断点上传完成请求失败
        public int status;
        //上传进度
        public int progress;
        public Drawable icon;

        /**
         * Wraps the path without checking that the file exists; its length is read later in
         * uploadFile.
         */
        public UploadFile(String path) {
            super();
            status = STATUS_NOT_START;
            this.file = new File(path);
            progress = 0;
        }

        public UploadFile() {
            super();
        }

        @Override
        public String toString() {
            return file.getName() + ",upload?" + status + ",progress:" + progress;
        }

        /**
         * Fixed so a serialized UploadFile stays compatible; the class is Serializable so it can
         * travel in the handler's message Bundles.
         */
        public static final long serialVersionUID = 1L;
    }

    //普通上传
    public final void putSingleObject(String bucketName, UploadFile uploadFile,
                                      final UploadListener listener) {

        // Every put goes to the object key folder/key, where key is the cached value from getKey,
        // so repeated calls on one uploader target the same object.
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName,
                folder + "/" + getKey(uploadFile), uploadFile.file);
        // 设置访问权限为公共读
        if (isFdcmUgc()) {//fdcm-ugc所有ugc公共读
            // Only the two fdcm folders get public-read on the put itself; other folders get it
            // from the separate ACL call after success.
            CannedAccessControlList cannedAccessControl = CannedAccessControlList.PublicRead;
            putObjectRequest.setCannedAcl(cannedAccessControl);
        }
        // Each callback updates the shared UploadFile before notifying the listener and posts
        // message 0, which the handler ignores.
        client.putObject(putObjectRequest, new PutObjectResponseHandler() {
            @Override
            public void onTaskStart() {
                uploadFile.status = UploadFile.STATUS_STARTED;
                uploadFile.progress = 0;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onStart(uploadFile);
                }
            }

            @Override
            public void onTaskProgress(double prexent) {
                uploadFile.status = UploadFile.STATUS_UPLOADING;
                // The SDK's percentage is truncated, so 99.9 shows as 99 until onTaskFinish sets
                // 100.
                uploadFile.progress = (int) prexent;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onProgress(uploadFile, prexent);
                }
            }

            @Override
            public void onTaskFailure(int statusCode, Ks3Error error,
                                      Header[] headers, String content, Throwable e) {
                uploadFile.status = UploadFile.STATUS_FAIL;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onFailure(uploadFile, statusCode, error, headers, content, e);
                }
            }

            @Override
            public void onTaskCancel() {
                if (listener != null) {
                    listener.onCancel(uploadFile);
                }
            }

            @Override
            public void onTaskFinish() {
                uploadFile.status = UploadFile.STATUS_FINISH;
                uploadFile.progress = 100;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onFinish(uploadFile);
                }
            }

            @Override
            public void onTaskSuccess(int statusCode, Header[] headers) {
                //上传完成之后设置上传文件公共读权限
                CannedAccessControlList cannedAccessControl = CannedAccessControlList.PublicRead;
                // Sets public-read on the stored object for every folder; both ACL callbacks are
                // empty, so the result of this request is not reported.
                client.putObjectACL(bucketName, folder + "/" + getKey(uploadFile), cannedAccessControl, new PutObjectACLResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers) {

                    }

                    @Override
                    public void onFailure(int statusCode, Ks3Error error, Header[] headers, String content, Throwable e) {

                    }
                });
                if (listener != null) {
                    Uri uri = new Uri.Builder().scheme("http").authority("ks3-cn-beijing.ksyun.com").appendPath("video-wellatro").appendPath(folder).appendPath(getKey(uploadFile)).build();
                    listener.onSuccess(uploadFile, statusCode, uri.toString(), headers);
                }
            }

        });
    }

    //查询已上传分块
    public final void listUploadedParts(ListPartsRequest request, final UploadFile uploadFile) {
        // Runs after the last part; the status is not changed on success, so it keeps the last
        // part-upload value until completion.
        client.listParts(request, new ListPartsResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ListPartsResult result) {
                // The ListPartsResult goes in msg.obj and the UploadFile in the Bundle, which is
                // exactly what handler case 4 reads back without checks.
                final Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.obj = result;
                Bundle bundle = new Bundle();
                bundle.putSerializable("uploadFile", uploadFile);
                msg.setData(bundle);
                handler.sendMessage(msg);
                if (multipartListener != null) {
                    multipartListener.onListSuccess(uploadFile, statusCode, headers,result);
                }
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error, Header[] headers, String content, Throwable e) {
                uploadFile.status = UploadFile.STATUS_LISTING_FAIL;
                handler.sendEmptyMessage(0);
                if (multipartListener != null) {
                    multipartListener.onListFailure(uploadFile, statusCode, error, headers, content, e);
                    multipartListener = null;
                }
            }
        });
    }

    /**
     * Uses the same folder/key path as the single put, so completion URLs and ACL calls match the
     * object being built.
     */
    public final void startMultipartUpload(String bucketName,
                                           final UploadFile uploadFile) {
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucketName,
                folder + "/" + getKey(uploadFile));
        initiateMultipartUpload(request, uploadFile);
    }

    //断点上传请求
    public final void initiateMultipartUpload(InitiateMultipartUploadRequest request, final UploadFile uploadFile) {
        // On success the state moves to STATUS_INIT and the part loop starts through
        // enqueueUploadFactory before the listener hears of the init.
        client.initiateMultipartUpload(request, new InitiateMultipartUploadResponceHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  InitiateMultipartUploadResult result) {
                uploadFile.status = UploadFile.STATUS_INIT;
                handler.sendEmptyMessage(0);
                enqueueUploadFactory(result, uploadFile);
                if (multipartListener != null) {
                    multipartListener.onInitSuccess(uploadFile, statusCode, headers, result);
                }
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error,
                                  Header[] headers, String content, Throwable e) {
                uploadFile.status = UploadFile.STATUS_INIT_FAIL;
                handler.sendEmptyMessage(0);
                if (multipartListener != null) {
                    multipartListener.onInitFailure(uploadFile, statusCode, error, headers, content, e);
                    multipartListener = null;
                }
            }
        });
    }

    //completepart
    public final void completeMultipartUpload(final CompleteMultipartUploadRequest request, final UploadFile uploadFile) {
        // The request is built from the server's own part listing, so the completion names exactly
        // the parts the server reports.
        client.completeMultipartUpload(request, new CompleteMultipartUploadResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, CompleteMultipartUploadResult result) {
                // Success notifies the listener with the public URL, clears it, then sets
                // public-read on the object with empty ACL callbacks.
                uploadFile.status = UploadFile.STATUS_COMPLETE;
                handler.sendEmptyMessage(0);
                if (multipartListener != null) {
                    Uri uri = new Uri.Builder().scheme("http").authority("ks3-cn-beijing.ksyun.com").appendPath("video-wellatro").appendPath(folder).appendPath(getKey(uploadFile)).build();
                    multipartListener.onCompleteSuccess(uploadFile, statusCode, uri.toString(), headers, result);
                    multipartListener = null;
                }
                //上传完成之后设置上传文件公共读权限
                CannedAccessControlList cannedAccessControl = CannedAccessControlList.PublicRead;
                client.putObjectACL("video-wellatro", folder + "/" + getKey(uploadFile), cannedAccessControl, new PutObjectACLResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] elementsHolders) {

                    }

                    @Override
                    public void onFailure(int i, Ks3Error ks3Error, Header[] elementsHolders, String s, Throwable throwable) {

                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error, Header[] headers, String content, Throwable e) {
                uploadFile.status = UploadFile.STATUS_COMPLETE_FAIL;
                // Failure still sets progress to 100 because every part had been sent before
                // completion was tried.
                uploadFile.progress = 100;
                handler.sendEmptyMessage(0);
                if (multipartListener != null) {
                    multipartListener.onCompleteFailure(uploadFile, statusCode, error, headers, content, e);
                    multipartListener = null;
                }
            }
        });
    }

    /**
     * Wraps the upload id, bucket and key from the init result together with the file into a
     * request factory, then posts message 2 so the first part is sent from the handler rather than
     * from the callback.
     */
    public final void enqueueUploadFactory(InitiateMultipartUploadResult result, UploadFile uploadFile) {
        UploadPartRequestFactory requestFactory = new UploadPartRequestFactory(result.getBucket(),
                result.getKey(), result.getUploadId(), uploadFile.file, 5242880L);
        final Message msg = handler.obtainMessage();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestFactory", requestFactory);
        bundle.putSerializable("uploadFile", uploadFile);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    //上传分块
    public final void uploadNextPart(final UploadPartRequestFactory factory, final UploadFile uploadFile) {
        // Sends one part at a time: only a part's success posts message 2 again, so the next part
        // starts after the previous one is acknowledged, and a part failure ends the chain.
        if (factory.hasMoreRequests()) {
            UploadPartRequest request = factory.getNextUploadPartRequest();
            client.uploadPart(request, new UploadPartResponceHandler() {
                // Per-part holder of the last overall percentage, reused by onFailure so the
                // failed status keeps the progress reached.
                public double progress = .0;

                @Override
                public void onSuccess(int statusCode, Header[] headers, PartETag result) {
                    final Message msg = handler.obtainMessage();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestFactory", factory);
                    bundle.putSerializable("uploadFile", uploadFile);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    if (multipartListener != null) {
                        multipartListener.onPartSuccess(uploadFile, statusCode, headers, result);
                    }
                }

                @Override
                public void onTaskProgress(double percent) {
                    // Overall bytes are this part's share plus the factory's uploaded size, for
                    // example 25 percent of a 4,000,000-byte part plus 8,000,000 gives 9,000,000,
                    // which is 45 percent of a 20,000,000-byte file.
                    long total = (long) (percent / 100. * request.contentLength) + factory
                            .getUploadedSize();
                    // An empty file would divide by zero, so progress is reported as -1 instead.
                    if (request.getFile().length() > 0) {
                        progress = ((total * 1.0) / request.getFile().length()) * 100;
                    } else {
                        progress = -1;
                    }
                    uploadFile.status = UploadFile.STATUS_UPLOADPART;
                    uploadFile.progress = (int) progress;
                    handler.sendEmptyMessage(0);
                    if (multipartListener != null) {
                        multipartListener.onPartProgress(uploadFile, progress);
                    }
                }

                @Override
                public void onFailure(int statusCode, Ks3Error error,
                                      Header[] headers, String content, Throwable e) {
                    uploadFile.status = UploadFile.STATUS_UPLOADPART_FAIL;
                    uploadFile.progress = (int) progress;
                    handler.sendEmptyMessage(0);
                    if (multipartListener != null) {
                        multipartListener.onPartFailure(uploadFile, statusCode, error, headers, content, e);
                        multipartListener = null;
                    }
                }
            });
        } else {//分块上传完成后,通知查询分块接口
            // When the factory has no requests left, message 3 hands the factory to the handler to
            // list the uploaded parts.
            Message msg1 = handler.obtainMessage();
            msg1.what = 3;
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("requestFactory", factory);
            bundle1.putSerializable("uploadFile", uploadFile);
            msg1.setData(bundle1);
            handler.sendMessage(msg1);
        }
    }

    /**
     * Runs on the thread whose Looper the handler was bound to, so every multipart step after init
     * is started from that thread.
     */
    @SuppressLint("HandlerLeak")
    public class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 only signals a status change and does nothing here, 2 sends the
            // next part, 3 lists parts, 4 completes the upload.
            switch (msg.what) {
                case 0:
                    break;
                // A missing factory ends this step without any callback, so the upload stops
                // silently.
                case 2: { // uploadPart
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    UploadPartRequestFactory factory = (UploadPartRequestFactory) data
                            .get("requestFactory");
                    if (factory == null) {
                        break;
                    }
                    UploadFile uploadFile = (UploadFile) data
                            .get("uploadFile");
                    uploadNextPart(factory, uploadFile);
                    break;
                }
                // Builds the list request from the factory's bucket, key and upload id so it
                // queries the same multipart upload that the parts went to.
                case 3: // 发送查询已上传块请求
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    UploadPartRequestFactory factory = (UploadPartRequestFactory) data
                            .get("requestFactory");
                    if (factory == null) {
                        break;
                    }
                    UploadFile uploadFile = (UploadFile) data
                            .get("uploadFile");
                    ListPartsRequest request = new ListPartsRequest(
                            factory.getBucketName(), factory.getObjectKey(), factory.getUploadId());
                    listUploadedParts(request, uploadFile);
                    break;
                // Trusts msg.obj and the uploadFile extra as set by listUploadedParts; this case
                // does no null checks.
                case 4:
                    // 发送分块上传完成请求
                    ListPartsResult listPartsResult = (ListPartsResult) msg.obj;
                    Bundle data1 = msg.getData();
                    UploadFile file = (UploadFile) data1
                            .get("uploadFile");
                    CompleteMultipartUploadRequest request1 = new CompleteMultipartUploadRequest(
                            listPartsResult);
                    completeMultipartUpload(request1, file);
                    break;
            }
        }
    }

    /**
     * Created during construction, so it is tied to the constructing thread's Looper.
     */
    public final UploadHandler handler = new UploadHandler();

    /**
     * The key is computed once per uploader and cached in objectKey, so every later upload with
     * this instance reuses it.
     */
    public final String getKey(UploadFile uploadFile) {
        if (TextUtils.isEmpty(objectKey)) {
            // Hashes the file name, device fingerprint and initTime, so the same file on the same
            // device gets a different key after a new initClient.
            String key = HashUtil3.hash(uploadFile.file.getName() + UgcDeviceManager.getInstance().getDeviceFinger() + initTime);
            try {
                // The suffix check is case-sensitive: "clip.mp4" gets ".mp4" appended,
                // "clip.mp4.bak" does not, and "clip.MP4" gives -1, so substring throws and the
                // key stays without a suffix.
                int pos = uploadFile.file.getName().lastIndexOf(".mp4");
                String postfix = uploadFile.file.getName().substring(pos);
                if (".mp4".equalsIgnoreCase(postfix)) {
                    key += ".mp4";
                }
            } catch (Exception e1) {
                LogUtils3.logException(e1);
            }
            // Caching here means a name-based suffix decided for the first file also applies to
            // later files on this uploader.
            objectKey = key;
        }
        LogUtils3.debug("UgcVideoUploader", "getKey=" + objectKey);
        return objectKey;
    }
}
