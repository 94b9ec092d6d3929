/*
 * Handles HTTP events for one emoticon pack download saved at zipPath. States 0 and 7 each lower
 * EmotPackManager's shared download counter. The call that leaves the counter below one posts the
 * asset state, and that state reflects only the outcome of that call. On state 7 the file is
 * renamed to the pack's zip path, unpacked into the emoticon directory, and then removed.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public final class EmotPackDownloadListener implements HttpEventListener {

	public final EmotPackInfo packInfo;

	public final String zipPath;

	public EmotPackDownloadListener(EmotPackInfo info, String path) {
		packInfo = info;
		zipPath = path;
	}

	@Override
	public void onHttpEvent(HttpRequest request, int state, Object msg) {
		switch (state) {
			case 0:
				// Decrementing before the check means a failed download still lets the counter
				// reach zero.
				EmotPackManager.decrementDownloadCount();
				if (EmotPackManager.getDownloadCount() < 1) {
					// 更新状态
					EmotPackManager.postAssetState(false);
				}
				break;
			case 7:
				EmotPackManager.decrementDownloadCount();
				try {
					// 重命名到表情包 zip 路径
					final String newPath = ZyEditorHelper.getPackIconZipPath(packInfo.id);
					FILE.rename(zipPath, newPath);
					final CryptoUtils cryptoUtils = new CryptoUtils();
					// 解压到表情目录
					cryptoUtils.unzip(newPath, PATH.getEmotDir(), true);
					// 解压后删除 zip 文件
					FILE.delete(newPath);
					if (EmotPackManager.getDownloadCount() < 1) {
						// 更新状态
						EmotPackManager.postAssetState(true);
					}
				} catch (Exception e) {
					// 这里会捕获所有错误，即使一个下载失败，也要更新状态
					if (EmotPackManager.getDownloadCount() < 1) {
						// 更新状态
						EmotPackManager.postAssetState(false);
					}
				}
				break;
		}
	}
}
