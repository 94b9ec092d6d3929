package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MarketLauncher implements ViewInitializer<MarketLaunchParams> {

    @Override
    public void initialize(Context context, MarketLaunchParams params) {
        if (context != null && params != null) {
            Uri uri = Uri.parse(String.format("market://details?id=%s&caller=%s&token=%s&atd=%s&style=%s", params.appId, params.caller, params.token, params.atd, params.style));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo oppoMarket = packageManager.getPackageInfo("com.oppo.market", 0);
                if (oppoMarket != null && oppoMarket.applicationInfo != null && oppoMarket.applicationInfo.enabled) {
                    //若已安装并启用 oppo market，则通过 market:// uri 的方式进入该应用商店
                    intent.setPackage("com.oppo.market");
                }
            } catch (Throwable tr) {
                // The second store is tried only when looking up the first throws, such as when it
                // is not installed; if the first exists but is disabled, the intent stays
                // unpinned.
                try {
                    PackageInfo heyTapMarket = packageManager.getPackageInfo("com.heytap.market", 0);//若未安装 oppo market，采用com.heytap.market
                    if (heyTapMarket != null && heyTapMarket.applicationInfo != null && heyTapMarket.applicationInfo.enabled) {
                        intent.setPackage("com.heytap.market");
                    }
                } catch (Throwable ignored) {
                }
            }

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // If nothing can handle the intent, the exception is swallowed and the call just
            // returns.
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
