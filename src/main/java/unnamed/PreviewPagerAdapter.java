/*
 * Feeds a view pager one page per preview item and picks each page's fragment from the item's type
 * string.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellatro.news.ui.content.preview.bean.PaikePreViewData;

import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    public List<PaikePreViewData> items;

    public PreviewPagerAdapter(FragmentManager fm, List<PaikePreViewData> items) {
        super(fm);
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        PaikePreViewData item = items.get(position);
        // The type is compared ignoring case, so "VIDEO" and "video" both give the novel preview
        // fragment; any other type, null included, falls through to null.
        if ("video".equalsIgnoreCase(item.type)) {
            return NovelPreviewFragment.newInstance(item);
        } else if ("image".equalsIgnoreCase(item.type)) {
            return PaikeImageSlideFragment.newInstance(item);
        }
        return null;
    }
}
