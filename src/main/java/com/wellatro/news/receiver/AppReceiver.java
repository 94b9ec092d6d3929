package com.wellatro.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.AppInstallReporter;

/**
 * Package broadcasts while the home screen runs (NavibarHomeActivity registers it for added,
 * replaced and removed packages): each change is reported with its package name through
 * AppInstallReporter. The added/removed halves of an update (EXTRA_REPLACING) are left to the
 * single "replaced" report.
 */
public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (!replacing) {
                    AppInstallReporter.reportNewInstalled(packageName);
                }
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                AppInstallReporter.reportReplaced(packageName);
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!replacing) {
                    AppInstallReporter.reportDeleted(packageName);
                }
                break;
            default:
                break;
        }
    }
}
