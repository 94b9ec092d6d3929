/*
 * Opens an app store from the given context: either a market search for a query, or the main page
 * of the Samsung store.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppStoreLauncher
{

	public static void openMarketSearch(Context context, String s)
	{
		// An empty or null query returns at once, without starting anything.
		if (TextUtils.isEmpty(s))
		{
			return;
		} else
		{
			Intent intent = new Intent("android.intent.action.VIEW");
			// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
			intent.addFlags(0x30000000);
			intent.setData(Uri.parse((new StringBuilder()).append("market://search?q=").append(s).toString()));
			try
			{
				// Any exception from starting the activity, such as no app handling market links,
				// is logged rather than thrown.
				context.startActivity(intent);
			}
			catch (Exception exception)
			{
				LogUtils3.logException(exception);
			}
			return;
		}
	}

	/**
	 * Returns true only when the activity started; an ActivityNotFoundException is logged and
	 * gives false.
	 */
	public static boolean openSamsungStore(Context context, String s)
	{
		Uri uri = Uri.parse("samsungapps://MainPage/");
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		intent.addFlags(0x10000000);
		try
		{
			context.startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException activitynotfoundexception)
		{
			LogUtils3.logException(activitynotfoundexception);
		}
		return false;
	}
}
