/*
 * Drives media capture, gallery picking and upload for a page that implements PaiKePageCallback.
 * Capture and pick methods launch an Intent through ActivityResultLauncher with a callback that
 * moves work to a background thread. Those runnables call back into the static wrappers here to
 * measure an item (prepareImage or prepareVideo, which also ask the page via startUpdate), build a
 * base64 preview off the UI thread, and start the upload. Images go to RequestQueue via
 * uploadImage, picked or captured videos go to the shared VideoUploaderWrapper via submitUpload,
 * and ensureUploadedUrl routes through TaskQueueManager. Results reach the page through
 * updateProgress and updateResult.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellatro.news.paikeupload.ui.VideoUploaderWrapper;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUploadHelper {
    /**
     * Passed to the uploader as its token and used as the queue key in uploadImage and
     * uploadVideo.
     */
    public String uploadKey="";
    /**
     * Copied into each item by prepareImage and prepareVideo; it stays empty until setSourceTag is
     * called.
     */
    public String sourceTag = "";
    /**
     * Also sets the key as the token on the shared VideoUploaderWrapper instance, the same
     * instance that submitUpload and submitToServer use.
     */
    public MediaUploadHelper(String uploadKey) {
        this.sourceTag = "";
        this.uploadKey=uploadKey;
        VideoUploaderWrapper.Companion.getInstance().setToken(uploadKey);
    }

    /**
     * The static forwarders below let the background runnables reach the instance methods through
     * a helper reference; each one only delegates.
     */
    public static List<UploadFileInfo> parseSelectedItems(MediaUploadHelper helper, Bundle bundle) {
        return helper.collectSelectedItems(bundle);
    }

    public static void runCompressImage(MediaUploadHelper helper, Activity activity, UploadFileInfo item) {
        helper.createImageCover(activity, item);
    }

    public static void runSubmitUpload(MediaUploadHelper helper, Activity activity, UploadFileInfo item) {
        helper.submitUpload(activity, item);
    }

    public static boolean prepareImageItem(MediaUploadHelper helper, Activity activity, UploadFileInfo item) {
        return helper.prepareImage(activity, item);
    }

    public static void runVideoThumbnail(MediaUploadHelper helper, Activity activity, UploadFileInfo item, MediaMetadataRetriever retriever) {
        helper.loadVideoThumbnail(activity, item, retriever);
    }

    public static boolean prepareVideoItem(MediaUploadHelper helper, Activity activity, UploadFileInfo item, MediaMetadataRetriever retriever) {
        return helper.prepareVideo(activity, item, retriever);
    }

    /**
     * Size in bytes as an int; a missing file reports 0.
     */
    public static int getFileSize(String path) {
        return fileLengthOf(path);
    }

    /**
     * Builds a base64 preview of an image on an io thread and delivers it on the main thread. The
     * item's checksum must hold the local file path, and the EXIF rotation is passed to the
     * encoder.
     */
    @SuppressLint("CheckResult")
    public final void createImageCover(final Activity activity, final UploadFileInfo item) {
        if (item == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<UploadFileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UploadFileInfo> emitter) throws Exception {
                // Skips all work if the subscriber has already disposed.
                if (emitter.isDisposed()) {
                    return;
                }
                File file = new File(item.checksum);
                int degree = ImageUtils.getExifRotation(activity, Uri.fromFile(file));
                item.base64Image = BitmapUtils.filterToBase64(degree, item.checksum);
                emitter.onNext(item);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UploadFileInfo>() {
            @Override
            public void accept(UploadFileInfo result) {
                // On the main thread the preview goes onto the record that UploadRecordManager
                // holds for the same fileId, not onto the passed item. It is reported only while
                // that record has no imageUrl, so a preview arriving after the server URL does not
                // replace it.
                if (activity instanceof PaiKePageCallback) {
                    UploadFileInfo stored = UploadRecordManager.getInstance().getItem(result.fileId);
                    if (stored != null && TextUtils.isEmpty(stored.imageUrl)) {
                        stored.base64Image = result.base64Image;
                        ((PaiKePageCallback) activity).updateResult(stored);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer keeps RxJava from routing failures to its global error
            // handler.
            @Override
            public void accept(Throwable throwable) {
                // cover creation failures are ignored
            }
        });
    }

    /**
     * Starts the system video recorder, writing to a new file in a fixed folder on external
     * storage; VideoCaptureCallback handles the result. Nothing happens if no app handles the
     * Intent or the folder cannot be created. context must be a FragmentActivity for the launcher
     * cast, and an Activity for VideoCaptureRunnable.
     */
    public void captureVideo(final Context context) {
        final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(context.getPackageManager()) != null) {
            File videoFile = null;
            try {
                File storageDir = new File(Environment.getExternalStorageDirectory(), "sample_paike");
                if (!storageDir.exists()) {
                    if (!storageDir.mkdir()) {
                        return;
                    }
                }
                String fileName = "video_" + System.currentTimeMillis();
                // The generated name never contains a dot, so .mp4 is always appended, giving
                // video_<millis>.mp4.
                if (fileName.indexOf('.') < 0) {
                    fileName = fileName + ".mp4";
                }
                File targetFile = new File(storageDir, fileName);
                // A leftover file with the same name is removed so the recorder starts from an
                // empty target.
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                videoFile = targetFile;
            } catch (Exception e) {
                // Any error leaves videoFile null, so no Intent is launched after the toast.
                ToastUtil.showToastIfNotEmpty("创建照片失败~", false);
            }

            if (videoFile != null) {
                Uri imageUri;
                // Up to Android M a plain file Uri is passed. Newer versions need a FileProvider
                // content Uri plus read and write grants, because exposing file Uris to other apps
                // throws there.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    imageUri = Uri.fromFile(videoFile);
                } else {
                    // The authority is ImagePickerProvider prefixed with the package name and must
                    // match a declared FileProvider for getUriForFile to succeed.
                    String authority = PackageNameUtil.prefixWithPackageName(context, "ImagePickerProvider");
                    imageUri = FileProvider.getUriForFile(context, authority, videoFile);
                    takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //拍摄视频最长时间: 600秒
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 600L);
                // VideoCaptureRunnable checks the same 600-second upper bound on the recorded
                // file.
                ActivityResultLauncher.of(((FragmentActivity) context)).launch(takeVideoIntent, new VideoCaptureCallback(this, videoFile, context));
            }
        }
    }

    /**
     * Sets statuses and starts a TaskQueueManager upload, first fetching a URL for localPath when
     * imageUrl is empty.
     */
    public void ensureUploadedUrl(final Activity activity, final UploadFileInfo item) {
        // If both URLs are empty, both statuses become 2. Otherwise imageStatus becomes 2 when
        // imageUrl is empty, and videoStatus becomes 2 in every other case, including when both
        // URLs are present.
        if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.imageUrl)) {
            item.videoStatus = 2;
            item.imageStatus = 2;
        } else {
            if (TextUtils.isEmpty(item.imageUrl)) {
                item.imageStatus = 2;
            } else {
                item.videoStatus = 2;
            }
        }

        // An existing imageUrl lets the upload start directly.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            uploadVideo(activity, item);
        }else{
            // UrlDownloadTask runs on localPath. A non-empty result becomes the checksum before
            // uploadVideo; an empty result or a failure sets both statuses to 1 and reports the
            // item.
            ProgressiveTask<String,String> downloadUrlTask = new UrlDownloadTask(item.localPath);
            downloadUrlTask.addListener(new ProgressiveTask.NoOpTaskListener(){
                @Override
                public void onSuccess(ProgressiveTask<?,?> task) {
                    String url = (String)task.getResult();
                    if(!TextUtils.isEmpty(url)){
                        item.checksum=url;
                        uploadVideo(activity, item);
                    }else{
                        item.videoStatus = 1;
                        item.imageStatus = 1;
                        if (activity instanceof PaiKePageCallback) {
                            ((PaiKePageCallback)activity).updateResult(item);
                        }
                    }
                }

                @Override
                public void onFailure(ProgressiveTask<?,?> task) {
                    item.videoStatus = 1;
                    item.imageStatus = 1;
                    if (activity instanceof PaiKePageCallback) {
                        ((PaiKePageCallback)activity).updateResult(item);
                    }
                }
            });
            downloadUrlTask.resume();
        }
    }

    /**
     * Hands the item to the shared VideoUploaderWrapper and installs a listener on it. The
     * listener forwards progress and non-null results to the activity when the activity implements
     * PaiKePageCallback.
     */
    public final void submitUpload(final Activity activity, UploadFileInfo item) {
        VideoUploaderWrapper.Companion.getInstance().startUpload(item);
        VideoUploaderWrapper.Companion.getInstance().setListener(new PaiKePageCallback() {
            @Override
            public void updateProgress(UploadFileInfo info) {
                if (activity instanceof PaiKePageCallback) {
                    ((PaiKePageCallback) activity).updateProgress(info);
                }
            }

            @Override
            public void updateResult(UploadFileInfo info) {
                if (info == null) {
                    return;
                }
                if (activity instanceof PaiKePageCallback) {
                    ((PaiKePageCallback) activity).updateResult(info);
                }
            }

            // Returns false without consulting the activity; only prepareImage and prepareVideo
            // ask the page through startUpdate.
            @Override
            public boolean startUpdate(UploadFileInfo info) {
                return false;
            }
        });
    }

    /**
     * Starts the system camera for a still photo written as a JPEG in the same folder captureVideo
     * uses; ImageCaptureCallback handles the result. The activity must be a FragmentActivity for
     * the launcher cast.
     */
    public void captureImage(final Activity activity) {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile = null;
            try {
                File storageDir = new File(Environment.getExternalStorageDirectory(), "sample_paike");
                if (!storageDir.exists()) {
                    if (!storageDir.mkdir()) {
                        return;
                    }
                }
                // The name is JPEG_ plus the current millis plus .jpg; unlike captureVideo, an
                // existing file is not deleted first.
                String timeStamp = "JPEG_" + System.currentTimeMillis() + ".jpg";
                imageFile = new File(storageDir, timeStamp);
            } catch (Exception e) {
                // On any error imageFile stays null and nothing is launched.
                ToastUtil.showToastIfNotEmpty("创建照片失败~", false);
            }

            if (imageFile != null) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    imageUri = Uri.fromFile(imageFile);
                } else {
                    String authority = PackageNameUtil.prefixWithPackageName(activity, "ImagePickerProvider");
                    imageUri = FileProvider.getUriForFile(activity, authority, imageFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ActivityResultLauncher.of(((FragmentActivity) activity)).launch(takePictureIntent, new ImageCaptureCallback(this, imageFile, activity));
            }
        }
    }

    /**
     * 混合模式选择图片和视频
     */
    public void pickMixedMedia(FragmentActivity activity, int maxCount) {
        // A non-positive maxCount shows a toast instead of opening the gallery. Otherwise the
        // gallery allows up to maxCount items, with its camera icon and video compression turned
        // off, and ImagePickResultCallback handles both images and videos.
        if (maxCount > 0) {
            // The second argument differs per picker: 291 here, 290 in pickVideos, 289 in
            // pickImages.
            GalleryWallIntentBuilder builder = new GalleryWallIntentBuilder(activity, 291);
            builder.setNeedCompressVideo(false);
            builder.setShowTakePicIcon(false);
            builder.setMaxPicAllows(maxCount);
            Intent intent = builder.getIntent();
            ActivityResultLauncher.of(activity).launch(intent, new ImagePickResultCallback(this, activity));
        } else {
            ToastUtil.showToastIfNotEmpty("无法选择图片", false);
        }
    }

    /**
     * Opens the gallery for videos and hands a confirmed result to IntentVideoTask on a background
     * thread. Unlike the other pickers, maxCount is passed through without a positivity check.
     */
    public void pickVideos(FragmentActivity activity, int maxCount) {
        GalleryWallIntentBuilder builder = new GalleryWallIntentBuilder(activity, 290);
        builder.setNeedCompressVideo(false);
        builder.setShowTakePicIcon(false);
        builder.setMaxPicAllows(maxCount);
        Intent intent = builder.getIntent();
        ActivityResultLauncher.of(activity).launch(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                // 处理结果
                ThreadUtil.runInBackground(new IntentVideoTask(MediaUploadHelper.this, data, activity));
            }
        });
    }

    /**
     * Opens the gallery limited to maxCount items; MultiImagePickCallback handles the result and
     * uploads only images. A non-positive count shows a toast instead.
     */
    public void pickImages(FragmentActivity activity, int maxCount) {
        if (maxCount > 0) {
            GalleryWallIntentBuilder builder = new GalleryWallIntentBuilder(activity, 289);
            builder.setNeedCompressVideo(false);
            builder.setShowTakePicIcon(false);
            builder.setMaxPicAllows(maxCount);
            Intent intent = builder.getIntent();
            ActivityResultLauncher.of(activity).launch(intent, new MultiImagePickCallback(this, activity));
        } else {
            ToastUtil.showToastIfNotEmpty("无法选择图片", false);
        }
    }

    /**
     * Marks the image with status 2 and enqueues it on RequestQueue under uploadKey.
     * VideoUploadListener relays its progress and result to the activity on the UI thread.
     */
    public void uploadImage(Activity activity, UploadFileInfo item) {
        item.imageStatus = 2;
        RequestQueue.getInstance().enqueue(uploadKey, item, new VideoUploadListener(this, activity));
    }

    public void uploadVideo(Activity activity, UploadFileInfo item) {
        // Adds the item to TaskQueueManager under uploadKey with an ImageUploadListener, whose
        // success path reports only when both videoUrl and imageUrl are set.
        TaskQueueManager.getInstance().addTask(uploadKey, item, new ImageUploadListener(this, activity));
    }

    /**
     * Fills width, height and sourceTag from the file at item.checksum, then asks the page whether
     * to continue. A false result, or an activity that is not a PaiKePageCallback, tells callers
     * to skip the cover and the upload.
     */
    public final boolean prepareImage(Activity activity, UploadFileInfo item) {
        int degree = ImageUtils.getExifRotation(activity, Uri.fromFile(new File(item.checksum)));
        BitmapFactory.Options options = BitmapUtils.readBitmapOptions(item.checksum);
        // rotated images swap width and height
        if (degree != 90 && degree != 270) {
            item.width = options.outWidth;
            item.height = options.outHeight;
        } else {
            // Example: a 4000x3000 file with EXIF rotation 90 is stored as width 3000 and height
            // 4000.
            item.width = options.outHeight;
            item.height = options.outWidth;
        }
        item.sourceTag = sourceTag;
        if (activity instanceof PaiKePageCallback) {
            return ((PaiKePageCallback) activity).startUpdate(item);
        }
        return false;
    }

    /**
     * Measures a video from a frame taken by the retriever. A null retriever is replaced by a new
     * one on item.localPath; VideoCaptureRunnable passes its own, so the file is opened once
     * there. The frame is recycled right after its size is read.
     */
    public final boolean prepareVideo(Activity activity, UploadFileInfo item, MediaMetadataRetriever retriever) {
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(item.localPath);
        }
        Bitmap frameAtTime = retriever.getFrameAtTime();
        item.width = frameAtTime.getWidth();
        item.height = frameAtTime.getHeight();
        item.sourceTag = sourceTag;
        frameAtTime.recycle();
        if (activity instanceof PaiKePageCallback) {
            return ((PaiKePageCallback) activity).startUpdate(item);
        }
        return false;
    }

    /**
     * Video counterpart of createImageCover. On an io thread it grabs a frame and encodes it as a
     * JPEG at quality 100 into base64. On the main thread it copies the result onto the stored
     * record for the same fileId while that record still lacks imageUrl.
     */
    @SuppressLint("CheckResult")
    public final void loadVideoThumbnail(final Activity activity, final UploadFileInfo item, final MediaMetadataRetriever mediaRetriever) {
        if (item == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<UploadFileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UploadFileInfo> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                // Reuses the caller's retriever when one is given; otherwise it opens localPath
                // itself.
                MediaMetadataRetriever retriever = mediaRetriever;
                if (retriever == null) {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(item.localPath);
                }
                Bitmap frameAtTime = retriever.getFrameAtTime();
                item.base64Image = BitmapUtils.encodeBitmapBase64(frameAtTime, Bitmap.CompressFormat.JPEG, 100, 0);
                // The frame bitmap is recycled once encoded, freeing its pixels before emitting.
                frameAtTime.recycle();
                emitter.onNext(item);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UploadFileInfo>() {
            @Override
            public void accept(UploadFileInfo result) {
                if (activity instanceof PaiKePageCallback) {
                    UploadFileInfo stored = UploadRecordManager.getInstance().getItem(result.fileId);
                    if (stored != null && TextUtils.isEmpty(stored.imageUrl)) {
                        stored.base64Image = result.base64Image;
                        ((PaiKePageCallback) activity).updateResult(stored);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // An error ends the stream, and no result is reported to the page for this item.
            @Override
            public void accept(Throwable throwable) {
                // thumbnail failures are ignored
            }
        });
    }

    /**
     * Converts the gallery result bundle into UploadFileInfo items. It never returns null: a
     * missing bundle or a missing selected_pics list gives an empty list.
     */
    public final List<UploadFileInfo> collectSelectedItems(Bundle bundle) {
        if (bundle == null) {
            return new ArrayList<>();
        }
        List selectedList = bundle.getParcelableArrayList("selected_pics");
        if (selectedList == null) {
            return new ArrayList<>();
        }
        List<UploadFileInfo> list = new ArrayList<>();
        for (int index = 0; index < selectedList.size(); index++) {
            LocalMediaData data = (LocalMediaData) selectedList.get(index);
            // The gallery keeps the file path in the item's mimeType field.
            UploadFileInfo item = new UploadFileInfo(data.mimeType);
            int mediaType = data.mediaType;
            // mediaType 273 becomes an image with the path in checksum, and 289 becomes a video
            // with the path in localPath; any other value is skipped.
            if (mediaType == 273) {
                item.checksum = data.mimeType;
                item.type = "image";
            } else {
                if (mediaType != 289) {
                    continue;
                }
                item.localPath = data.mimeType;
                item.type = "video";
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Dispatches DeleteImageTask with the item's imageUrl, or with an empty list when there is
     * none. For video items it also cancels the item on the shared uploader.
     */
    public void submitToServer(final UploadFileInfo item) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(item.imageUrl)) {
            urls.add(item.imageUrl);
        }
        DeleteImageTask checkTask = new DeleteImageTask(urls, null);
        checkTask.dispatch();
        if ("video".equalsIgnoreCase(item.type)) {
            VideoUploaderWrapper.Companion.getInstance().cancel(item);
        }
    }

    /**
     * Posts a two-button dialog to the UI thread so that background runnables can call it; both
     * buttons only dismiss.
     */
    public void showMessageDialog(final Context context, final String message) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage(message);
                builder.setLeftText("取消");
                builder.setRightText("确定");
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(context).show();
            }
        });
    }

    /**
     * Posts a permission prompt to the UI thread. The right button opens the settings screen via
     * PermissionHelper before dismissing, and touching outside does not close the dialog.
     */
    public void showPermissionDialog(final Context context) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = "请在系统的设置应用权限中，允许使用相机、拍摄、手机存储权限。";
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage(message);
                builder.setLeftText("取消");
                builder.setRightText("设置权限");
                Dialog simpleDialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        if (dialog != null) {
                            PermissionHelper.openManufacturerSettings();
                            dialog.dismiss();
                        }
                    }
                }).build(context);
                // A null dialog from build is simply not shown.
                if (simpleDialog != null) {
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                }
            }
        });
    }

    /**
     * Takes effect only for items prepared after this call; items already prepared keep their old
     * tag.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Length of the file in bytes, narrowed to int; File.length() gives 0 when the file does not
     * exist.
     */
    public static int fileLengthOf(String fileName) {
        File check = new File(fileName);
        return (int) check.length();
    }
}
