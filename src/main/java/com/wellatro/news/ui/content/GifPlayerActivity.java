/*
 * Full-screen viewer that loads a GIF from the URL and width given to launch, sizes its view to
 * the decoded drawable, and lets the user save or share it. loadGif records an ImageRequest2 and
 * starts the YdNetworkImageView load, whose listener drives the progress ring and the resize.
 * Saving goes through a storage permission request with code 4011. On a grant, the handler copies
 * the cached file for imageRequest into DCIM and asks the media scanner to index it. Tapping the
 * root view closes the screen, and the play button reloads.
 */
package com.wellatro.news.ui.content;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.widgets.progress.CircleProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.ContextHolder4;
import unnamed.FileCacheUtil;
import unnamed.FileCacheUtils;
import unnamed.ImageLoadListener4;
import unnamed.ImageRequest2;
import unnamed.LogReporter;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.ScreenUtil;
import unnamed.ShareDialogFragment;
import unnamed.SystemBarHelper;
import unnamed.ToastUtil;

public class GifPlayerActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public YdNetworkImageView gifView;
    public ImageButton playButton;
    public CircleProgress loadingProgress;
    public TextView parseProgressText;

    public String gifUrl;
    /**
     * Read from the intent with a default of 6; used both as the request width and as the view's
     * corner radius.
     */
    public int size;
    /**
     * Chooses whether the request is cached and whether the view fades in.
     */
    public boolean isDirect = true;
    /**
     * Kept so saveGifToGallery can find the cached file; null until loadGif runs.
     */
    public ImageRequest2 imageRequest;
    public ContentCard newsCard;

    @Override
    public int getPageEnumId() {
        return 28;
    }

    /**
     * Packs the extras that onCreate reads. The card must be a ContentCard, because onCreate casts
     * the news extra to that type.
     */
    public static void launch(Context context, String url, int width, Card card, boolean isDirect) {
        Intent intent = new Intent(context, GifPlayerActivity.class);
        intent.putExtra("gif_url", url);
        intent.putExtra("size", width);
        intent.putExtra("news", card);
        intent.putExtra("isDirect", isDirect);
        context.startActivity(intent);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_player_layout);
        SystemBarHelper.getInstance().reapplyOnAttach(this);

        gifView = findViewById(R.id.gif);
        gifView.setStrokeColor(0);
        playButton = findViewById(R.id.btnPlay);
        loadingProgress = findViewById(R.id.progress);
        parseProgressText = findViewById(R.id.parseProgress);
        findViewById(R.id.rootView).setOnClickListener(this);
        playButton.setOnClickListener(this);

        if (getIntent() != null) {
            Intent intent = getIntent();
            gifUrl = intent.getStringExtra("gif_url");
            size = intent.getIntExtra("size", 6);
            isDirect = intent.getBooleanExtra("isDirect", isDirect);
            newsCard = (ContentCard) intent.getSerializableExtra("news");
        }
        startLoading();
    }

    public final void startLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        loadGif();
    }

    /**
     * Asks for write access under code 4011; the annotated handlers at the end route the outcome
     * to saving or to the permission dialog.
     */
    public final void requestStoragePermission() {
        requestPermissionWithSimpleTipV3(this, 4011, "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e", getPicNecessaryPermissionTip(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final void saveGifToGallery() {
        // Returns without a message if no request exists yet or its cached file is missing, so
        // nothing is saved before the GIF is cached.
        if (imageRequest == null) return;
        File gifFile = FileCacheUtils.findCacheFile(imageRequest);
        if (gifFile == null || !gifFile.exists()) return;
        String srcFilePath = gifFile.getAbsolutePath();
        Date date = new Date();
        // Joins the Date fields with no separators. Date's year counts from 1900 and its month
        // from zero, so year field 124, month 5, day 7 at 9:03:05 gives "wellatro_12457935".
        String fileName = String.format("yidian_%d%d%d%d%d%d", date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds());
        File rootDir = Environment.getExternalStorageDirectory();
        String tmpDestFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/" + fileName + ".gif";
        String tmpDestDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM;

        // Falls back to a fixed /sdcard path when the external storage root is reported missing.
        if (!rootDir.exists()) {
            tmpDestFilePath = "/sdcard/" + Environment.DIRECTORY_DCIM + "/" + fileName + ".gif";
            tmpDestDir = "/sdcard/" + Environment.DIRECTORY_DCIM;
        }
        final String destFilePath = tmpDestFilePath;
        final String destDir = tmpDestDir;

        File destFile = new File(destFilePath);
        File destDirFile = new File(destDir);
        if (!destDirFile.exists()) {
            // The mkdirs result isn't checked; if the folder can't be made, copyFile throws and
            // the exception is only logged below.
            destDirFile.mkdirs();
        }

        try {
            copyFile(srcFilePath, destFilePath);

            Uri uri = Uri.fromFile(new File(destFilePath));
            // The scan broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            ToastUtil.showToastIfNotEmpty(getString(R.string.save_image_finish, destFilePath), true);

        } catch (FileNotFoundException e) {
            // Copy failures are only logged, and no toast is shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseActivity.PermissionCallback requestPermissCallback = new BaseActivity.PermissionCallback() {

        @Override
        public void onPermissionGranted() {
            ToastUtil.showToastById(R.string.request_storage_msg, false);
        }

        @Override
        public void onPermissionDenied() {
            ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false);
        }
    };

    /**
     * Builds the request kept for saving, then separately configures the view with the same URL,
     * format and width. The view reports through loadListener, and a repeat call from the play
     * button starts both over.
     */
    public final void loadGif() {
        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(gifUrl);
        builder.setFormat(ImageFormat.GIF);
        builder.setWidth(size);
        builder.setCached(isDirect);
        builder.setExtra((String) null);
        imageRequest = builder.build();

        gifView.setFallbackUrl2(gifUrl)
                .setFormat(ImageFormat.GIF)
                .setCornerRadius(size)
                .setFadeIn(isDirect)
                .setUrl((String) null)
                .setPlaceholderRes(android.R.color.transparent)
                .setErrorImageRes(0)
                .setProcessor(loadListener)
                .build();
    }

    /**
     * onResult hides the ring for any result, even null, but resizes only for a non-null drawable,
     * using its intrinsic size; onProgress passes the percentage to the ring.
     */
    public ImageLoadListener4 loadListener = new ImageLoadListener4() {

        @Override
        public void onStart() {
            parseProgressText.setText(R.string.loading_failed);
            parseProgressText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Drawable d) {
            loadingProgress.setVisibility(View.GONE);
            if (d != null) {
                resizeActivityImage(GifPlayerActivity.this, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }

        @Override
        public void onProgress(int progress, long current, long total) {
            loadingProgress.setProgress(progress);

        }

    };

    /**
     * 重新设置图片的大小
     */
    public final void resizeImageView(int srcWidth, int srcHeight) {
        loadingProgress.setVisibility(View.GONE);
        ViewGroup.LayoutParams l = gifView.getLayoutParams();
        int width = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        float screenDensity = ScreenUtil.getDensity();

        // Reserves 40dp of height. If the image's height-to-width ratio exceeds that of the
        // remaining area, the height is fixed and the width scales; otherwise the image fills the
        // screen width. Example: a 1080x1920 screen at density 3 leaves 1800; a 500x1000 GIF has
        // ratio 2 > 1.67, so it becomes 900x1800, while a 400x300 GIF becomes 1080x810.
        float dm40 = 40 * screenDensity;
        float availableHeight = screenHeight - dm40;
        if (1.0f * srcHeight / srcWidth > availableHeight / width) {
            l.height = (int) availableHeight;
            l.width = (int) (srcWidth * availableHeight / srcHeight);
        } else {
            l.width = width;
            l.height = srcHeight * width / srcWidth;
        }
        gifView.setLayoutParams(l);
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBack(View v) {
        // Returns RESULT_OK and finishes without the fade that the system back uses.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rootView) {
            onBack(null);
        } else if (v.getId() == R.id.btnPlay) {
            loadGif();
        }
    }

    /**
     * Checks that external storage is available before asking for permission; the save itself
     * waits for the permission result.
     */
    public void onSave(View v) {
        if (FileCacheUtil.isExternalStorage()) {
            requestStoragePermission();
        } else {
            ToastUtil.showToastById(R.string.sdcard_not_ready, false);
        }
    }

    /**
     * Does nothing without a card. Otherwise it builds share data from the card and the channel
     * found by its channelFromId, shows the share dialog, and logs a gif share to both reporters.
     */
    public void onShare(View v) {
        if (newsCard == null) {
            return;
        }
        BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(newsCard, ChannelManager.getInstance()
                .findChannelByFromId(newsCard.channelFromId));
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(shareDataAdapter);
        builder.setSrcType(0);
        ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        LogReporter.logStringEvent(3050, "gif");
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "shareImage", "gif");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the system bar setup each time the window regains focus.
        if (hasFocus) {

            SystemBarHelper.getInstance().initWith(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public static void resizeActivityImage(GifPlayerActivity activity, int srcWidth, int srcHeight) {
        activity.resizeImageView(srcWidth, srcHeight);
    }

    /**
     * Copies in 2048-byte chunks until read returns -1; an existing target is truncated and
     * rewritten by FileOutputStream.
     */
    public static void copyFile(String oldPath, String newPath) throws Exception {
        File newFile = new File(newPath);
        newFile.createNewFile();

        File oldFile = new File(oldPath);
        FileInputStream inStream = new FileInputStream(oldFile);
        FileOutputStream fs = new FileOutputStream(newFile);
        byte[] buffer = new byte[2048];
        int byteread;
        while ((byteread = inStream.read(buffer)) > 0) {
            fs.write(buffer, 0, byteread);
        }
        inStream.close();
        fs.close();
    }

    /**
     * Invoked for request 4011 when the permission is granted.
     */
    @OnRequestResult(requestCode = 4011)
    @Override
    public void onRequestPermissionSuccess() {
        saveGifToGallery();
    }

    @PermissionDenied(requestCode = 4011)
    public void onRequestPermissionFailed() {
        // On denial, shows the permission dialog held by the base activity.
        mPermissionDlg.show();
    }
}
