package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 
 * Volley请求队列的静态工厂类。
 * 
 */
public class RequestQueueFactory {

	/**
	 * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
	 * 
	 * @param context
	 *            A {@link Context} to use for creating the cache dir.
	 * @return A started {@link RequestQueue} instance.
	 */
	public static RequestQueue createRequestQueue(Context context) {
		// A null transport makes the next overload pick the platform default.
		return createRequestQueue(context, (HttpStack) null);
	}

	/**
	 * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
	 * 
	 * @param context
	 *            A {@link Context} to use for creating the cache dir.
	 * @param stack
	 *            A {@link HttpStack} to use for making the HTTP requests.
	 * @return A started {@link RequestQueue} instance.
	 */
	public static RequestQueue createRequestQueue(Context context, HttpStack stack) {
		BasicNetwork network;
		if (stack == null) {
			// From API 9 on, the URL-connection transport is used. Older releases use the Apache
			// client with user agent "package/versionCode", or "volley/0" if the package lookup
			// fails.
			if (Build.VERSION.SDK_INT >= 9) {
				network = new BasicNetwork(new HurlStack());
			} else {
				String userAgent = "volley/0";
				try {
					String packageName = context.getPackageName();
					PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
					userAgent = packageName + "/" + info.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
				}

				network = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
			}
		} else {
			network = new BasicNetwork(stack);
		}

		return createRequestQueue(context, network);
	}

	/**
	 * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
	 * 
	 * @param context
	 *            A {@link Context} to use for creating the cache dir.
	 * @param network
	 *            A {@link Network} to use for executing the requests.
	 * @return A started {@link RequestQueue} instance.
	 */
	public static RequestQueue createRequestQueue(Context context, Network network) {
		// The cache sits in a "volley" folder inside the app cache directory, so it lives or goes
		// with that directory.
		File cacheDir = new File(context.getCacheDir(), "volley");

		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
		// The queue is already started when returned.
		queue.start();

		return queue;
	}

}
