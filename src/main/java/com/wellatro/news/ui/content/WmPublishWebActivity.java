/*
 * Hosts the publishing web page and connects it to native editing tools. The page drives the
 * native side by posting WmPublishEvent messages: show or hide the format bar and keyboard, open
 * the media chooser, or crop an image. Native results go back to the page as javascript: calls on
 * window.wellatro, for format state, keyboard height and upload start, finish or cancel. Each
 * image path runs from a permission callback to a picker or the camera, or to the crop activity,
 * and then into onActivityResult. From there uploadAfterCompress compresses the image and uploads
 * it, keeping at most one upload task referenced in uploadTask.
 */
package com.wellatro.news.ui.content;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapProcessor;
import unnamed.FileHashVerifier;
import unnamed.FileUploadTask;
import unnamed.HashUtils2;
import unnamed.ImagePickerHelper;
import unnamed.ImageUploadRequest;
import unnamed.KeyboardHeightProvider;
import unnamed.KeyboardUtils;
import unnamed.Logger4;
import unnamed.MediaPickBottomSheet;
import unnamed.MediaUploadHelper;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.PermissionHelper;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WmPublishEvent;

/**
 * Hosts the publishing web page and bridges it to native UI: format toolbar, keyboard, image
 * picking, cropping and upload. Results go back through window.wellatro JS callbacks.
 */
public class WmPublishWebActivity extends HipuWebViewActivity implements ImagePickerHelper.JsCommandCallback {
    private static final String TAG = "WmPublishWebActivity";

    /**
     * Serves as the request code for both the storage permission request in event type 4 and the
     * crop activity, so photoClipSuccess/photoClipFailed and the crop branch of onActivityResult
     * all key on it.
     */
    private static final int REQUEST_CODE_PHOTO_ZOOM = 4098;
    private static final int REQUEST_CODE_FROM_ALBUM = 1;
    private static final int REQUEST_CODE_FROM_CAMERA = 2;

    /**
     * Result code for the image picked through imageChooser; onActivityResult turns a successful
     * pick into a compressed upload.
     */
    public static final int REQUEST_CODE_SELECT_PICTURE = 0x101;
    /**
     * Byte limit handed to BitmapProcessor.compress; onCreate sets it to 524288 (512 × 1024) and
     * setUploadSize can replace it later.
     */
    public long maxUploadSize; //最大上传量
    /**
     * Written by event type 3 before the chooser opens, then read in selectImageSuccess to cap how
     * many more images may be picked.
     */
    public int uploadedImageCount; //当前已经上传的图片数量

    public MediaUploadHelper paikeActionHelper;
    public ImagePickerHelper imageChooser;
    public MediaPickBottomSheet mediaChooserDialog;
    /**
     * Path sent by the page in event type 4; it is cleared only after its hash matches the created
     * image file and cropping starts.
     */
    public String pendingClipPath;

    public RelativeLayout functionBar;
    public YdNetworkImageView boldButton;
    public YdNetworkImageView italicButton;
    public YdNetworkImageView titleButton;
    public YdNetworkImageView blockButton;

    /**
     * Set in startPhotoZoom to the crop input URI, which is also the crop output, so a successful
     * crop re-reads the same URI for upload.
     */
    public Uri cropOutputUri;
    public ImageUploadRequest uploadTask; //当前正在执行的上传任务,只可能存在一个

    public static void launch(WebViewIntentBuilder builder) {
        builder.context.startActivity(builder.intent);
    }

    public static void launchActivity(Context context, String url) {
        context.startActivity(generateIntentForWemedia(context, url, false));
    }

    /**
     * Builds the intent used by launchActivity, asking the web host for a transparent toolbar;
     * source_type 35 is added only when isAliHotVideo is true.
     */
    public static Intent generateIntentForWemedia(Context context, String url, boolean isAliHotVideo) {
        Intent intent = new Intent(context, WmPublishWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "transparent");
        if (isAliHotVideo) {
            intent.putExtra("source_type", 35);
        }
        return intent;
    }

    /**
     * True only for a non-empty URL containing the fixed host fragment below; null and "" both
     * return false.
     */
    public static boolean isWemediaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.contains("://mp.yidianzixun.com/");
    }

    /**
     * May be called from any thread, such as the keyboard listener or the picker helper, so
     * evaluation is posted to the UI thread before touching the web fragment.
     */
    @Override
    public void execJsCommand(final String command) {
        Logger4.log(TAG, "execJsCommand: " + " [command] " + command);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mWebFragment.evaluateJs(command);
            }
        });
    }

    @Override
    public int getCurrentTheme(boolean isHipu) {
        return ThemeManager.getInstance().getThemeId(isHipu);
    }

    /**
     * Handles two request codes. A picked image (RESULT_OK with non-null data and URI) goes to
     * uploadAfterCompress. A cancelled pick tells the page via HB_onCancelUploadImage. A finished
     * crop is compressed and uploaded from cropOutputUri. Any other result code for the picker is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            if (resultCode == RESULT_OK) {
                if (data == null) { //no image selected
                    return;
                }

                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                //图片选好之后进行压缩
                uploadAfterCompress(uri);
            } else if (resultCode == RESULT_CANCELED) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "window.wellatro &&" makes this a no-op when the page has no bridge
                        // object. void(0) keeps the javascript: URL from replacing the page with a
                        // result.
                        mWebFragment.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_onCancelUploadImage();void(0);");
                    }
                });

            }
        } else if (requestCode == REQUEST_CODE_PHOTO_ZOOM) {
            if (resultCode == RESULT_OK) {
                // Passes true to compressAndUpload when re-reading the cropped file from the same
                // URI that was cropped in place.
                imageChooser.compressAndUpload(this, cropOutputUri, true);
            }
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default upload limit of 524288 bytes; it applies until setUploadSize is called.
        maxUploadSize = 524288L;
        YdImageButton backButton = (YdImageButton) findViewById(R.id.btnBack);
        backButton.setImageResource(R.drawable.wm_big_back);
        imageChooser = new ImagePickerHelper(this);
        paikeActionHelper = new MediaUploadHelper("");
        mediaChooserDialog = MediaPickBottomSheet.newInstance();
        mediaChooserDialog.setActivity(this);
        functionBar = (RelativeLayout) findViewById(R.id.rl_web_function);
        boldButton = (YdNetworkImageView) findViewById(R.id.iv_web_icon_blod);
        italicButton = (YdNetworkImageView) findViewById(R.id.iv_web_icon_italic);
        titleButton = (YdNetworkImageView) findViewById(R.id.iv_web_icon_title);
        blockButton = (YdNetworkImageView) findViewById(R.id.iv_web_icon_block);
        YdNetworkImageView mediImageView = (YdNetworkImageView) findViewById(R.id.iv_web_icon_media_chooser);
        // Only the six toolbar views below share editToolbarClickListener, and each is wired only
        // if the layout contains it.
        ImageView hideKeyImageView = (YdNetworkImageView) findViewById(R.id.iv_web_icon_hide_keyboard);
        if (mediImageView != null) {
            mediImageView.setOnClickListener(editToolbarClickListener);
        }
        if (boldButton != null) {
            boldButton.setOnClickListener(editToolbarClickListener);
        }
        if (italicButton != null) {
            italicButton.setOnClickListener(editToolbarClickListener);
        }
        if (titleButton != null) {
            titleButton.setOnClickListener(editToolbarClickListener);
        }
        if (blockButton != null) {
            blockButton.setOnClickListener(editToolbarClickListener);
        }
        if (hideKeyImageView != null) {
            hideKeyImageView.setOnClickListener(editToolbarClickListener);
        }

        // Sends the keyboard state and height to the page as a script built by imageChooser; on
        // hide, the last known height is reported with the hidden flag true.
        KeyboardHeightProvider.attach(this, new KeyboardHeightProvider.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                execJsCommand(imageChooser.buildKeyboardScript(false, keyboardHeight));
            }

            @Override
            public void onKeyboardHidden(int lastKeyboardHeight) {
                execJsCommand(imageChooser.buildKeyboardScript(true, lastKeyboardHeight));
            }
        });
    }

    /**
     * Cancels any running upload and detaches the picker callback before the base teardown, so no
     * upload or picker result calls back into the page after destroy.
     */
    @Override
    public void onDestroy() {
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }

        if (imageChooser != null) {
            imageChooser.clearCallback();
        }

        super.onDestroy();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    /**
     * Uses functionBar as the anchor view for the show/hide keyboard calls.
     */
    public void setKeyBoard(boolean showKey) {
        if (showKey) {
            KeyboardUtils.showKeyboard(functionBar);
        } else {
            KeyboardUtils.hideKeyboard(functionBar);
        }
    }

    public void setUploadSize(long maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
    }

    /**
     * Runs on the main thread. Type 0 sets the bar visibility and keyboard together. Type 1 shows
     * the bar and copies the page's four format flags into the buttons, or hides it without
     * changing them. Type 3 records the image count and opens the media chooser. Type 4 stores the
     * clip path and asks for storage permission. Any other type has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WmPublishEvent event) {
        switch (event.type) {
            case 0: {
                functionBar.setVisibility(event.showKeyboard ? View.VISIBLE : View.GONE);
                setKeyBoard(event.showKeyboard);
                break;
            }

            case 1: {
                functionBar.setVisibility(event.showEditBar ? View.VISIBLE : View.GONE);
                if (!event.showEditBar) {
                    break;
                }
                boldButton.setSelected(event.bold);
                italicButton.setSelected(event.italic);
                titleButton.setSelected(event.title);
                blockButton.setSelected(event.block);
                break;
            }

            case 3: {
                uploadedImageCount = event.imageCount;
                mediaChooserDialog.show(getSupportFragmentManager(), null);
                break;
            }

            case 4: {
                pendingClipPath = event.clipPath;
                // The permission result arrives at photoClipSuccess or photoClipFailed, both of
                // which are tied to REQUEST_CODE_PHOTO_ZOOM.
                requestPermissionWithSimpleTipV3(WmPublishWebActivity.this,
                        REQUEST_CODE_PHOTO_ZOOM,
                        "存储权限弹窗说明", getPicNecessaryPermissionTip(), getReadPermission());
                break;
            }
        }
    }

    @PermissionDenied(requestCode = REQUEST_CODE_PHOTO_ZOOM)
    public void photoClipFailed() {
        paikeActionHelper.showPermissionDialog((Context) WmPublishWebActivity.this);
    }

    /**
     * Starts cropping only when a clip path is pending and the new image file verifies against
     * that path's hash; otherwise nothing happens and the path stays pending.
     */
    @OnRequestResult(requestCode = REQUEST_CODE_PHOTO_ZOOM)
    public void photoClipSuccess() {
        File file = imageChooser.createImageFile();
        if (!TextUtils.isEmpty(pendingClipPath) && FileHashVerifier.verify(file, HashUtils2.hash(pendingClipPath))) {
            pendingClipPath = null;
            startPhotoZoom(imageChooser.getFileUri(WmPublishWebActivity.this, file));
        }
    }

    @PermissionDenied(requestCode = REQUEST_CODE_FROM_ALBUM)
    public void selectImageFailed() {
        paikeActionHelper.showPermissionDialog((Context) WmPublishWebActivity.this);
    }

    @OnRequestResult(requestCode = REQUEST_CODE_FROM_ALBUM)
    public void selectImageSuccess() {
        // Picks at most 9 images and never more than the 100-image total allows, e.g. 95 uploaded
        // gives min(9, 5) = 5, and 0 uploaded gives 9.
        imageChooser.pickImages(WmPublishWebActivity.this, Math.min(9, 100 - uploadedImageCount));
    }

    @PermissionDenied(requestCode = REQUEST_CODE_FROM_CAMERA)
    public void takeImageFailed() {
        paikeActionHelper.showPermissionDialog((Context) WmPublishWebActivity.this);
    }

    /**
     * A granted permission alone is not enough; if the camera still cannot be used, this falls
     * back to the same denial dialog as a refused permission.
     */
    @OnRequestResult(requestCode = REQUEST_CODE_FROM_CAMERA)
    public void takeImageSuccess() {
        if (!PermissionHelper.canUseCamera()) {
            takeImageFailed();
            return;
        }
        imageChooser.captureImage(WmPublishWebActivity.this);
    }

    /**
     * The media and hide-keyboard buttons act natively. Each of the four format buttons toggles
     * its own selected state, and then all four states are sent to the page together, so the page
     * always receives the full format set.
     */
    public final View.OnClickListener editToolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_web_icon_media_chooser) {
                mediaChooserDialog.show(getSupportFragmentManager(), null);
            } else if (v.getId() == R.id.iv_web_icon_hide_keyboard) {
                KeyboardUtils.hideKeyboard(v);
            } else {
                if (v.getId() == R.id.iv_web_icon_blod) {
                    boldButton.setSelected(!boldButton.isSelected());
                } else if (v.getId() == R.id.iv_web_icon_italic) {
                    italicButton.setSelected(!italicButton.isSelected());
                } else if (v.getId() == R.id.iv_web_icon_title) {
                    titleButton.setSelected(!titleButton.isSelected());
                } else if (v.getId() == R.id.iv_web_icon_block) {
                    blockButton.setSelected(!blockButton.isSelected());
                }

                String jsonString = imageChooser.buildFormatJson(boldButton.isSelected(),
                        italicButton.isSelected(), titleButton.isSelected(), blockButton.isSelected());

                // The JSON is wrapped in single quotes, so it becomes a JavaScript string argument
                // to HB_setEditInfo.
                execJsCommand("javascript:window.wellatro && window.wellatro.HB_setEditInfo('" + jsonString + "');void(0);");
            }
        }
    };

    /**
     * Compresses the image to fit within 1080×1920 and maxUploadSize, then uploads the result. The
     * listener tells the page when an upload starts (with an id) and when it ends (with the server
     * key, or an empty key on error). An empty compressed path shows a toast and raises a
     * DebugException instead.
     */
    public void uploadAfterCompress(Uri uri) {
        String compressedPath = BitmapProcessor.compress(this, uri,
                1080,
                1920,
                maxUploadSize);

        final WebView webView = mWebFragment.webView;
        if (!TextUtils.isEmpty(compressedPath)) {
            File compressedImageFile = new File(compressedPath);

            uploadTask = new ImageUploadRequest(compressedPath, compressedImageFile.getName(), compressedImageFile.length(),
                    new FileUploadTask.UploadListener() {
                        @Override
                        public String createUploadId(FileUploadTask task, Uri uri) {
                            // The current time in milliseconds becomes the upload id, so the page
                            // can match the start call with the later finish call for the same
                            // image.
                            final String id = String.valueOf(System.currentTimeMillis());

                            final StringBuilder builder
                                    = new StringBuilder("javascript:")
                                    .append("window.wellatro && ")
                                    .append("window.wellatro.HB_onStartUploadImage(")
                                    .append("\"")
                                    .append(id)
                                    .append("\"")
                                    .append(")")
                                    .append(";void(0);");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(builder.toString());
                                }
                            });

                            return id;
                        }

                        @Override
                        public void onSuccess(FileUploadTask task, String uploadId, String serverKey) {
                            final StringBuilder builder = new StringBuilder("javascript:");
                            builder.append("window.wellatro && ");
                            builder.append("window.wellatro.HB_onFinishUploadImage(");
                            builder.append("\"")
                                    .append(uploadId)
                                    .append("\"")
                                    .append(",")
                                    .append("\"")
                                    .append(serverKey)
                                    .append("\"")
                                    .append(")");
                            builder.append(";void(0);");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(builder.toString());
                                }
                            });

                            // Drops the reference once the upload finishes, so onDestroy has
                            // nothing left to cancel.
                            uploadTask = null;
                        }

                        @Override
                        public void onError(FileUploadTask task, String uploadId, int error, String errorMessage) {
                            final StringBuilder builder = new StringBuilder("javascript:");
                            builder.append("window.wellatro && ");
                            builder.append("window.wellatro.HB_onFinishUploadImage(");
                            builder.append("\"")
                                    .append(uploadId)
                                    .append("\"")
                                    .append(",")
                                    .append("\"")
                                    .append("\"")
                                    .append(")");
                            builder.append(";void(0);");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(builder.toString());
                                }
                            });

                            uploadTask = null;
                        }

                        @Override
                        public void onProgress(String uploadId, int progress) {
                        }
                    });
            uploadTask.execute();
        } else {
            //图片无法读取提示,错误上报
            ToastUtil.showCustomToast("图片无法读取!", false);
            DebugException.throwIt("pic file path is empty after compress!");
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        Logger4.log(TAG, "startPhotoZoom: srcUri: " + uri);

        // Asks the system crop activity to edit the image, granting it read and write access to
        // the URI; aspect values of 0 impose no fixed ratio.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);

        // The output goes to the same URI as the input, so the crop overwrites the source file
        // that onActivityResult later uploads.
        cropOutputUri = uri;
        Logger4.log(TAG, "startPhotoZoom:  [output uri] " + cropOutputUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CODE_PHOTO_ZOOM);
    }

    /**
     * Returns read storage, internet and write storage, in that order, for the request made in
     * event type 4.
     */
    public final String[] getReadPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions.toArray(new String[permissions.size()]);
    }
}
