/*
 * Saves an image from a web URL or a base64 data URL to a local file, and decodes QR codes from
 * that file. saveImage is asynchronous; on success it stores the file in imageFile and reports it
 * through the optional callback. decodeQrCode and hasQrCode read that same imageFile, so they see
 * nothing until a save has finished. A decoded http or https link is opened through the router's
 * /m/adwebview route.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

public class QrImageHandler {

    public Context context;
    public File imageFile;
    public ImageSaveCallback callback;

    public QrImageHandler(Context context) {
        this.context = context;
    }

    /**
     * Every failure shows the same decode_qr_failed toast: no saved file, no QR content found, or
     * content that is not an http or https link.
     */
    public void decodeQrCode() {
        File file = getFile();
        if (file == null) {
            ToastUtil.showToastIfNotEmpty(context.getString(R.string.decode_qr_failed), false);
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        String content = QrCodeHandler.decodeQrBitmap(bitmap);
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastIfNotEmpty(context.getString(R.string.decode_qr_failed), false);
            return;
        }

        if (content.startsWith("https://") || content.startsWith("http://")) {
            openAdWebView(content);
        } else {
            ToastUtil.showToastIfNotEmpty(context.getString(R.string.decode_qr_failed), false);
        }
    }

    public final void openAdWebView(String url) {
        RouterHelper.RouteRequest scheme = RouterHelper.getInstance()
                .build("/m/adwebview");
        scheme.withString("url", url);
        scheme.navigate(context);
    }

    /**
     * Decodes the whole bitmap again on every call, so it costs as much as decodeQrCode.
     */
    public boolean hasQrCode() {
        File file = getFile();
        if (file == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        String content = QrCodeHandler.decodeQrBitmap(bitmap);
        return !TextUtils.isEmpty(content);
    }

    public File getFile() {
        return imageFile;
    }

    public void saveImage(final String imageUrl) {
        // Without the storage write permission this returns without calling the callback, so the
        // caller receives neither success nor failure.
        if (!PermissionHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }

        // Only http, https and base64 data:image URLs are handled; any other string is ignored
        // without a callback.
        if (imageUrl.startsWith("https://") || imageUrl.startsWith("http://")) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {

                    String extension = "";
                    int i = imageUrl.lastIndexOf('.');
                    // i is the index of the last dot. For "a/b.png", 7 minus 3 is 4, so ".png" is
                    // kept; for "a/b.jpeg", 8 minus 3 is 5, so no extension is used.
                    if(imageUrl.length() - i <= 4) { // only a short suffix counts as the file extension
                        extension =  imageUrl.substring(i);
                    }

                    // If a file already exists at this cache path, it is reused and passed to the
                    // callback without downloading again.
                    final String filePath = FileHashVerifier.getCachePath(extension);
                    File file = new File(filePath);
                    if (file.exists()) {
                        imageFile = file;
                        if (callback != null) {
                            callback.onSuccess(file);
                        }
                    } else {
                        final YDDownloadManager manager = YDDownloadManager.companion.getInstance();
                        DownloadRequestBuilder builder = new DownloadRequestBuilder();
                        builder.setUrl(imageUrl);
                        builder.setPath(filePath);
                        builder.setRetry(true);

                        // The download retries on failure. Any message forwarded by the bridge is
                        // treated as a failure, and a ready file that does not exist on disk is
                        // also reported as a failure.
                        manager.addTask(builder.build(), new TransferListenerBridge(new DownloadCallback2() {
                            @Override
                            public void onFileReady(String s, File file) {
                                if (file.exists()) {
                                    imageFile = file;
                                    if (callback != null) {
                                        callback.onSuccess(imageFile);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            }

                            @Override
                            public void onMessage(String id, String message) {
                               if(callback != null) {
                                   callback.onFailure();
                               }
                            }
                        }));
                    }
                }
            });
        } else if (imageUrl.startsWith("data:image") && imageUrl.contains("base64")) {
            // Index 11 is the length of "data:image/", so for "data:image/png;base64,..." the type
            // is "png". Adding 7, the length of "base64,", starts the payload right after the
            // comma.
            String type = imageUrl.substring(11, imageUrl.indexOf(';'));
            String base64 = imageUrl.substring(imageUrl.indexOf("base64,") + 7);

            if (!TextUtils.isEmpty(base64) && !TextUtils.isEmpty(type)) {
                String fileName = FileCacheUtil.buildImageUrl(imageUrl, 0, null);
                final String filePath = FileCacheUtil.getImageDir() + "/" + fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    imageFile = file;
                    if (callback != null) {
                        callback.onSuccess(imageFile);
                    }

                } else {
                    // The completion runnable reports only success. If the file is still missing
                    // afterwards, the callback hears nothing.
                    BitmapProcessor.saveBase64(base64, filePath, new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(filePath);
                            if (file.exists()) {
                                imageFile = file;
                                if (callback != null) {
                                    callback.onSuccess(imageFile);
                                }
                            }
                        }
                    });
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    public void setCallback(ImageSaveCallback callback) {
        this.callback = callback;
    }

    public interface ImageSaveCallback {
        void onSuccess(File file);

        void onFailure();
    }
}
