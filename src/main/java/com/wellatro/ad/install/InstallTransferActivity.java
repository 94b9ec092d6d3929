package com.wellatro.ad.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.ApkInstaller;

/**
 * Invisible step between an ad download and the system installer (ApkInstaller's transfer
 * install): started with the apk path, it opens the installer from its own task and closes.
 */
public class InstallTransferActivity extends Activity {
    public static final String EXTRA_FILE_PATH = "file_path";

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, InstallTransferActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (!TextUtils.isEmpty(filePath)) {
            ApkInstaller.installStartCount++;
            ApkInstaller.openApkWithSystemInstaller(this, filePath);
        }
        finish();
    }
}
