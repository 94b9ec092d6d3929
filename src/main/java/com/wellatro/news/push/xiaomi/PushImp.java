/*
 * Binder stub for IPush that maps integer operation codes 0 to 6 to calls on one MiPushHelper
 * built from the constructor's context. Other codes do nothing. Codes 4 to 6 read one value from
 * the Bundle and skip the call when the bundle is null.
 */
package com.wellatro.news.push.xiaomi;

import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.plugexport.IPush;

import unnamed.MiPushHelper;

public class PushImp extends IPush.Stub {

    public final MiPushHelper pushDelegate;

    public PushImp(Context context) {
        pushDelegate = new MiPushHelper(context);
    }

    @Override
    public void delegate(int operation, Bundle bundle) {
        switch (operation) {
            case 0:
                // The bundle goes to the helper unchanged and may be null.
                pushDelegate.registerPush(bundle);
                break;
            case 1:
                pushDelegate.unregisterPush();
                break;
            case 2:
                pushDelegate.resumePush();
                break;
            case 3:
                pushDelegate.pausePush();
                break;
            case 4: { // Sync topics
                if (bundle != null) {
                    String[] topics = bundle.getStringArray("topics");
                    // Without a "topics" entry the array is null, and null is passed on.
                    pushDelegate.syncTopics(topics);
                }
            }
            break;
            case 5: { // Sync alias
                if (bundle != null) {
                    // The alias comes from the "xiaomi_push_token" key, not an alias key.
                    String alias = bundle.getString("xiaomi_push_token");
                    pushDelegate.setAlias(alias);
                }
            }
            break;
            case 6: { // Sync reg_id
                if (bundle != null) {
                    String regId = bundle.getString("xiaomi_reg_id");
                    // This is the same key MiPushReceiver fills after a successful register
                    // command.
                    pushDelegate.setToken(regId);
                }
            }
            break;
        }
    }

    @Override
    public String getToken() {
        // Returns whatever token the helper currently holds.
        return pushDelegate.getToken();
    }
}
