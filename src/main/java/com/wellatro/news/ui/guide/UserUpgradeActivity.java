/*
 * Shows a welcome screen made of one guide fragment in the shared guide layout. launchActivity
 * starts it for a result with request code 10001. onCreate places the fragment and reports a page
 * view. The back key reports a system-back event and returns RESULT_OK.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.GuideMiuiFragment;
import unnamed.LogUtil2;
import unnamed.StatisticsEvent;

public class UserUpgradeActivity extends HipuBaseAppCompatActivity {
    public static final String TAG = UserUpgradeActivity.class.getSimpleName();

    @Override
    public boolean allowSwipeBack() {
        return false;
    }


    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 0;
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, UserUpgradeActivity.class);
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    public void onBackPressed() {
        StatisticsEvent.EventBuilder evBuilder = new StatisticsEvent.EventBuilder(1906);
        evBuilder.setFrom(130);
        evBuilder.addParam("back_type", "system_back");
        evBuilder.send();

        // Back returns RESULT_OK rather than RESULT_CANCELED, so the caller treats leaving by back
        // as a success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        try {
            // A failed commit is logged, and the screen stays without the fragment while the page
            // view is still reported.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container1, new GuideMiuiFragment()).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtil2.error(TAG, String.valueOf(e.getMessage()));
        }
        StatisticsEvent.EventBuilder evBuilder = new StatisticsEvent.EventBuilder(3158);
        evBuilder.send();
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "A_WelcomePageView");
    }
}
