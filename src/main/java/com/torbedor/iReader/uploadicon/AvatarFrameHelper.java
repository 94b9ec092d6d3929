/*
 * Parses the avatar frame JSON and builds the per-user cache key that AvatarFrameManager reads and
 * writes.
 */
package com.torbedor.iReader.uploadicon;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class AvatarFrameHelper {

	public static final String CACHE_KEY = "avatarFrameInfo";

	/*
	 * 解析AvatarFrameInfo
	 */
	public static AvatarFrameInfo parseAvatarFrameInfo(String json) {
		// Returns null when the string is not valid JSON. Missing fields fall back to the optLong
		// and optString defaults of 0 and an empty string.
		AvatarFrameInfo avatarFrameInfo = null;
		try {
			JSONObject object = new JSONObject(json);
			avatarFrameInfo = new AvatarFrameInfo();
			avatarFrameInfo.deadline = object.optLong("deadline");
			avatarFrameInfo.avatarId = object.optString("avatarId");
			// Only an isFree of exactly 1 counts as free; any other value, or a missing key, gives
			// false.
			avatarFrameInfo.isFree = object.optInt("isFree", 0) == 1;
			avatarFrameInfo.avatarIcon = object.optString("avatarIcon");
		} catch (Exception e) {
			LOG.e(e);
		}
		return avatarFrameInfo;
	}

	/*
	 * 获取头像框信息缓存key
	 */
	public static String getCacheKey() {
		// The key joins the constant, the account user name and the package name's hash code, so
		// each user and package keeps a separate entry.
		return CACHE_KEY + Account.getInstance().getUserName() + APP.getPackageName().hashCode();
	}

}
