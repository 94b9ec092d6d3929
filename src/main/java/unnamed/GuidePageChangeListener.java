package unnamed;

import android.support.v4.view.ViewPager;

import com.wellatro.news.ui.guide.UserGuideSlideActivity;

/**
 * Page listener of the first-run slide guide: hands each selected page to the guide activity.
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final UserGuideSlideActivity activity;

    public GuidePageChangeListener(UserGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        UserGuideSlideActivity.dispatchPageSelected(activity, position);
    }
}
