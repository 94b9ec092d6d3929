/*
 * Implements PushRegistrar by forwarding requests to PushDelegateManager.delegate with the same
 * first argument, 3, and a different second argument for each request: 2 to enable, 3 to
 * unregister and 0 to register. Registration first reads three values from the app's manifest
 * meta-data into a Bundle. Alias and tags are ignored, and getToken asks PushDelegateManager for
 * the token under 3.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class OppoPushRegistrar implements PushRegistrar {

    /**
     * Alias and tags are not used by the Oppo push service; both setters do nothing.
     */
    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void setTags(String[] tags) {

    }

    @Override
    public void enablePush() {
        PushDelegateManager.delegate(3, 2, null);
    }

    @Override
    public void unregister() {
        PushDelegateManager.delegate(3, 3, null);
    }

    @Override
    public void register() {
        registerPush();
    }

    public void registerPush() {
        // Stays null unless all three lookups finish, so delegate gets either a Bundle with all
        // three keys put or null. A missing meta-data block or a failed package lookup is logged,
        // and registration still goes ahead with null.
        Bundle appInfoBundle = null;
        try {
            Context context = ContextHolder4.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String appId = appInfo.metaData.getString("OPPO_PUSH_APPID");
            String appKey = appInfo.metaData.getString("OPPO_PUSH_APPKEY");
            String appSecret = appInfo.metaData.getString("OPPO_PUSH_APPSECRET");
            appInfoBundle = new Bundle();
            appInfoBundle.putString("app_id", appId);
            appInfoBundle.putString("app_key", appKey);
            appInfoBundle.putString("app_secret", appSecret);
        } catch (Exception e) {
            LogUtils3.warn("YD_PUSH", "registerPush getMeta Value Error");
        }
        PushDelegateManager.delegate(3, 0, appInfoBundle);
    }

    @Override
    public String getToken() {
        String orig = PushDelegateManager.getToken(3);
        return orig;
    }
}
