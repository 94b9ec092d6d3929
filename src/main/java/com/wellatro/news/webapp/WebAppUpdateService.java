/*
 * Handles each queued intent on the IntentService worker thread, one at a time, passing its
 * download_url and md5 extras to WebAppManager.checkUpdateFile.
 */
package com.wellatro.news.webapp;

import android.app.IntentService;
import android.content.Intent;

import unnamed.WebAppManager;

public class WebAppUpdateService extends IntentService {
    public WebAppUpdateService() {
        super(WebAppUpdateService.class.getSimpleName());
    }

    @Override // android.app.IntentService
    public void onHandleIntent(Intent intent) {
        WebAppManager.getInstance().checkUpdateFile(intent.getStringExtra("download_url"), intent.getStringExtra("md5"));
    }
}
