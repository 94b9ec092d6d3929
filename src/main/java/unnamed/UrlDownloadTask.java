package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * First step of a video upload (MediaUploadHelper, VideoUploaderWrapper): takes the first frame of
 * the local video, saves it as a JPEG in the cache folder and yields that file's path. The callers
 * keep the path in UploadFileInfo.checksum, which UgcVideoUploadTask then uploads as the cover
 * (UploadCoverImageTask). Runs on a background thread; fails when the video gives no frame.
 */
public class UrlDownloadTask extends ProgressiveTask<String, String> {
    public final String videoPath;

    public UrlDownloadTask(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String getName() {
        return "UrlDownloadTask";
    }

    @Override
    public void performWork() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String coverPath;
                try {
                    coverPath = saveFirstFrame();
                } catch (Exception e) {
                    fail(e);
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    fail(null);
                    return;
                }
                setResult(coverPath);
                setProgress(100);
                notifySucceeded();
            }
        });
    }

    /** The saved cover's path, or null when the video has no frame or the file can't be written. */
    public final String saveFirstFrame() throws IOException {
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
        if (frame == null) {
            return null;
        }
        Context context = ContextHolder4.getContext();
        File dir = context != null ? context.getCacheDir() : new File(videoPath).getParentFile();
        File target = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                target.delete();
                return null;
            }
        } finally {
            out.close();
            frame.recycle();
        }
        return target.getAbsolutePath();
    }
}
