/*
 * Activity that shows a rating prompt with a day or night layout, chosen once in onCreate.
 * onCancel just closes it. onConfirm opens a store detail page through an ACTION_VIEW intent,
 * closes the activity, and stores a preference flag.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;

import unnamed.NightModeManager;
import unnamed.PreferenceStore;

public class AppStoreRatingDialog extends Activity {

    public void onCancel(View view) {
        finish();
    }

    public void onConfirm(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://app.mi.com/detail/60592"));
        startActivity(intent);
        finish();
        // Written last, so the flag is stored only if startActivity returned without throwing.
        PreferenceStore.setBoolean("no_appstore_rating", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!NightModeManager.getInstance().isNightMode()){
            setContentView(R.layout.appstore_rating_dialog);
        }else{
            setContentView(R.layout.appstore_rating_dialog_night);
        }
    }
}
