/*
 * Static helpers that choose a storage directory and check storage permission. External storage is
 * used only when write permission holds; otherwise the app's internal files directory is used.
 * Permission is always reported as granted below API 23, or when no context is held.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class StorageUtils2 {

	/**
	 * Sdcard 优先，如果sdcard不可用，则使用手机内置存储
	 *
	 * @return String directory
	 */
	public static String getStorageDir() {
		// Starts from internal storage. External storage replaces it only when permission, mount
		// state and writability all pass.
		String directory = getInternalDir();
		if (hasWritePermission() && isExternalMounted()) {
			File sdDirectory = Environment.getExternalStorageDirectory();
			if (sdDirectory != null && sdDirectory.canWrite()) {
				directory = sdDirectory.getAbsolutePath() + File.separator + ApplicationModule.config.appFolder;
			}
		}
		return directory;
	}

	/**
	 * 有读写权限时，使用 sdcard，否则使用内置存储
	 *
	 * @return String directory
	 */
	public static String getDefaultDir() {
		// Checks only permission, not mount state or writability. It can return an external path
		// that getStorageDir would reject.
		if (hasWritePermission()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ApplicationModule.config.appFolder;
		}
		return getInternalDir();
	}

	/**
	 * 内部存储目录
	 *
	 * @return string  absolute path
	 */
	public static String getInternalDir() {
		return ContextHolder4.getContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * 终端是否挂载外部存储器，并且可以读写
	 */
	public static boolean isExternalMounted() {
		// Any exception from the state query counts as not mounted.
		try {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		} catch (Exception ignored) {}
		return false;
	}

	/**
	 * 当前应用是否有外部存储空间读写权限，
	 * 如果返回false，则不应该使用sdcard
	 */
	public static boolean hasWritePermission() {
		return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 检查应用是否获取了相应权限
	 * @param permission 需要检查的权限
	 */
	public static boolean hasPermission(String permission) {
		Context context = ContextHolder4.getContext();
		// Before API 23, permissions are granted at install, so the check is skipped. A null
		// context is also treated as granted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null) {
			return true;
		}
		return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

}
