/*
 * Keeps one shared registry of RePlugin plugins waiting to be downloaded, keyed by package name,
 * and of finished downloads, keyed by absolute file path, and drives their download and install.
 * putPlugin fills the pending map, and the download methods send entries to
 * downloadPluginIfNeeded, which skips a plugin whose installed version is at least the offered one
 * and otherwise queues a YDDownloadManager task. The listener from createDownloadListener reports
 * events to PluginInstaller and analytics, and on finish checks the file's MD5 before installing
 * the file with RePlugin.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"MethodOnlyUsedFromInnerClass"})
public class PluginManager2 {
	// volatile so that the double-checked locking in getInstance makes a fully built instance
	// visible to other threads.
	private static volatile PluginManager2 instance;

	public static String samplePackageName = "com.wellatro.news.tvlive.sample";

	//缓存待下载的插件
	private final Map<String, PluginInfo2> pendingPlugins = new HashMap<>();
	//已下载完成的插件，以文件路径为键
	private final Map<String, PluginInfo2> installedPlugins = new HashMap<>();

	public static PluginManager2 getInstance() {
		if (instance == null) {
			synchronized (PluginManager2.class) {
				if (instance == null) {
					instance = new PluginManager2();
				}
			}
		}
		return instance;
	}

	// Returns the live map, not a copy, so changes made by callers alter the manager's own state.
	public Map<String, PluginInfo2> getInstalledPlugins() {
		return installedPlugins;
	}

	// Keys of installedPlugins are absolute file paths (see onFinish), so name only finds an entry
	// when it is such a path.
	public PluginInfo2 getPlugin(String name) {
		return installedPlugins.get(name);
	}

	// Entries that are null or have loadTime 2 are skipped. Entries with loadTime 0 start after a
	// 500 ms delay, and only on Wi-Fi. Any other loadTime starts at once.
	public void downloadPendingPlugins() {
		for (Map.Entry<String, PluginInfo2> entry : pendingPlugins.entrySet()) {
			PluginInfo2 pluginInfo = entry.getValue();
			if (pluginInfo == null || pluginInfo.loadTime == 2) {
				continue;
			}
			if (pluginInfo.loadTime == 0) {
				if (NetworkUtil.isWifi()) {
					// Wi-Fi is checked when this method runs, not when the delayed task fires, so
					// the download still starts if the network changes within the 500 ms.
					ThreadUtil.postDelayed(new Runnable() {
						@Override
						public void run() {
							downloadPlugin(pluginInfo);
						}
					}, 500L);
				}
				continue;
			}
			downloadPlugin(pluginInfo);
		}
	}


	// Returns true whenever name is a pending entry, even when downloadPluginIfNeeded then finds
	// the installed version current and downloads nothing.
	public boolean tryDownloadPlugin(String name) {
		return downloadPluginByName(name, false);
	}

	// On Wi-Fi this starts the pending downloads instead. Otherwise it
	// deletes the downloaded file for every entry whose loadTime is 0.
	public void cancelPendingDownloads() {
		if (NetworkUtil.isWifi()) {
			downloadPendingPlugins();
		} else {
			for (Map.Entry<String, PluginInfo2> entry : pendingPlugins.entrySet()) {
				PluginInfo2 pluginInfo = entry.getValue();
				// !(loadTime != 0) means loadTime == 0, so only the Wi-Fi-only entries are
				// cancelled and entries with any other loadTime are not touched.
				if (pluginInfo != null && !(pluginInfo.loadTime != 0)) {
					YDDownloadManager.Companion.getInstance().cancelTask(pluginInfo.url, null, false);
				}
			}
		}
	}

	public DownloadCallback2 createDownloadListener(final PluginInfo2 plugin) {
		// Looked up once when the listener is built, so the non-null test that onFinish passes to
		// PluginLoader reflects the state before this download, not after the install.
		final PluginInfo pluginInfo = RePlugin.getPluginInfo(plugin.name);
		final HashMap<String, String> params = new HashMap<>();
		// Shared by every analytics event of this listener; for example, package a.b at version 3
		// gives "a.b : 3".
		params.put("packageName", plugin.packageName + " : " + plugin.version);
		return new DownloadCallbackAdapter() {
			@Override
			public void onCancel(String fileName) {
				Logger.v("YdPluginManager", "onCancel");
				PluginInstaller.dismissDialog(fileName);
				log("onCancel: " + plugin.packageName);

				AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginDownloadCancel", params);
			}

			@Override
			public void onStart(String url, long readLength, long contentLength, float percent) {
				log("onStart: " + plugin.packageName);
				PluginInstaller.onDownloadUrl(plugin.name, url);
				AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginDownloadStart", params);
			}

			@Override
			public void onProgress(String url, long readLength, long contentLength, float percent) {
				PluginInstaller.onDownloadProgress(plugin.name, percent, url);
			}

			@Override
			public void onPause(String reason) {
				log("onPause: " + plugin.packageName);
				PluginInstaller.reset();
				AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginDownloadPause", params);
			}

			@SuppressLint("StaticFieldLeak")
			@Override
			public void onFinish(String filePath, final File file) {
				// The path is recorded before the MD5 check and is not removed when that check
				// fails, so any later finish for the same path also returns here.
				if (installedPlugins.containsKey(file.getAbsolutePath())) {
					Logger.v("YdPluginManager", plugin.packageName + "is exist");
					return;
				}
				log("onFinish: " + plugin.packageName);
				AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginDownloadSuccess", params);
				installedPlugins.put(file.getAbsolutePath(), plugin);
				// Hashing and RePlugin.install are handed to ThreadUtil.execute rather than run
				// inside the callback.
				ThreadUtil.execute(new Runnable() {
					@Override
					public void run() {
						String md5 = null;
						try {
							md5 = FileUtil2.fileMd5(file);
						} catch (Exception e) {
							Logger.logException(e);
						}

						// A failed hash leaves md5 null, which never equals a non-null plugin.md5,
						// so a read error goes to the delete branch just as a mismatch does; a
						// null plugin.md5 also goes there.
						if (plugin.md5 != null && plugin.md5.equals(md5)) {
							log("onFinish: " + plugin.packageName);
							PluginInfo info = RePlugin.install(file.getAbsolutePath());
							// A null result from RePlugin.install skips the finish notice, the
							// success event and preloading, yet the OppoPluginEvent below is still
							// posted for that package.
							if (info != null) {
								PluginInstaller.notifyFinish(plugin.name);
								AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginInstallSuccess", params);

								if (plugin.preload) {
									PluginLoader.loadPlugin(info.getName(), pluginInfo != null);
								}
							}
							if (TextUtils.equals("com.wellatro.news.oppoplug", plugin.packageName)) {
								EventBus.getDefault().post(new OppoPluginEvent());
							}
						} else {
							log("PluginMD5Wrong: " + plugin.packageName);
							AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginMD5Wrong", params);

							//文件损坏了，删除
							file.delete();
						}
					}
				});
			}

			@Override
			public void onError(String error, String data) {
				AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginDownloadError", params);
				log("onError: " + data + plugin.packageName);
			}
		};
	}

	public void putPlugin(String packageName, PluginInfo2 plugin) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		pendingPlugins.put(packageName, plugin);
	}

	public boolean downloadPluginByName(String packageName, boolean isDebug) {
		// Returns false both for an empty map and for an unknown name; the empty check only saves
		// the lookup.
		if (pendingPlugins.isEmpty()) {
			return false;
		}
		final PluginInfo2 plugin = pendingPlugins.get(packageName);
		if (plugin != null) {
			downloadPluginIfNeeded(plugin, isDebug);
			return true;
		}
		return false;
	}

	private void log(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		Logger.error("YdPluginManager", message);
	}

	public void cancelDownloadTask(String path) {
		if (pendingPlugins.isEmpty()) {
			return;
		}
		for (PluginInfo2 plugin : pendingPlugins.values()) {
			// The same path is cancelled once for each pending entry, each time with a new bridge
			// around that plugin's listener.
			YDDownloadManager.Companion.getInstance().cancelTask(path, new TransferListenerBridge(createDownloadListener(plugin)), false);
		}
	}

	private void downloadPlugin(final PluginInfo2 plugin) {
		downloadPluginIfNeeded(plugin, false);
	}

	private void downloadPluginIfNeeded(final PluginInfo2 plugin, boolean isDebug) {
		final PluginInfo pluginInfo = RePlugin.getPluginInfo(plugin.name);
		// For example, with version 5 installed, an offered version of 5 or lower is only logged;
		// an offered 6, or no installed plugin, starts a download.
		if (pluginInfo != null && plugin.version <= pluginInfo.getVersion()) {
			if (Logger.isDebugEnabled()) {
				log("local plugin: " + pluginInfo);
			}
		} else {
			log("ready download: " + plugin.packageName);
			// Building and queuing the request happen under the manager's lock, so concurrent
			// calls add their tasks one at a time.
			synchronized (this) {
				DownloadRequestBuilder builder = new DownloadRequestBuilder();
				builder.setUrl(plugin.url);
				builder.setPath(getPluginDirectory());
				// The file name joins the package name and the expected MD5, so a plugin with a
				// new MD5 gets its own file and its own path key in onFinish.
				builder.setName(plugin.packageName + "_" + plugin.md5 + ".apk");
				builder.setRetry(true);
				ArticleRecord request = builder.build();
				YDDownloadManager.Companion.getInstance().addTask(request, new TransferListenerBridge(createDownloadListener(plugin)));
			}
		}
	}

	private String getPluginDirectory() {
		File dir = null;
		Context context = ContextHolder4.getCurrentContext();
		try {
			// External app storage is used only when it is mounted and getExternalFilesDir returns
			// non-null; otherwise, or on any exception, the internal files directory with the same
			// subfolder name is used.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				dir = context.getExternalFilesDir("re_wellatro_plugins");
				if (dir != null) {
					return ensureDirectory(dir);
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		dir = new File(context.getFilesDir(), "re_wellatro_plugins");
		return ensureDirectory(dir);
	}

	// The mkdirs result is ignored, so the path is returned even if creation failed; null comes
	// back only for a null dir.
	private String ensureDirectory(File dir) {
		if (dir != null) {
			if (!dir.exists()) {
				//noinspection ResultOfMethodCallIgnored
				dir.mkdirs();
			}
			return dir.getPath();
		}
		return null;
	}

	public static boolean isPluginOlderThan(String name, int versionCode) {
		return isPluginOlderThan(name, versionCode, true);
	}

	// With enforceInstalled false, a plugin not reported as installed is still compared through
	// its PluginInfo, and no PluginInfo always gives false. For example, version 3 checked against
	// versionCode 4 gives true, and against 3 gives false.
	public static boolean isPluginOlderThan(String name, int versionCode, boolean enforceInstalled) {
		boolean installed = RePlugin.isPluginInstalled(name);
		if (!installed && enforceInstalled) {
			return false;
		}
		PluginInfo pluginInfo = RePlugin.getPluginInfo(name);
		return pluginInfo != null && pluginInfo.getVersion() < versionCode;
	}

}
