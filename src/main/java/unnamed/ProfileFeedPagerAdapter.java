package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.oppo.news.R;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a profile (ProfileFeedActivityV2): one page for each tab of the profile's
 * navigation, made by NaviFragmentFactory from the tab's template, titled with the tab's title.
 * When the profile can't be shown (account deleted, request failed, channel gone) the pages give
 * way to a single status page (EmptyStateFragment with the matching image and text).
 */
public class ProfileFeedPagerAdapter extends FragmentStatePagerAdapter {

    public final List<FullContentNaviItem> tabs = new ArrayList<>();
    public final List<Fragment> pages = new ArrayList<>();
    /** The template of each tab, in page order. */
    public final List<Integer> tabTypes = new ArrayList<>();
    public final List<CharSequence> titles = new ArrayList<>();

    public ProfileFeedPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Builds one page for each tab and returns the page to open first: the given index when it
     * names a page, else the first.
     */
    public int setTabs(List<FullContentNaviItem> tabItems, boolean isMyProfile, boolean isWeMedia, String channelId,
                       ProfileUserItem profileUser, int defaultIndex) {
        tabs.clear();
        pages.clear();
        tabTypes.clear();
        titles.clear();
        if (tabItems != null) {
            for (FullContentNaviItem item : tabItems) {
                if (item == null || item.template == null) {
                    continue;
                }
                tabs.add(item);
                pages.add(NaviFragmentFactory.createFragment(item, isMyProfile, isWeMedia, channelId, profileUser));
                tabTypes.add(item.template.ordinal());
                titles.add(item.title);
            }
        }
        notifyDataSetChanged();
        return defaultIndex >= 0 && defaultIndex < pages.size() ? defaultIndex : 0;
    }

    public List<Integer> getTabTypes() {
        return tabTypes;
    }

    public void showAccountDeletedPage() {
        showStatusPage(R.drawable.empty_message, R.string.profile_account_deleted, false);
    }

    public void showApiExceptionPage() {
        showStatusPage(0, 0, true);
    }

    public void showChannelNotExistPage() {
        showStatusPage(R.drawable.empty_message, R.string.profile_channel_not_exist, false);
    }

    /** Replaces the pages by one status page: the error state, or the empty state with its image and text. */
    public final void showStatusPage(int imageRes, int textRes, boolean error) {
        tabs.clear();
        pages.clear();
        tabTypes.clear();
        titles.clear();
        EmptyStateFragment fragment = EmptyStateFragment.newInstance();
        if (error) {
            fragment.showError();
        } else {
            Bundle args = fragment.getArguments();
            args.putInt("empty_img_id", imageRes);
            args.putInt("empty_string_id", textRes);
            fragment.emptyImgId = imageRes;
            fragment.emptyStrId = textRes;
            fragment.showEmpty();
        }
        pages.add(fragment);
        titles.add("");
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }

    /** Pages are rebuilt on every change, so none keeps its place. */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
