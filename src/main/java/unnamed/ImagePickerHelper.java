/*
 * Lets a publishing web page pick images from a gallery or take a photo, compresses each image and
 * uploads it. Cancellations are reported back to the page through a JavaScript callback.
 * pickImages and captureImage launch the picker or camera and send each chosen image to
 * compressAndUpload, which compresses and uploads in work handed to ThreadUtil. createImageFile
 * and getFileUri prepare the camera's output file and a URI for it. The callback can be cleared
 * with clearCallback, and every cancel path checks it for null first. The remaining helpers build
 * JavaScript strings and JSON for the page's editor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePickerHelper {
    public static final String TAG = "t62";

    public JsCommandCallback callback;

    public ImagePickerHelper(JsCommandCallback callback) {
        this.callback = callback;
    }

    public void pickImages(final WmPublishWebActivity activity, int maxNum) {
        // A zero or negative limit shows a toast and launches nothing.
        if (maxNum <= 0) {
            ToastUtil.showToastIfNotEmpty("无法选择图片", false);
            return;
        }

        GalleryWallIntentBuilder albumBuilder = new GalleryWallIntentBuilder(activity, 289);
        albumBuilder.setNeedCompressVideo(false);
        albumBuilder.setShowTakePicIcon(false);
        albumBuilder.setMaxPicAllows(maxNum);
        final Intent intent = albumBuilder.getIntent();
        ActivityResultLauncher.of(activity).launch(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null || data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The picker returns its selection as a parcelable list under "selected_pics"; a
                // missing bundle or list ends handling silently.
                ArrayList<LocalMediaData> selectedImages = bundle.getParcelableArrayList("selected_pics");
                if (selectedImages == null) {
                    return;
                }
                // deal images
                Disposable disposable = Observable.fromIterable(selectedImages)
                        .subscribe(image -> {
                            Uri uri = image.uri;
                            // Entries without a URI are skipped; the other selected images are
                            // still processed.
                            if (uri == null) {
                                return;
                            }
                            compressAndUpload(activity, uri, false);
                        });
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (callback != null) {
                    // The window.wellatro guard makes the call a no-op on pages without that object.
                    // The trailing void(0) keeps the javascript: URL from replacing the page
                    // content.
                    callback.execJsCommand("javascript:window.wellatro && window.wellatro.HB_onCancelUploadImage();void(0);");
                }
            }
        });
    }

    public void captureImage(final WmPublishWebActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The method returns silently when no camera app can handle the capture intent, or when
        // the temp file or its URI cannot be made.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }

        File tempImageFile = createImageFile();
        if (tempImageFile == null) {
            return;
        }

        Uri tempImageUri = getFileUri(activity, tempImageFile);
        if (tempImageUri == null) {
            return;
        }

        // EXTRA_OUTPUT makes the camera write the full image to the temp file, which is why the OK
        // branch compresses tempImageUri and never reads data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        ActivityResultLauncher.of(activity).launch(intent, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                compressAndUpload(activity, tempImageUri, false);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (callback != null) {
                    callback.execJsCommand("javascript:window.wellatro && window.wellatro.HB_onCancelUploadImage();void(0);");
                }
            }
        });
    }

    public File createImageFile() {
        try {
            // The folder sits directly under the external storage root and is created only if
            // missing; a failed mkdir returns null.
            File tempImageFolder = new File(Environment.getExternalStorageDirectory(), "wellatro_paike");
            boolean dirCreate = true;
            if (!tempImageFolder.exists()) {
                dirCreate = tempImageFolder.mkdir();
            }

            if (!dirCreate) {
                return null;
            }

            String timeStamp = System.currentTimeMillis() + "";
            // The name is "JPEG_" plus the current milliseconds plus ".jpg". createNewFile returns
            // false if that name already exists, and this method then returns null.
            String imageFileName = "JPEG_" + timeStamp + ".jpg";
            File imageFile = new File(tempImageFolder, imageFileName);

            boolean fileCreate = imageFile.createNewFile();

            return fileCreate ? imageFile: null;
        } catch (Exception e) {
            ToastUtil.showToastIfNotEmpty("创建照片失败~", false);
        }
        return null;
    }

    public Uri getFileUri(Context context, File file) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.N) {
            String provider = "ImagePickerProvider";
            provider = PackageNameUtil.prefixWithPackageName(context, provider);
            return FileProvider.getUriForFile(context, provider, file);
        }
        return Uri.fromFile(file);
    }

    public void compressAndUpload(final Context context, final Uri imageUri, final boolean hasEditImage) {
        ThreadUtil.execute(() -> {
            // The bounds are 1080 by 1920 pixels and 512 * 1024 = 524288 bytes, handed to
            // BitmapProcessor.compress.
            int reserveWidth = 1080;
            int reserveHeight = 1920;
            long reserveSize = 512 * 1024;
            String targetPath = BitmapProcessor.compress(context, imageUri, reserveWidth, reserveHeight, reserveSize);

            // An empty path means compression failed. The user sees a toast,
            // DebugException.throwIt is called, and no upload starts.
            if (TextUtils.isEmpty(targetPath)) {
                LogUtils3.warn(TAG, "targetPath为空");
                ToastUtil.showToastIfNotEmpty("图片无法读取!", false);
                DebugException.throwIt("pic file path is empty after compress!");
                return;
            }

            File file = new File(targetPath);
            // The shown callers always pass false for hasEditImage. The callback receives this
            // helper, the context and the original URI along with the upload result.
            ImageUploadRequest request = new ImageUploadRequest(targetPath, file.getName(), file.length(),
                    new ImageUploadCallback(this, hasEditImage, context, imageUri));
            request.dispatch();
        });
    }

    public void clearCallback() {
        this.callback = null;
    }

    public byte[] readBytes(Context context, Uri uri) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // try-with-resources closes the stream. A null stream gives an empty array, and an
        // IOException is logged while the bytes read so far are still returned.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }
        } catch (IOException e) {
            LogUtils3.logException(e);
        }
        return outputStream.toByteArray();
    }

    public String buildKeyboardScript(boolean show, int height) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The returned script is built from show and height directly; for show=true and
            // height=300 it ends "HB_keyboardInfoDidChange(true, 300);void(0);". An empty string
            // comes back only if filling the object throws JSONException.
            jsonObject.put("show", show)
                    .put("height", height);
            return "javascript:window.wellatro && window.wellatro." + "HB_keyboardInfoDidChange"
                    + "(" + show + ", " + height + ");void(0);";
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return "";
    }

    public String buildFormatJson(boolean bold, boolean italics, boolean h1, boolean quote) {
        JSONObject result = new JSONObject();
        try {
            // The italics argument is stored under "italic", h1 under "H1" and quote under
            // "blockQuote"; bold and italic only gives
            // {"bold":true,"italic":true,"H1":false,"blockQuote":false}.
            result.put("bold", bold);
            result.put("italic", italics);
            result.put("H1", h1);
            result.put("blockQuote", quote);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return result.toString();
    }

    /**
     * Implemented by the page host to run a javascript: URL in the page.
     */
    public interface JsCommandCallback {
        void execJsCommand(String script);
    }

}
