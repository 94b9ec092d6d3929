/*
 * Holds the current avatar frame info in a lazily created singleton, with access guarded by a
 * ReentrantLock. requestInfo starts a network request whose AvatarFrameHttpListener calls
 * saveInfo. saveInfo parses the JSON into mAvatarFrameInfo and persists the raw string under the
 * per-user cache key, and loadInfo later rereads that cached string. The optional request listener
 * is told when a fresh response has been saved.
 */
package com.torbedor.iReader.uploadicon;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.net.NetRequest;

import java.util.concurrent.locks.ReentrantLock;

public class AvatarFrameManager {

	public AvatarFrameInfo mAvatarFrameInfo = new AvatarFrameInfo();

	public ReentrantLock mExchangeLock = new ReentrantLock();

	public static AvatarFrameManager instance;

	public MineRely.IRequestListener mIRequestListener;

	public static MineRely.IRequestListener getRequestListener(AvatarFrameManager manager) {
		return manager.mIRequestListener;
	}

	/*
	* 获取AvatarFrameManager实例
	*/
	public static AvatarFrameManager getInstance() {
		// Creation is double-checked: the second check inside the class lock stops two threads
		// from each making an instance.
		if (AvatarFrameManager.instance == null) {
			synchronized (AvatarFrameManager.class) {
				if (AvatarFrameManager.instance == null) {
					AvatarFrameManager.instance = new AvatarFrameManager();
				}
			}
		}
		return AvatarFrameManager.instance;
	}

	/*
	 * 读取头像框信息
	 */
	public AvatarFrameInfo loadInfo() {
		AvatarFrameInfo info;
		try {
			mExchangeLock.lock();
			String cache = SPHelperTemp.getInstance().getString(AvatarFrameHelper.getCacheKey(), "");
			if (!TextUtils.isEmpty(cache)) {
				// An empty cache leaves the in-memory info as it is. Unparseable cached text
				// replaces it with null, which is then returned.
				mAvatarFrameInfo = AvatarFrameHelper.parseAvatarFrameInfo(cache);
			}
			info = mAvatarFrameInfo;
		} finally {
			mExchangeLock.unlock();
		}
		return info;
	}

	/**
	 * 请求头像框信息
	 */
	public void requestInfo() {
		NetRequest request = new NetRequest();
		request.setHttpEventListener(new AvatarFrameHttpListener(this));
		String url = URL.appendURLParam(URL.URL_AVATAR_FRAME);
		request.sendRequest(url);
	}

	/*
	 * 清空头像框信息
	 */
	public void clearInfo() {
		try {
			mExchangeLock.lock();
			// The null check covers the case where a failed parse has left the field null.
			if (mAvatarFrameInfo != null) {
				mAvatarFrameInfo.clear();
			}
		} finally {
			mExchangeLock.unlock();
		}
	}

	/*
	 * 保存头像框信息
	 */
	public void saveInfo(String json) {
		try {
			mExchangeLock.lock();
			// The raw JSON is written to the store even when parsing yields null.
			mAvatarFrameInfo = AvatarFrameHelper.parseAvatarFrameInfo(json);
			SPHelperTemp.getInstance().setString(AvatarFrameHelper.getCacheKey(), json);
		} finally {
			mExchangeLock.unlock();
		}
	}

	public void setRequestListener(MineRely.IRequestListener Listener) {
		mIRequestListener = Listener;
	}

}
