package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.net.URISyntaxException;

public class VideoCompressor
{

	public VideoCompressor()
	{
	}

	/**
	 * Creates the output directory if it is absent, but with mkdir, so only one missing level can
	 * be made.
	 */
	public static String compressVideo(String s, String s1, int i, int j, int k, String... as)
	{
		File file = new File(s1);
		if (!file.exists())
			file.mkdir();
		MediaController.getInstance().convertVideo(s, file, i, j, k, as);
		return MediaController.cachedFile.getPath();
	}

	public static String transcode(String s, String s1, String... as)
			throws URISyntaxException
	{
		// All three int settings are passed as zero.
		return compressVideo(s, s1, 0, 0, 0, as);
	}

	/**
	 * Hears one compression (GalleryWallActivity): onStart first (args carry "video_duration", the
	 * play length in ms, when it can be read), then exactly one of onSuccess (the compressed file),
	 * onFailed or onCanceled. All calls arrive on the main thread.
	 */
	public interface Callback {
		void onStart(Bundle args);

		void onCanceled();

		void onSuccess(String filePath);

		void onFailed();
	}

	/** A running compression; cancel() stops waiting for it and reports onCanceled. */
	public static class CompressTask {
		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		private volatile boolean cancelled;
		private volatile boolean finished;
		private Thread worker;
		private Callback callback;

		public void cancel() {
			if (cancelled || finished) {
				return;
			}
			cancelled = true;
			if (worker != null) {
				worker.interrupt();
			}
			deliver(new Runnable() {
				@Override
				public void run() {
					callback.onCanceled();
				}
			});
		}

		public boolean isCancelled() {
			return cancelled;
		}

		private void deliver(Runnable r) {
			mainHandler.post(r);
		}
	}

	/**
	 * Compresses the video at sourcePath into destDir on a worker thread. The bitrate is handed to
	 * the converter (0 lets it choose), and a non-empty compress config (the account's
	 * video_compress_config) is passed on as its extra argument.
	 */
	public static CompressTask compress(Context context, final String sourcePath, final String destDir,
										final int bitrate, Callback callback, final String config) {
		final CompressTask task = new CompressTask();
		task.callback = callback;
		final Bundle args = new Bundle();
		args.putLong("video_duration", readDuration(sourcePath));
		task.deliver(new Runnable() {
			@Override
			public void run() {
				if (!task.cancelled) {
					task.callback.onStart(args);
				}
			}
		});
		task.worker = new Thread(new Runnable() {
			@Override
			public void run() {
				boolean converted;
				try {
					File dest = new File(destDir);
					if (!dest.exists()) {
						dest.mkdirs();
					}
					String[] extra = TextUtils.isEmpty(config) ? new String[0] : new String[]{config};
					converted = MediaController.getInstance().convertVideo(sourcePath, dest, 0, 0, bitrate, extra);
				} catch (Exception e) {
					converted = false;
				}
				final File out = converted ? MediaController.cachedFile : null;
				if (task.cancelled) {
					return;
				}
				task.finished = true;
				task.deliver(new Runnable() {
					@Override
					public void run() {
						if (out != null && out.isFile()) {
							task.callback.onSuccess(out.getAbsolutePath());
						} else {
							task.callback.onFailed();
						}
					}
				});
			}
		}, "video-compress");
		task.worker.start();
		return task;
	}

	/** Play length of the video in ms, or 0 when it cannot be read. */
	private static long readDuration(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return value == null ? 0L : Long.parseLong(value);
		} catch (Exception e) {
			return 0L;
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}
}
