package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.UserGuideSlideActivity;

/**
 * Pages of the first-run slide guide ({@link UserGuideSlideActivity}): one page per entry of the
 * activity's pageViews, each inflated from its own layout the first time it is shown and kept
 * there. The last page carries the start button, which hands on to the activity's onStartUse.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private static final int[] PAGE_LAYOUTS = {
            R.layout.guide_slide_page_1, R.layout.guide_slide_page_2, R.layout.guide_slide_page_3
    };

    private final UserGuideSlideActivity activity;

    public GuidePagerAdapter(UserGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.pageViews[position];
        if (page == null) {
            page = LayoutInflater.from(activity).inflate(PAGE_LAYOUTS[position], container, false);
            if (position == getCount() - 1) {
                page.findViewById(R.id.start_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onStartUse(v);
                    }
                });
            }
            activity.pageViews[position] = page;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
