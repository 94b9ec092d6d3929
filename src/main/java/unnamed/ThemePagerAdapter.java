package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the hot-theme / my-theme screen (HotThemeAndMyThemeActivity): one page per fragment,
 * in list order.
 */
public class ThemePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ThemePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
