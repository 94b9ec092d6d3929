/*
 * Applies the ownership JSON to the pack list. A pack whose id is a key, for example id 12 under
 * "12", gets its 'own' value (0 if absent) saved through EmotPackDao. Packs without an entry stay
 * unchanged. It then marks the asset update finished, reloads the local packs and persists the
 * list.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.List;

import org.json.JSONObject;

import unnamed.EmotPackDao;

public class OwnStatusUpdater implements Runnable {

	public final EmotPackOwnListener owner;

	public final JSONObject ownData;

	public OwnStatusUpdater(EmotPackOwnListener listener, JSONObject own) {
		owner = listener;
		ownData = own;
	}

	@Override
	public void run() {
		// 根据服务端数据更新表情包的拥有状态
		for (EmotPackInfo emotPack : (List<EmotPackInfo>) owner.packs) {
			final JSONObject ownObj = ownData.optJSONObject(String.valueOf(emotPack.id));
			if (ownObj != null) {
				emotPack.own = ownObj.optInt("own");
				// 更新表情包信息
				EmotPackDao.getInstance().updateInfo(emotPack);
			}
		}
		ZyEditorHelper.updateAssetFinish();
		// 重新加载本地表情包
		EmotPackManager.packs = EmotPackManager.loadLocalPacks();
		EmotPackManager.persistPacks(owner.packs);
	}
}
