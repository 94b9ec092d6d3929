/*
 * Displays one slide image inside a frame. It resolves a URL to a local file, an older cached copy
 * or a thumbnail, and downloads the image when none is on disk. setImageUrl drives the flow: it
 * builds mLocalPath and shows an existing file at once; otherwise it shows the cached copy, a
 * thumbnail or the placeholder with progress, then starts ImageDownloadTask on the shared
 * executor. When the task returns a file name, the path goes to the listener, and loadFromPath
 * shows it on the UI thread, picking the gif view or the scaling image view by extension. A failed
 * download while offline registers the view as a network listener, so setImageUrl runs again on
 * reconnection.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellatro.common.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;
import com.wellatro.news.ui.widgets.progress.CircleProgress;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GifDownloadTask;
import unnamed.ImageDownloadExecutor;
import unnamed.ConnectivityUtil;
import unnamed.EmptyBaseEvent;
import unnamed.PermissionHelper;
import unnamed.FileCacheUtil;
import unnamed.ScreenUtil;
import unnamed.LogUtils3;
import unnamed.FileHashVerifier;

/**
 * initViews registers every instance with the default EventBus, so each view must reach release,
 * which onDetachedFromWindow calls, to be unregistered.
 */
public class SlideViewItem extends FrameLayout implements ConnectivityUtil.NetworkListener {

    public static final String TAG = SlideViewItem.class.getSimpleName();

    public OnImageDownloadListener mDownloadListener;

    public YdGifView mGifView;
    public YdSampledScaleImageView mImageView;
    public LayoutInflater mInflater;


    public boolean mLocalFirst; // check for a locally cached copy before showing the placeholder
    public String mImageUrl;
    public String mRawUrl;

    /**
     * Starts as the computed download target and is replaced by the file name the download task
     * returns.
     */
    public String mLocalPath;
    public String mCachePath;
    /**
     * Base directory from FileCacheUtil, swapped into mLocalPath when storage permission is
     * granted.
     */
    public String mCacheDir;
    public TextView mFailedText;
    public CircleProgress mProgress;
    /**
     * This flag and mLocalFileReady are only ever set to true here, so once set they stay true for
     * the life of the view.
     */
    public boolean mUsingCache;
    public boolean mLocalFileReady;
    public View mPlaceholder;
    public ImageDownloadTask mDownloadTask;

    public SlideViewItem(Context context) {
        this(context, null);
    }

    public SlideViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Loads the gif scaled to screen width and centered inside, for both the animation and its
     * thumbnail; both show black while loading and the shared placeholder drawable on error.
     */
    private void setGif(File gifFile) {
        mGifView.
                setFileSource(gifFile).
                setGifPlaceholder(android.R.color.black).
                setGifErrorPlaceholder(R.drawable.pic_placeholder).
                setGifScaleType(ImageView.ScaleType.CENTER_INSIDE).
                setThumbPlaceholder(android.R.color.black).
                setThumbErrorPlaceholder(R.drawable.pic_placeholder).
                setThumbScaleType(ImageView.ScaleType.CENTER_INSIDE).
                setGifStrokeWidth(0).
                setFixedWidth(ScreenUtil.getScreenWidth()).
                load();
    }

    /**
     * Only resets zoom and position; the image view's own recycle happens in release.
     */
    public void recycle() {
        mImageView.resetScaleAndCenter();
    }

    /**
     * Prefers the full local file, then the older cached copy, and returns null while nothing has
     * been shown from disk.
     */
    @Nullable
    public String getImageFileName() {
        if (mLocalFileReady) {
            return mLocalPath;
        } else if (mUsingCache) {
            return mCachePath;
        }
        return null;
    }

    public SubsamplingScaleImageView getImageView() {
        return mImageView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Any EmptyBaseEvent on the default bus resets zoom on the main thread; other IBaseEvent types
     * are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            mImageView.resetScaleAndCenter();
        }
    }

    public void setImageOnClickListener(OnClickListener onClickListener) {
        mImageView.setOnClickListener(onClickListener);
    }

    public void setImageOnLongClickListener(OnLongClickListener onLongClickListener) {
        mImageView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * imageUrl must be non-null because contains is called on it. onNetworkConnected also calls
     * this with mImageUrl, which is already absolute, so the prefix branch is skipped and mRawUrl
     * keeps its earlier value.
     */
    public void setImageUrl(String imageUrl) {
        mPlaceholder.setVisibility(INVISIBLE);
        // A value that is neither on the image host nor absolute is kept as mRawUrl and prefixed
        // with the host. mRawUrl is assigned only in this branch, and the cache lookup reads it.
        if (!imageUrl.contains("http://img.news.example/image/")
                && !imageUrl.startsWith("http")) {
            // Process the raw image path
            mRawUrl = imageUrl;
            imageUrl = "http://img.news.example/image/" + imageUrl;
        }
        mImageUrl = imageUrl;
        // The same path is later passed to the download task as its target.
        mLocalPath = FileCacheUtil.buildImagePath(mImageUrl, 0, null);

        if (PermissionHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // With write permission the files root inside the path is replaced by the base
            // directory, so the image is stored under FileCacheUtil.getBaseDir instead.
            mLocalPath = mLocalPath.replace(FileCacheUtil.getFilesRoot(), mCacheDir);
        }

        // Paths in app-private storage drop the image segment; for example
        // /data/data/app/files/image/abc becomes /data/data/app/files/abc, and replace affects
        // every occurrence.
        if (mLocalPath.startsWith("/data/data")) {
            mLocalPath = mLocalPath.replace("/image/", "/");
        }

        File localFile = new File(mLocalPath);
        // A full-size file already on disk wins: it is shown, marked ready and no download starts.
        if (localFile.exists()) {
            showImage(localFile, mLocalPath);
            mLocalFileReady = true;
            return;
        }

        // The older cached copy is keyed on mRawUrl. If present it is shown at once and suppresses
        // the thumbnail, placeholder and progress UI, but the download below still runs.
        mCachePath = FileCacheUtil.buildImagePath(mRawUrl, 6, null);
        if (new File(mCachePath).exists()) {
            // Use the cached copy
            mUsingCache = true;
            mImageView.setImage(mCachePath);
        }
        // Kept in the field so release can cancel it.
        mDownloadTask = new ImageDownloadTask();
        if (!mUsingCache) {
            boolean thumbDisplayed = false;
            // A thumbnail is tried only after enableLocalFirst; with no thumbnail the image view
            // hides behind the placeholder.
            if (mLocalFirst) {
                String thumbPath = FileCacheUtil.buildImagePath(mImageUrl, 7, null);
                File thumbFile = new File(thumbPath);
                if (thumbFile.exists()) {
                    mImageView.setImage(thumbFile.getAbsolutePath());
                    thumbDisplayed = true;
                }
            }
            if (!thumbDisplayed) {
                mImageView.setVisibility(INVISIBLE);
                mPlaceholder.setVisibility(VISIBLE);
            } else {
                mImageView.setVisibility(VISIBLE);
            }
            // Progress stays visible until onPostExecute posts its hiding.
            mProgress.setVisibility(VISIBLE);
        }

        try {
            // The URL and the target path become the task's two parameters; a rejected submission
            // is swallowed, so the UI keeps the state set above.
            mDownloadTask.executeOnExecutor(ImageDownloadExecutor.getInstance().getExecutor(), mImageUrl, mLocalPath);
        } catch (RejectedExecutionException ex) {
        }
    }

    public void setMaxScale(float maxScale) {
        mImageView.setCustomMaxScale(maxScale);
    }

    public void setMinScale(float minScale) {
        mImageView.setCustomMinScale(minScale);
    }

    public void setOnImageDownloadListener(OnImageDownloadListener listener) {
        mDownloadListener = listener;
    }

    /**
     * Runs once from the three-argument constructor. It inflates into this frame and caches the
     * child views; the isRegistered check avoids registering twice, which EventBus would reject
     * with an exception.
     */
    public final void initViews() {
        // Color 0 is fully transparent.
        setBackgroundColor(0);
        mInflater = LayoutInflater.from(getContext());
        View v = mInflater.inflate(R.layout.slide_view_item, this, true);
        mImageView = (YdSampledScaleImageView) v.findViewById(R.id.image);
        mFailedText = (TextView) v.findViewById(R.id.txtFailed);
        mProgress = (CircleProgress) v.findViewById(R.id.progress);
        mGifView = (YdGifView) v.findViewById(R.id.gif_framett);
        mPlaceholder = v.findViewById(R.id.placeholder);

        mCacheDir = FileCacheUtil.getBaseDir();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Frees the image view's bitmap, cancels the running download with interruption and
     * unregisters, so events stop reaching a detached view.
     */
    public void release() {
        if (mImageView != null) {
            mImageView.recycle();
        }
        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }

    public void enableLocalFirst() {
        mLocalFirst = true;
    }

    /**
     * When the file is missing, the failure text appears only if no cached copy is already on
     * screen.
     */
    public final void loadFromPath(String path) {
        File f = new File(path);
        if (f.exists()) {
            showImage(f, path);
        } else {
            if (!mUsingCache) {
                mFailedText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only an exact lowercase "gif" extension goes to the gif view. If the extension lookup
     * throws, isGif stays false and the finally block still shows the path in the scaling view, so
     * an error falls back to a static image.
     */
    public final void showImage(File f, String path) {
        mPlaceholder.setVisibility(INVISIBLE);
        boolean isGif = false;
        try {
            String ext = FileHashVerifier.getFileExtension(path);
            isGif = "gif".equals(ext);
        } catch (Exception e) {
            LogUtils3.logException(e);
        } finally {
            if (!isGif) {
                mImageView.setVisibility(VISIBLE);
                mGifView.setVisibility(INVISIBLE);
                mImageView.setImage(path);
            }
        }
        if (isGif) {
            mGifView.setVisibility(VISIBLE);
            mImageView.setVisibility(INVISIBLE);
            setGif(f);
        }
    }

    @Override
    public void onNetworkConnected() {
        if (ConnectivityUtil.isNetworkAvailable()) {
            ConnectivityUtil.removeListener(this);
            setImageUrl(mImageUrl);
        }
    }

    public interface OnImageDownloadListener {
        void onImageDownloaded(String fileName);
    }

    /**
     * Inner class, so its callbacks read and write the enclosing view's fields.
     */
    public class ImageDownloadTask extends GifDownloadTask {
        @Override
        public void onProgressUpdate(String... values) {
            if (isCancelled()) {
                return;
            }
            // Updates are dropped once the task is cancelled or while the cached copy is on
            // screen; otherwise values[0] must be an integer string.
            if (mUsingCache) {
                return;
            }
            mProgress.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Keeps the progress ring hidden while the cached copy is shown.
            if (mUsingCache) {
                mProgress.setVisibility(GONE);
            }
        }

        @Override
        public void onPostExecute(String fileName) {
            // Hiding is posted before the cancellation check, so it happens on every completion.
            mProgress.post(new Runnable() {
                @Override
                public void run() {
                    mProgress.setVisibility(GONE);
                }
            });

            if (isCancelled()) {
                return;
            }
            // A null or empty name means no file. Offline, the view waits for onNetworkConnected;
            // online, nothing more happens.
            if (TextUtils.isEmpty(fileName)) {
                if (!ConnectivityUtil.isNetworkAvailable()) {
                    ConnectivityUtil.addListener(SlideViewItem.this);
                }
                return;
            }
            // The returned name replaces the computed path, so the listener and getImageFileName
            // see where the file actually is.
            mLocalPath = fileName;
            if (mDownloadListener != null) {
                mDownloadListener.onImageDownloaded(mLocalPath);
            }
            // Display is posted to the view's queue and checks again that the file exists before
            // marking it ready and loading it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mLocalPath != null && new File(mLocalPath).exists()) {
                        mLocalFileReady = true;
                        loadFromPath(mLocalPath);
                    }
                }
            });
        }
    }
}
