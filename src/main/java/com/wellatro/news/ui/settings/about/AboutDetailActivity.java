/*
 * Shows either the contact-us or the follow-us static layout, chosen by the "action" extra that
 * launch puts on the intent. Any other value closes the page at once.
 */
package com.wellatro.news.ui.settings.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 *
 * 关于-联系我们和关注我们的界面
 */
public class AboutDetailActivity extends HipuBaseAppCompatActivity {
    public static final String ACTION = "action";
    public static final String CONTACT_US = "contact_us";
    public static final String FOCUS_US = "focus_us";

    public static void launch(Activity context, String action) {
        Intent intent = new Intent(context, AboutDetailActivity.class);
        intent.putExtra(ACTION, action);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getStringExtra(ACTION);
        // The match ignores case, and calling equalsIgnoreCase on the constant makes a missing
        // extra simply fail both tests and reach finish() without any content set.
        if (CONTACT_US.equalsIgnoreCase(action)) {
            setContentView(R.layout.layout_contact_us);
        } else if (FOCUS_US.equalsIgnoreCase(action)) {
            setContentView(R.layout.layout_focus_us);
        } else {
            finish();
        }
    }

    @Override
    public void onBack(View v){
        onBackPressed();
    }
}
