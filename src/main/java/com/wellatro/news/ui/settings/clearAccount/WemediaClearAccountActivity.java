/*
 * Shows an information-only account-deletion screen: a tip panel filled with the wemedia tip
 * strings and a close view that finishes the activity. Unlike ClearAccountActivity, it sends no
 * request and has no checkbox. launch has the same guards, ignoring a null context or an activity
 * that is finishing.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ResourceUtil;

public class WemediaClearAccountActivity extends HipuBaseAppCompatActivity {
    public TextView closeView;
    public ClearAccountContentTip contentTip;

    /**
     * Returns without starting anything when the context is null or is an activity that is
     * finishing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        Intent intent = new Intent(context, WemediaClearAccountActivity.class);
        context.startActivity(intent);
    }

    public final void initWidgets() {
        closeView = (TextView) findViewById(R.id.close_page);
        // Closing only finishes this activity; nothing else is changed.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentTip = (ClearAccountContentTip) findViewById(R.id.clear_account_tip);
        // Same tip panel as the other deletion screen, but with the wemedia title and content
        // strings.
        contentTip.setData(ResourceUtil.getString(R.string.wemedia_clear_account_tip_title),
                ResourceUtil.getString(R.string.wemedia_clear_account_tip_content));
    }

    /**
     * The toolbar back action behaves like the system back key.
     */
    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_wemedia_account_layout);
        setToolbarTitleText(getString(R.string.clear_account_tip));
        initWidgets();
    }
}
