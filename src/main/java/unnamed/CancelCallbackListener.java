/*
 * Cancel callback that casts the given object to a file name and has the download manager cancel
 * and remove that task.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * 取消下载监听
 */
public final class CancelCallbackListener implements APP.CancelCallback {
	@Override
    public void onCancel(Object fileName) {
		BookDownloadManager.getInstance().cancelAndRemoveTask((String) fileName);
	}
}
