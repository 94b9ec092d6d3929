/*
 * Maps text commands to debug actions on splash and ad data. The actions refetch the splash ad
 * API, drop cached data, edit the ad location, delete all AdExposeRecords entries, or turn on the
 * internal ad test setting. fetchAdApi shows the request's elapsed time in a toast. On success it
 * caches the returned splash screens and the Ptr and blossom configs, then routes to a global
 * service.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.news.tasks.BaseTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DebugCommandHandler {

    public final Activity activity;
    public long requestStartTime;

    public DebugCommandHandler(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Matching is exact and case-sensitive, except internalAdTest, which ignores case. Every
     * recognised command returns true and anything else returns false.
     */
    public boolean handleDebugCommand(String param) {
        if ("launchScreenApi".equals(param)) {
            fetchAdApi(null);
        } else if ("drop data".equals(param)) {
            // Reloads splash data first, then drops all ad data and clears the blossom cache.
            SplashScreenManager.reloadSplashData();
            AdvertisementDataManager.dropAllData();
            BlossomCacheUtil.clearAll();
        } else if ("launchScreenApiTest".equals(param)) {
            SplashScreenManager.reloadSplashData();
            fetchAdApi("test");
        } else if ("ad location".equals(param)) {
            showLocationDialog();
        } else if ("drop floating data".equals(param)) {
            AdExposeRecords.getInstance().deleteCards(AdExposeRecords.getInstance().queryAll());
        }
        else if("internalAdTest".equalsIgnoreCase(param)){
            setInternalAdTest(true);
            return true;
        } else {
            return false;
        }
        return true;
    }

    public final void showToast(String message) {
        ToastUtil2.show(activity, message);
    }

    public final void showLocationDialog() {
        AlertDialog.Builder editDialog = new AlertDialog.Builder(activity);
        editDialog.setIcon(android.R.drawable.ic_dialog_info);
        editDialog.setTitle("输入广告请求及报告位置");
        View layout = LayoutInflater.from(activity).inflate(R.layout.ad_test_location_dialog, null);
        editDialog.setView(layout);
        final EditText input = (EditText) layout.findViewById(R.id.location_test);
        // A stored address is shown URL-decoded as UTF-8; an empty one leaves the field blank.
        String userAddress = LocationHelper.getUserAddress();
        if (!TextUtils.isEmpty(userAddress)) {
            try {
                input.setText(URLDecoder.decode(userAddress, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        editDialog.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // Confirming saves the trimmed text as the new user address.
                        LocationHelper.setUserAddress(input.getText().toString().trim());
                    }
                });
        editDialog.setNegativeButton("取消", null).show();
    }

    public final void fetchAdApi(final String appId) {
        SplashAdsRequest request = new SplashAdsRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                long elapsed = System.currentTimeMillis() - requestStartTime;
                // Counts as success only when both the task result and the API result succeed.
                if (task.getResult().isSuccess() && ((SplashAdsRequest) task).getApiResult().isSuccess()) {
                    showToast("Fetch API response time(success) = " + elapsed + "ms");
                    SplashAdsRequest splashAdsRequest = (SplashAdsRequest) task;
                    SplashScreenManager.cacheLocalFiles(splashAdsRequest.getSplashScreens());
                    PtrAdCache.updatePtrConfigs(splashAdsRequest.getPtrConfigs());
                    BlossomAdManager.preloadConfigs(splashAdsRequest.getBlossoms());
                    // After caching, navigates to /m/globalservice with service_type 30.
                    RouterHelper.RouteRequest builder = RouterHelper.getInstance().build("/m/globalservice");
                    builder.withInt("service_type", 30);
                    builder.navigate();
                } else {
                    showToast("Fetch API response time(failed) = " + elapsed + "ms");
                }
            }
        });
        request.addSizeParams();
        // A null appId, from the launchScreenApi command, leaves the app id unset;
        // launchScreenApiTest passes "test".
        if (!TextUtils.isEmpty(appId)) {
            request.setAppId(appId);
        }
        request.dispatch();
        // The callback reads this time to compute elapsed time.
        requestStartTime = System.currentTimeMillis();
    }

    public static void setInternalAdTest(boolean enabled) {
        AppSettings.getInstance().setInternalAdTest(enabled);
    }

}
