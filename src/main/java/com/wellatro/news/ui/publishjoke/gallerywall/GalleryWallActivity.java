/*
 * Lets the user pick images or a single video from on-device media folders, or take a photo, and
 * returns the pick to the calling activity as an activity result. onCreate reads the launch
 * options and starts a folder scan; its callback stores the folders and posts to ScanHandler,
 * which fills the grid adapter for the current folder and builds the folder popup. Confirming
 * returns the selection at once or, for one video with itemType 290, copies it if needed and
 * compresses it first. Compression failures go through ResultHandler to a dialog that can still
 * return the uncompressed pick. Camera shots and the large-picture viewer return through
 * onActivityResult, which edits the adapter's selection.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.oppo.news.R;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import unnamed.CompressProgressDialog;
import unnamed.UserDataStore;
import unnamed.GalleryWallPopup;
import unnamed.MediaFolder;
import unnamed.PackageNameUtil;
import unnamed.ToastUtil;
import unnamed.FileCacheUtil;
import unnamed.PermissionDenied;
import unnamed.ThreadUtil;
import unnamed.OnRequestResult;
import unnamed.LogUtils3;
import unnamed.LocalMediaAdapter;
import unnamed.FileHashVerifier;
import unnamed.MediaScanner;
import unnamed.VideoCompressor;

/**
 * Fields here are shared across steps that run at different times: the scan callback writes
 * currentFolder and folderMap, and onActivityResult reads cameraImagePath set earlier by
 * createImageFile.
 */
public class GalleryWallActivity extends HipuBaseAppCompatActivity {
    /**
     * Request code for the large-picture viewer; onActivityResult reads the image uri and the old
     * and new selection positions from the extras it returns.
     */
    public static final int REQUEST_CODE_VIEW_LARGE_PIC = 513;
    /**
     * Videos smaller than this many bytes (5 * 1024 * 1024 = 5,242,880) are returned without
     * compression; startVideoCompress checks it against the item's size.
     */
    public static final long MIN_LENGTH_COMPRESS_THRESHOLD = 5 * 1024 * 1024;

    public LocalMediaAdapter adapter;
    public GalleryWallPopup folderPopup;

    /**
     * Created in onCreate after initWidgets; the compressor callbacks post failure messages to it.
     */
    public ResultHandler messageHandler;
    /**
     * Created in parseIntent just before the scan starts, because the scan callback posts to it.
     */
    public ScanHandler scanHandler;
    /**
     * Set only when a compression really starts, so onBackPressed and onDestroy can cancel a
     * running job; null before then.
     */
    public VideoCompressor.CompressTask compressTask;
    public GridView gridView;
    public YdTextView folderText;
    public YdTextView numberText;
    public View bottomBar;
    public View finishView;
    /**
     * Backing list handed to the adapter; loadFolderPics clears and refills it for each folder.
     */
    public List<LocalMediaData> mediaList;
    public ProgressDialog progressDialog;
    public String currentFolder;

    public int maxPicAllows;
    /**
     * Chooses the title in initWidgets, the scan type, whether the camera tile is added (289) and
     * whether confirmSelection takes the video path (290).
     */
    public int itemType = 289;
    public boolean showTakePicIcon = true;
    public boolean compressVideo = true;

    /**
     * Keyed by folder path; replaced as a whole by the scan callback, and currentFolder must be
     * one of its keys for loadFolderPics.
     */
    public Map<String, MediaFolder> folderMap = new HashMap<>();
    /**
     * Filled by createImageFile before the camera starts; onActivityResult treats an empty value
     * as a failed shot.
     */
    public String cameraImagePath = null;
    /**
     * Passed with request code 4010 in initWidgets; both outcomes only show a toast, while opening
     * the camera is left to onRequestPermissionSuccess.
     */
    public final BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            ToastUtil.showToastById(R.string.request_camera_msg, false);
        }

        @Override
        public void onPermissionDenied() {
            ToastUtil.showToastById(R.string.user_need_turn_on_camera_permission, false);
        }
    };
    /**
     * Start of the query window; queryLocalMedia keeps re-querying MediaStore until a row appears
     * or 1000 ms have passed since this time.
     */
    public long scanStartTime = 0L;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_gallerywall);

        // parseIntent must run first: it sets maxPicAllows and itemType, which initWidgets uses
        // for the title and the adapter. The scan it starts reports back only through a queued
        // handler message, so that message is handled after onCreate has finished building the
        // widgets.
        parseIntent(getIntent());
        initWidgets();

        messageHandler = new ResultHandler(this);

    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public void onBack(View paramView) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A running compression is cancelled before either exit branch, so its callback cannot
        // deliver a result after the user has left.
        if (compressTask != null) {
            compressTask.cancel();
        }

        // 如果没有选择的直接退出
        if (adapter == null || adapter.getSelectedItems() == null || adapter.getSelectedItems().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // With items selected the user confirms: the left button gives up with RESULT_CANCELED,
        // the right one only closes the dialog and keeps the screen open.
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getResources().getString(R.string.gallerywall_selectpic_giveup_msg));
        builder.setLeftText(getResources().getString(R.string.gallerywall_selectpic_giveup_ok));
        builder.setRightText(getResources().getString(R.string.gallerywall_selectpic_giveup_cancel));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                setResult(RESULT_CANCELED);
                finish();
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).build(this).show();
    }

    @Override
    public void onDestroy() {
        // Cancelling here ends in onCanceled, which returns early once the activity is destroyed.
        if (compressTask != null) {
            compressTask.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Tied to the 4010 request made by the adapter's onClear callback; a refusal shows the base
     * class permission dialog.
     */
    @PermissionDenied(requestCode = 4010)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    /**
     * A granted 4010 request goes straight to openCamera.
     */
    @Override
    @OnRequestResult(requestCode = 4010)
    public void onRequestPermissionSuccess() {
        openCamera();
    }

    /**
     * Builds the dialog on the UI thread, so it can be called from any thread; both buttons only
     * dismiss it.
     */
    public void showChooseVideoHint(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage(msg);
                builder.setLeftText("取消");
                builder.setRightText("确定");
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(GalleryWallActivity.this).show();
            }
        });

    }

    /**
     * Does nothing unless all three strings are non-empty. The left button keeps the user on this
     * screen; the right one finishes with RESULT_OK and the given intent, which ResultHandler
     * fills with the uncompressed selection.
     */
    public void showErrorHint(final String errorMsg, final String leftText, final String rightText, final Intent resultIntent) {
        if (TextUtils.isEmpty(errorMsg) || TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            return;
        }

        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(errorMsg);
        builder.setLeftText(leftText);
        builder.setRightText(rightText);
        builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }).build(this).show();
    }

    /**
     * @param maxPicAllows 可以选择的图片/视频数量
     */
    public static void launchGalleryWall(Activity from, int maxPicAllows, int requestCode) {
        launchGalleryWall(from, 289, maxPicAllows, requestCode);
    }

    /**
     * Starts this screen for a result; the caller gets either RESULT_CANCELED or RESULT_OK with
     * "selected_pics" and "max_pic_allows", and after compression also "compressed_video_path".
     */
    public static void launchGalleryWall(Activity from, int itemType, int maxPicAllows, int requestCode) {
        Intent intent = new Intent(from, GalleryWallActivity.class);
        intent.putExtra("item_type", itemType);
        // Only counts from 1 to 9 are passed on; for 0 or 12 the extra is left out and parseIntent
        // falls back to 1.
        if (maxPicAllows > 0 && maxPicAllows <= 9) {
            intent.putExtra("max_pic_allows", maxPicAllows);
        }

        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Without external storage nothing is scanned, so currentFolder stays empty and the grid and
     * folder popup are never filled.
     */
    public final void scanMediaFolders() {
        if (!FileCacheUtil.isExternalStorage()) {
            return;
        }
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.gallerywall_selectpic_loading));

        // The scanner reports the folder map and a default folder path; both are stored before the
        // message is sent, so ScanHandler sees the new values.
        MediaScanner.INSTANCE.scanByType(this, itemType, (folders, path) -> {
            currentFolder = path;
            folderMap = folders;
            // Message 257 is the only one ScanHandler acts on: it dismisses the loading dialog,
            // loads the folder and builds the popup.
            scanHandler.sendEmptyMessage(257);
            return null;
        });
    }

    /**
     * Wires the toolbar, the grid with its adapter and the two click targets; finishView confirms
     * the pick and the bottom bar opens the folder list.
     */
    public final void initWidgets() {
        // Other itemType values leave the toolbar title unchanged.
        if (289 == itemType) {
            setToolbarTitleText(getResources().getString(R.string.gallerywall_selectpic_title));
        } else if (290 == itemType) {
            setToolbarTitleText(getResources().getString(R.string.gallerywall_selectpic_video_title));
        } else if (291 == itemType) {
            setToolbarTitleText(getResources().getString(R.string.gallerywall_selectpic_video_compix_title));
        }
        setToolbarTitleTextColor(getResources().getColor(R.color.text_white));
        setToolbarBackDrawable(getResources().getDrawable(R.drawable.big_back_white));
        setToolbarBackground(getResources().getColor(R.color.gallerywall_bar));

        gridView = (GridView) findViewById(R.id.grid_gallerywall_pics);
        folderText = (YdTextView) findViewById(R.id.txt_gallerywall_folder);
        numberText = (YdTextView) findViewById(R.id.txt_gallerywall_number);
        bottomBar = findViewById(R.id.ll_gallerywall_bottombar);
        finishView = findViewById(R.id.rl_gallerywall_finish);

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderDropDown();
            }
        });

        // The adapter enforces maxPicAllows and reports count changes and a clear event through
        // the listener set below.
        adapter = new LocalMediaAdapter(this, R.layout.item_gallerywall_pic, maxPicAllows);

        gridView.setAdapter(adapter);

        numberText.setText("0");
        adapter.setListener(new LocalMediaAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int count) {
                numberText.setText(String.valueOf(count));
            }

            // The clear event asks for camera permission under code 4010; the photo itself is
            // taken once the grant arrives.
            @Override
            public void onClear() {
                checkPermission(4010, Manifest.permission.CAMERA, R.string.request_camera_msg, permissionCallback);
            }
        });
    }

    /**
     * Reads the launch extras and then starts the folder scan.
     */
    public final void parseIntent(Intent paramIntent) {
        mediaList = new ArrayList<>();
        // The limit is 1 even when no intent is given; the other options keep their field
        // defaults.
        maxPicAllows = 1;
        if (paramIntent != null) {
            maxPicAllows = paramIntent.getIntExtra("max_pic_allows", 1);
            itemType = paramIntent.getIntExtra("item_type", 289);
            showTakePicIcon = paramIntent.getBooleanExtra("need_show_take_pic_icon", true);
            compressVideo = paramIntent.getBooleanExtra("need_compress_video", true);
        }

        scanHandler = new ScanHandler(this);
        scanMediaFolders();
    }

    /**
     * Replaces the grid contents with the current folder's media in the folder's sorted order.
     */
    public final void loadFolderPics() {
        if (TextUtils.isEmpty(currentFolder)) {
            ToastUtil.showToastById(R.string.gallerywall_selectpic_scan_empty, false);
            return;
        }
        mediaList.clear();
        MediaFolder mediaFolder = folderMap.get(currentFolder);
        mediaList.addAll(mediaFolder.getSortedMedia());
        // The camera tile is a placeholder entry with null uri, name and path and size -1, always
        // placed at position 0, and only for itemType 289 when showTakePicIcon is set.
        if (showTakePicIcon && 289 == itemType) {
            mediaList.add(0, new LocalMediaData(null, null, null, -1, 0)); // 首项为打开照相机
        }

        // Shows only the last path segment; for example "/storage/emulated/0/DCIM/Camera" gives
        // "Camera".
        String[] pathitems = currentFolder.split("/");
        String folderName = pathitems[pathitems.length - 1];
        folderText.setText(folderName);
        adapter.setData(mediaList);
    }

    /**
     * 创建文件夹列表弹窗
     */
    public final void showFolderPopup() {

        if (TextUtils.isEmpty(currentFolder)) {
            ToastUtil.showToastById(R.string.gallerywall_selectpic_scan_empty, false);
            return;
        }

        // The popup is only built here; showFolderDropDown displays it, and picking a folder
        // reloads the grid, scrolls to the top and dismisses the popup.
        folderPopup = new GalleryWallPopup(this, folderMap, currentFolder);
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetWindowAlpha();
            }

        });
        folderPopup.setItemClickListener(new GalleryWallPopup.ItemSelectedListener() {
            @Override
            public void onSelected(MediaFolder folder) {
                currentFolder = folder.getPath();
                loadFolderPics();
                gridView.setSelection(0);
                folderPopup.dismiss();
            }
        });

    }

    public final void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    public final void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 展示文件夹菜单
     */
    public final void showFolderDropDown() {
        // folderPopup stays null until the scan has finished, so taps on the bottom bar before
        // that do nothing.
        if (folderPopup == null) {
            return;
        }

        folderPopup.setAnimationStyle(R.style.folder_popupwindow_anim);
        folderPopup.showAsDropDown(bottomBar, 0, 0);
        restoreWindowAlpha();
    }

    public final void confirmSelection() {
        // The cast requires the adapter to keep its selection in an ArrayList, which is needed to
        // put it into the result bundle.
        ArrayList<LocalMediaData> selectedPics = (ArrayList<LocalMediaData>) adapter.getSelectedItems();
        if (selectedPics == null || selectedPics.isEmpty()) {
            ToastUtil.showToastById(R.string.gallerywall_selectpic_finish_empty, false);
            return;
        }

        // Only a single selected item with itemType 290 goes down the compression path; every
        // other selection is returned as it is.
        if (290 == itemType && selectedPics.size() == 1) {
            final LocalMediaData media = selectedPics.get(0);
            // With compression turned off by the "need_compress_video" extra, the video is
            // returned as selected.
            if (!compressVideo) {
                finishWithResult(selectedPics);
                return;
            }

            // 视频需要先压缩，压缩完成后返回结果
            CompressProgressDialog progressDialog = CompressProgressDialog.newInstance();
            progressDialog.show(getSupportFragmentManager(), null);
            String tempPath = null;
            // The working directory is "compress_ugc_video" under external storage when the SD
            // card is available, otherwise under the cache util's temp dir; it is created if
            // missing.
            if (FileCacheUtil.isSdcardAvailable()) {
                tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/compress_ugc_video";
            } else {
                tempPath = FileCacheUtil.getTempDir() + "/compress_ugc_video";
            }
            File tmpFile = new File(tempPath);
            if (!tmpFile.exists()) {
                tmpFile.mkdir();
            }

            // Above Android P the selected video is first copied through its content uri into a
            // local file on a worker thread, and compression starts from that copy.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                // tempPath is assigned twice, so it is not effectively final and cannot be
                // captured by the anonymous classes; this copy can.
                String dirPath = tempPath;
                ThreadUtil.execute(new ThreadUtil.Provider<ArrayList<LocalMediaData>>() {
                    @Nullable
                    @Override
                    public ArrayList<LocalMediaData> provide() {
                        // A null stream ends the worker with null, and the consumer below then
                        // starts no compression.
                        InputStream inputStream = FileHashVerifier.openInputStream(GalleryWallActivity.this, media.uri);
                        if(inputStream == null){
                            return null;
                        }

                        // The copy always goes to the fixed name "temp" in the working directory;
                        // an older copy is deleted first.
                        File target = new File(tmpFile,"temp");
                        if(target.exists()){
                            target.delete();
                        }

                        try {
                            final Source source = Okio.buffer(Okio.source(inputStream));

                            final BufferedSink sink = Okio.buffer(Okio.sink(target));
                            sink.writeAll(source);
                            source.close();
                            sink.close();
                        } catch (Exception e) {
                            LogUtils3.logException(e);
                            return null;
                        }
                        // The copy's path is stored in mimeType, which is the field
                        // startVideoCompress passes to the compressor as its source.
                        selectedPics.get(0).mimeType = target.getPath();
                        return selectedPics;
                    }
                }, new ThreadUtil.Consumer2<ArrayList<LocalMediaData>>() {
                    @Override
                    public void consume(@Nullable ArrayList<LocalMediaData> selectedPics) {
                        // The result arrives after the copy, so the activity may already be gone;
                        // compression starts only while it still exists.
                        if(selectedPics != null && !isDestroyed()){
                            startVideoCompress(progressDialog, selectedPics, dirPath);
                        }
                    }
                });
            }else{
                // At or below Android P the item's own mimeType value is given to the compressor
                // without copying.
                startVideoCompress(progressDialog, selectedPics, tempPath);
            }
        } else {
            finishWithResult(selectedPics);
        }
    }

    /**
     * Returns the selection with the limit it was made under and finishes.
     */
    public final void finishWithResult(ArrayList<LocalMediaData> selectedPics) {
        Intent intent = new Intent();
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putInt("max_pic_allows", maxPicAllows);
        argumentsBundle.putParcelableArrayList("selected_pics", selectedPics);

        intent.putExtras(argumentsBundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Either returns the selection for small videos or starts compression with progress shown in
     * the given dialog.
     */
    public final void startVideoCompress(final CompressProgressDialog progressDialog, final ArrayList<LocalMediaData> picsList, final String tempPath) {
        // For example a 3 MB video (3,145,728 bytes) is below 5,242,880 and is returned at once,
        // without compressing.
        if (picsList.get(0).size < MIN_LENGTH_COMPRESS_THRESHOLD) {
            finishWithResult(picsList);
            return;
        }

        // The compression settings come from the current account held by UserDataStore; the
        // returned task is kept so it can be cancelled.
        compressTask = VideoCompressor.compress(this, picsList.get(0).mimeType, tempPath, 0, new VideoCompressor.Callback() {
            @Override
            public void onStart(Bundle args) {
                LogUtils3.info("Video Compress", "start");
                if (args != null) {
                    // The duration from the start args lets the dialog turn progress into a share
                    // of the whole video.
                    final long duration = args.getLong("video_duration");
                    progressDialog.setDuration(duration);
                }
            }

            @Override
            public void onCanceled() {
                LogUtils3.info("Video Compress", "save video canceled");
                // Cancelled by onDestroy: the dialogs went with the activity.
                if (isDestroyed()) {
                    return;
                }

                progressDialog.stopCompress();
                progressDialog.dismiss();
                ToastUtil.showToastIfNotEmpty("视频压缩失败", false);

                // 发消息通知错误
                Bundle args = new Bundle();
                args.putParcelableArrayList("selected_pics", picsList);
                Message msg = Message.obtain();
                msg.what = ResultHandler.OPEN_DIALOG;
                msg.obj = args;

                messageHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String filePath) {
                LogUtils3.info("Video Compress", "success: " + filePath);

                progressDialog.stopCompress();
                progressDialog.dismiss();

                // The result carries the compressed file path together with the original selection
                // and limit.
                Intent intent = new Intent();
                Bundle args = new Bundle();
                args.putString("compressed_video_path", filePath);
                args.putParcelableArrayList("selected_pics", picsList);
                args.putInt("max_pic_allows", maxPicAllows);
                intent.putExtras(args);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed() {
                LogUtils3.info("Video Compress", "failed");

                // Same handling as a cancel while the activity is alive: close the progress
                // dialog, toast, then let ResultHandler offer to upload the uncompressed pick.
                progressDialog.stopCompress();
                progressDialog.dismiss();
                ToastUtil.showToastIfNotEmpty("视频压缩失败", false);

                // 发消息通知错误
                Bundle args = new Bundle();
                args.putParcelableArrayList("selected_pics", picsList);
                Message msg = Message.obtain();
                msg.what = ResultHandler.OPEN_DIALOG;
                msg.obj = args;

                messageHandler.sendMessage(msg);
            }
        }, UserDataStore.getInstance().getAccount().videoCompressConfig);
    }

    /**
     * If an image is selected, then try to query the caches immediately
     * If failed, then wait for the scanner run.
     */
    public final Observable<LocalMediaData> queryImageAsync(String imagePath, int itemType) {
        // The window starts here, and the query runs at once on the calling thread; the returned
        // Observable only delivers the prepared value or error.
        scanStartTime = System.currentTimeMillis();
        LocalMediaData queryItem = queryLocalMedia(imagePath, itemType);
        if (queryItem == null) {
            // No matching row within the window becomes an error, which the caller shows as a
            // timeout toast.
            return Observable.error(new Throwable("nullHere"));
        } else {
            return Observable.just(queryItem);
        }
    }

    /**
     * Looks up an image by its file path in the MediaStore image table and builds a LocalMediaData
     * from its size, display name and id.
     */
    public final LocalMediaData queryLocalMedia(String imagePath, int itemType) {
        LocalMediaData localImage = null;
        // A just-taken photo may not be indexed yet, so a missing row triggers the retry below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data" + "=? ", new String[]{imagePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long size = cursor.getInt(cursor.getColumnIndex("_size"));
                String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // The content uri is built from the image table uri and the row id, e.g. id 42
                // gives that table uri followed by "/42".
                localImage = new LocalMediaData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + id), name, imagePath, size, itemType);
            } else {
                cursor.close();
                long currentTime = System.currentTimeMillis();
                // Each empty query closes its cursor and recurses until 1000 ms have passed since
                // scanStartTime, after which it returns null.
                if (currentTime - scanStartTime <= 1000){
                    return queryLocalMedia(imagePath, itemType);
                }
                return null;
            }
            cursor.close();
        }
        return localImage;
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Request code 1 is the camera intent started by openCamera.
        if (paramInt1 == 1 && paramInt2 == RESULT_OK) {
            if (TextUtils.isEmpty(cameraImagePath)) {
                ToastUtil.showToastIfNotEmpty("图片拍摄时出错~", false);
                return;
            }

            // The broadcast asks the media scanner to index the new file, so the MediaStore query
            // can find it.
            scanMediaFile(this, cameraImagePath);

            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.gallerywall_selectpic_loading));
            // The photo is queried with item type 273 and then added to the current selection.
            queryImageAsync(cameraImagePath, 273).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LocalMediaData>() {
                @Override
                public void accept(LocalMediaData localImage) throws Exception {
                    progressDialog.dismiss();
                    // 把新拍摄的图片放入选择里
                    if (localImage != null) {
                        // The new image is numbered after the current picks; with two already
                        // selected it gets selectedIndex 2, and confirmSelection then returns them
                        // all.
                        localImage.selectedIndex = adapter.getSelectedItems().size();
                        adapter.getSelectedItems().add(localImage);
                        confirmSelection();
                    } else {
                        ToastUtil.showToastIfNotEmpty("生成图片时出错", false);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressDialog.dismiss();
                    ToastUtil.showToastIfNotEmpty("图片生成超时~", false);
                }
            });
        } else if (paramInt1 == REQUEST_CODE_VIEW_LARGE_PIC && paramInt2 == RESULT_OK) {
            // The viewer reports the image uri and its selection position before and after;
            // INVALID_POSITION means not selected.
            if (paramIntent == null) return;
            Bundle bundle = paramIntent.getExtras();
            Uri uri = bundle.getParcelable("key_image_uri");
            int posOrigin = bundle.getInt("key_pos_origin");
            int posNew = bundle.getInt("key_pos_new");
            boolean operationPublish = bundle.getBoolean("key_operation_publish");

            // Add from cameraroom
            if (posOrigin == AdapterView.INVALID_POSITION) {
                // The image was not selected before; it is added only if the viewer now marks it
                // as selected.
                if (posNew != AdapterView.INVALID_POSITION) {
                    LocalMediaData data = adapter.findByUri(uri);
                    if (data != null) {
                        adapter.addItem(data);
                    } else {
                        DebugException.throwIt("GalleryWall中未找到图片");
                    }
                }
            } else if (posOrigin != posNew) { // selected to cameraroom
                // The position changed for a selected image: it is removed, then added again only
                // if it is still selected, so equal positions leave the selection unchanged.
                LocalMediaData data = adapter.findSelectedByUri(uri);
                if (data != null) {
                    adapter.removeItem(data);
                    if (posNew != AdapterView.INVALID_POSITION) {
                        adapter.addItem(data);
                    }
                } else {
                    DebugException.throwIt("GalleryWall--CheckedList中未找到图片");
                }
            }

            if (operationPublish) {
                // Posting delays confirmSelection until onActivityResult has returned.
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        confirmSelection();
                    }
                });
            }
        }
    }


    /**
     * Does nothing if no app handles image capture or the target file cannot be created.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                ToastUtil.showToastIfNotEmpty("创建照片失败~", false);
            }

            // Continue only if the File was successfully created
            if (imageFile != null) {
                // Above API 23 a FileProvider uri with the package-prefixed "ImagePickerProvider"
                // authority is passed to the camera app; older versions use a plain file uri.
                Uri imageUri = Build.VERSION.SDK_INT > 23 ?  FileProvider.getUriForFile(GalleryWallActivity.this, PackageNameUtil.prefixWithPackageName(this,"ImagePickerProvider"), imageFile) : Uri.fromFile(imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 1 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Creates the empty target file in the public Pictures directory and records its path in
     * cameraImagePath for onActivityResult.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss time stamp and "_", followed by a unique
        // suffix from createTempFile and ".jpg".
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        cameraImagePath = image.getAbsolutePath();

        return image;
    }

    /**
     * Sends a media scanner broadcast for one file so it appears in MediaStore.
     */
    public static void scanMediaFile(Context context, String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(imagePath));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Created on the main thread in onCreate, so its messages run on the main thread.
     */
    public static class ScanHandler extends Handler {
        /**
         * A weak reference lets a queued message arrive after the activity is gone without keeping
         * it alive.
         */
        public final WeakReference<GalleryWallActivity> activityRef;

        public ScanHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<GalleryWallActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Acts only on 257 and only while the activity is still reachable.
            if (msg.what == 257 && activityRef != null && activityRef.get() != null) {
                activityRef.get().progressDialog.dismiss();
                activityRef.get().loadFolderPics();
                activityRef.get().showFolderPopup();
            }
        }
    }

    /**
     * Runs on the main thread the compressor callbacks post to; OPEN_DIALOG carries the selection
     * bundle in msg.obj.
     */
    public static class ResultHandler extends Handler {
        private static final int OPEN_DIALOG = 1;
        private static final int COMPRESS_VIDEO_FAIL_DIALOG = 2;
        public WeakReference<GalleryWallActivity> activityRef;


        public ResultHandler(GalleryWallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            // The intent is filled only when msg.obj is a Bundle; it becomes the result if the
            // user chooses to continue in showErrorHint.
            Intent intent = new Intent();
            switch (msg.what) {
                case OPEN_DIALOG: {
                    if (activityRef != null && activityRef.get() != null) {
                        if (msg.obj instanceof Bundle) {
                            Bundle args = (Bundle) msg.obj;
                            // The limit is added here so the continued upload carries the same
                            // extras as finishWithResult.
                            args.putInt("max_pic_allows", activityRef.get().maxPicAllows);
                            intent.putExtras(args);
                        }
                        activityRef.get().showErrorHint("视频压缩失败", "取消上传", "继续上传", intent);
                    }
                    break;
                }
                case COMPRESS_VIDEO_FAIL_DIALOG: {
                    // Shows a fixed hint through showChooseVideoHint; both of its buttons only
                    // close the dialog.
                    activityRef.get().showChooseVideoHint("视频文件大于800MB，请裁剪后上传~");
                    break;
                }
            }
        }
    }

}
