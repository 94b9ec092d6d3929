/*
 * Shows a swipeable introduction and then hands over to the next guide screen. The pager gets its
 * pages from GuidePagerAdapter and reports page changes through GuidePageChangeListener, which
 * reaches the private onPageSelected via dispatchPageSelected. onStartUse records that the slides
 * were seen before leaving.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.PreferenceStore;

public class UserGuideSlideActivity extends Activity {
    private static final String TAG = UserGuideSlideActivity.class.getSimpleName();

    ViewPager viewPager = null;
    ImageView indicatorView = null;
    public View[] pageViews = new View[3];

    private int pageId = 21;
    /**
     * Field initializers run in order, so pageId is already 21 when the page name is looked up.
     */
    private String pageName = EnumNames.fromPage(pageId);

    public static void dispatchPageSelected(UserGuideSlideActivity activity, int index) {
        activity.onPageSelected(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(2130903377);

        viewPager = (ViewPager) findViewById(2131624611);
        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // Stores 6 under add_channel_tip each time this screen is created.
        PreferenceStore.putInt("add_channel_tip",
                6);

        ActionReporter.reportPageView(pageId, (ContentValues) null);
    }

    // Selecting a page needs no handling here.
    private void onPageSelected(int index) {
    }

    public void onStartUse(View v) {
        // The flag is written before the next screen is launched by explicit package and class
        // name. This activity then finishes, so Back does not return to the slides.
        PreferenceStore.putBoolean("guide_slide_showed", true);
        Intent intent = new Intent();
        intent.setClassName("com.oppo.news", "com.wellatro.news.ui.guide.UserGuideActivity");
        startActivity(intent);
        finish();
        overridePendingTransition(2130968640, 2130968597);
    }
}
