/*
 * Activity shown as a rating prompt. Confirming opens the store page in a viewer and records
 * no_appstore_rating as true. Cancelling only closes the prompt and leaves that preference
 * unchanged.
 */
package com.wellatro.news.ui.widgets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.PreferenceStore;

public class AppStoreRatingDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (!HipuApplication.getInstance().useOrangeUI) {
            setContentView(R.layout.apprating_dialog);
        } else {
            setContentView(R.layout.apprating_dialog_cm);
        }
	}

	public void onConfirm(View v) {
		Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://app.mi.com/detail/60592"));
		startActivity(intent);
		finish();
        // This runs after finish, which only schedules the close, so the flag is still saved.
        PreferenceStore.putBoolean("no_appstore_rating", true);
	}

	public void onCancel(View v) {
		finish();
	}
}
