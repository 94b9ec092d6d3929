/*
 * Routes the two log calls to Android Log: a logs at error level and b at debug level.
 */
package unnamed;

import android.util.Log;

/**
 * 私有log打印适配器
 */
public class LogAdapter implements com.bytedance.sdk.adnet.d.d.c {

	@Override
	public void a(String tag, String log) {
		Log.e(tag, log);
	}

	@Override
	public void b(String tag, String log) {
		Log.d(tag, log);
	}
}
