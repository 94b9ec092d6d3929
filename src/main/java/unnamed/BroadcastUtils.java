/*
 * Reports whether at least one broadcast receiver resolves for the given intent, querying the
 * package manager with no flags; a null result counts as none.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastUtils {
    public static boolean hasReceivers(Context ctx, Intent intent) {
        PackageManager pm = ctx.getPackageManager();
        @SuppressLint("WrongConstant") List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, 0);
        return list != null && list.size() > 0;
    }
}
