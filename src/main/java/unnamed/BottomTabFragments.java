/*
 * Turns bottom-tab configurations into fragments and switches which one is visible. getFragment
 * picks a factory by tab type: most types get one instance cached per type, web tabs get one per
 * URL, and a few types get a new instance on each call. Channel tabs first resolve a Group through
 * resolveGroup, which asks the channel manager, falls back to fixed ids or locally built groups,
 * and caches the result per type. refreshGroup later swaps such fallbacks for the manager's copy.
 * showTab runs the fragment transaction, tags each fragment with its tab type's name and records
 * currentFragment, which refreshCurrent and resumeCurrent act on.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BottomTabFragments {

    public final FragmentManager fragmentManager;
    /**
     * True until the first showTab call, which clears every cached fragment before adding the
     * first one.
     */
    public boolean firstTab = true;
    public Fragment currentFragment;
    /**
     * One fragment per tab type, filled lazily by the get methods and emptied only by
     * removeAllFragments.
     */
    public final Map<BottomTabType, Fragment> fragmentCache
            = new EnumMap<>(BottomTabType.class);
    /**
     * Group resolved for each tab type. Entries are never null, since resolveGroup always ends
     * with a group and refreshGroup stores only non-null results.
     */
    public final Map<BottomTabType, Group> groupCache
            = new EnumMap<>(BottomTabType.class);

    /**
     * Web tab fragments keyed by URL, so web tabs with different URLs keep separate pages;
     * removeAllFragments does not clear this map.
     */
    public final Map<String, Fragment> webFragmentCache
            = new HashMap<>();

    /**
     * Handed to the profile fragment when it is created. Set it before the first profile tab is
     * built, or that fragment gets null.
     */
    public LoginView tabCallback;

    public BottomTabFragments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setTabCallback(LoginView tabCallback) {
        this.tabCallback = tabCallback;
    }

    /**
     * 获取FM频道
     */
    public final Fragment getFmFragment(BottomTabConfig tabConfig) {
        BottomTabType tabType = tabConfig.tabType;
        // Created once per tab type. Later configs for the same type get the first instance, even
        // if their other fields have changed.
        if (!fragmentCache.containsKey(tabType)) {
            fragmentCache.put(tabType, ChannelFragment.create(tabConfig));
        }
        return fragmentCache.get(tabType);
    }

    // 获取创建好的fragment
    public final Fragment getFragment(BottomTabConfig tabConfig) {
        // YOU_LIAO and a default type without a URL link return a new bare Fragment on every call,
        // so showTab replaces them each time instead of reusing one.
        Fragment fragment = null;
        switch (tabConfig.tabType) {
            case HOME_PAGE: {
                fragment = getHomePageFragment(tabConfig);
                break;
            }
            case TV: {
                fragment = getTvFragment(tabConfig);
                break;
            }
            case FM: {
                fragment = getFmFragment(tabConfig);
                break;
            }
            case REBOOT: {
                fragment = getRebootFragment(tabConfig);
                break;
            }
            case VIDEO: {
                fragment = getVideoFragment(tabConfig);
                break;
            }
            case SHORT_VIDEO: {
                fragment = getShortVideoFragment(tabConfig);
                break;
            }
            case FOLLOW: {
                // The follow and profile factories take only the type, so nothing else from the
                // config reaches those fragments.
                fragment = getFollowFragment(tabConfig.tabType);
                break;
            }
            case NEW_HEAT: {
                fragment = getNewHeatFragment(tabConfig);
                break;
            }
            case PROFILE: {
                fragment = getProfileFragment(tabConfig.tabType);
                break;
            }
            case YOU_LIAO: {
                fragment = createYouLiaoFragment();
                break;
            }
            case THEME:{
                fragment = getThemeFragment(tabConfig.tabType);
                break;
            }
            case BOIL_POINT: {
                fragment = getBoilPointFragment(tabConfig);
                break;
            }
            case OLYMPIC: {
                fragment = getOlympicFragment(tabConfig);
                break;
            }
            case NOVEL: {
                // The reader's book store and shelf; kept like the other tabs so its state stays.
                fragment = fragmentCache.get(tabConfig.tabType);
                if (fragment == null) {
                    fragment = com.torbedor.iReader.ui.fragment.NovelFragment.newInstance(new Bundle());
                    fragmentCache.put(tabConfig.tabType, fragment);
                }
                break;
            }
            default: {
                // An unlisted type opens a web page only when isUrlLink holds; otherwise an empty
                // placeholder fragment is shown.
                if (tabConfig.isUrlLink()) {
                    fragment = createWebFragment(tabConfig);
                } else {
                    fragment = new Fragment();
                }
            }
        }

        // The tab key is written on every call, cached or not, so it always follows the current
        // config's type.
        if (fragment instanceof BaseFragment2) {
            BaseFragment2 baseFragment = (BaseFragment2) fragment;
            baseFragment.tabKey = tabConfig.tabType.getValue();
        }
        return fragment;
    }


    public Fragment getCachedFragment(BottomTabType tabType) {
        return fragmentCache.get(tabType);
    }

    // 获取缓存的分组
    public Group getCachedGroup(BottomTabType tabType) {
        // Refreshing first replaces a placeholder group with the channel manager's copy once that
        // copy exists. Returns null for a type that was never resolved.
        refreshGroup(tabType);
        return groupCache.get(tabType);
    }

    // region 获取当前界面

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    // endregion


    // 获取'热heat'标签下的内容Frag
    public final Fragment getNewHeatFragment(BottomTabConfig tabConfig) {
        // The group is resolved even when the fragment is cached, which keeps groupCache filled.
        // Only a newly made fragment receives its id and fromId, so later group changes do not
        // reach an existing one.
        Group group = resolveGroup(tabConfig);
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            NewHeatFragment fragment = new NewHeatFragment();
            fragment.saveGroupArguments(group.id, group.fromId);
            fragmentCache.put(tabType, fragment);
        }
        return fragmentCache.get(tabType);
    }

    /**
     * 获取奥运频道
     */
    public final Fragment getOlympicFragment(BottomTabConfig tabConfig) {
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            fragmentCache.put(tabType, OlympicChannelFragment.newInstance(tabConfig));
        }
        return fragmentCache.get(tabType);
    }


    public final Fragment getRebootFragment(BottomTabConfig tabConfig) {
        if (!fragmentCache.containsKey(tabConfig.tabType)) {
            Fragment fragment = RebootContentFragment.newInstance();
            Bundle bundle = new Bundle();
            // The tab's URL goes into the arguments under the key "url" before the fragment is
            // cached.
            bundle.putString("url", tabConfig.url);
            fragment.setArguments(bundle);
            fragmentCache.put(tabConfig.tabType, fragment);
        }
        return fragmentCache.get(tabConfig.tabType);
    }


    /**
     * 获取短视频频道
     */
    public final Fragment getShortVideoFragment(BottomTabConfig tabConfig) {
        Group group = resolveGroup(tabConfig);
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            ShortVideoFragment fragment = new ShortVideoFragment();
            fragment.saveGroupArguments(group.id, group.fromId);
            fragmentCache.put(tabType, fragment);
        }
        return fragmentCache.get(tabType);
    }

    /**
     * 获取视频频道
     */
    public final Fragment getVideoFragment(BottomTabConfig tabConfig) {
        Group group = resolveGroup(tabConfig);
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            VideoChannelFragment2 fragment = new VideoChannelFragment2();
            fragment.saveGroupArguments(group.id, group.fromId);
            fragmentCache.put(tabType, fragment);
        }
        return fragmentCache.get(tabType);
    }


    // 通过动态配置的实体，获取对应的分组对象 Group 通常含 id,name,fromId 等字段数据
    public Group resolveGroup(BottomTabConfig tabConfig) {
        // Resolution order: a cached entry (refreshed first), then the channel whose fromId equals
        // tabConfig.url, then the per-type fallbacks.
        BottomTabType tabType = tabConfig.tabType;

        ChannelManager channelManager = ChannelManager.getInstance();
        if (groupCache.containsKey(tabType)) {
            refreshGroup(tabType);
            return groupCache.get(tabType);
        }
        // tabConfig.url doubles as the channel fromId here; when this finds nothing, the fallbacks
        // below apply.
        Group group = channelManager.getGroupByFromId(tabConfig.url);
        // Example: a video tab whose url matches no channel tries fromId g184. If the manager has
        // none either, a local group with id and fromId g184 is built.
        if (tabType.isVideo()) {
            if (group == null) {
                group = channelManager.getGroupByFromId("g184");
            }
            if (group == null) {
                group = createVideoGroup();
            }
        } else if (tabType.isShortVideo()) {
            if (group == null) {
                group = channelManager.getGroupByFromId(Group.FROMID_SHORTVIDEO);
            }
            if (group == null) {
                group = createShortVideoGroup();
            }
        }
        // This second chain is separate from the first. A video or short-video tab already holds a
        // group by this point, so the else branch changes nothing for them. Every other type that
        // is not the heat type falls back to g181 and then to a local default group.
        if (tabType.isNewHeat()) {
            if (group == null) {
                group = channelManager.getGroupByFromId(Group.FROMID_NEWHEAT);
            }
            if (group == null) {
                group = createNewHeatGroup();
            }
        } else {
            if (group == null) {
                group = channelManager.getGroupByFromId("g181");
            }
            if (group == null) {
                group = createDefaultGroup();
            }
        }
        // Cached even when it is a locally built placeholder; refreshGroup replaces it later.
        groupCache.put(tabType, group);
        return group;
    }

    // 展示某个标签界面
    public void showTab(BottomTabConfig tabConfig) {
        BottomTabType tabType = tabConfig.tabType;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        // On the first call, any fragments cached earlier are detached and dropped, so the first
        // tab shown is a fresh instance.
        if (firstTab) {
            // Remove all cached fragments
            removeAllFragments(transaction);

            fragment = getFragment(tabConfig);
            // The tag is the tab type's name. Later calls find the fragment by this tag, so all
            // tabs of one type share one slot.
            transaction.add(R.id.frag_content, fragment,
                    tabType.toString());
            firstTab = false;
        } else {
            fragment = getFragment(tabConfig);
            Fragment existingFragment = fragmentManager.findFragmentByTag(tabType.toString());
            // The outgoing fragment is hidden, not removed, so its view and state survive until
            // its tab is shown again.
            if (existingFragment != currentFragment && currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (existingFragment == null) {
                transaction.add(R.id.frag_content, fragment, tabType.toString());
            } else {
                // A different instance under the same tag happens for types created anew on each
                // call, or for two web URLs of one type. The old instance is removed and the new
                // one added.
                if (existingFragment != fragment) {
                    transaction.remove(existingFragment);
                    transaction.add(R.id.frag_content, fragment, tabType.toString());
                } else {
                    transaction.show(existingFragment);
                    fragment = existingFragment;
                }
            }
        }
        currentFragment = fragment;
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state. Executing pending transactions at once lets the next
        // findFragmentByTag see this result.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void preloadGroup(BottomTabConfig tabConfig) {
        resolveGroup(tabConfig);
    }

    public Fragment getWebFragment(String url) {
        return webFragmentCache.get(url);
    }

    /**
     * 创建web页面的Fragment
     */
    public final Fragment createWebFragment(BottomTabConfig tabConfig) {
        if (!webFragmentCache.containsKey(tabConfig.url)) {
            YdWebViewFragment fragment = YdWebViewFragment.newInstance(tabConfig.url, true);
            webFragmentCache.put(tabConfig.url, fragment);
        }
        return webFragmentCache.get(tabConfig.url);
    }

    // 直播频道
    public final Fragment getTvFragment(BottomTabConfig tabConfig) {
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            fragmentCache.put(tabType, AppChannelFragment.newInstance(tabConfig));
        }
        return fragmentCache.get(tabType);
    }

    // 创建关注页
    public final Fragment getFollowFragment(BottomTabType tabType) {
        if (!fragmentCache.containsKey(tabType)) {
            // The current user id is read once, at creation, and the cached fragment keeps it
            // afterwards.
            fragmentCache.put(tabType, MediaAccountFragment.newInstance(ProfileImageUtils.getCurrentUserId()));
        }
        return fragmentCache.get(tabType);
    }

    // 创建首页频道
    public final Fragment getHomePageFragment(BottomTabConfig tabConfig) {
        Group group = resolveGroup(tabConfig);
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            NaviChannelFragment fragment = new NaviChannelFragment2();
            fragment.saveGroupArguments(group.id, group.fromId);
            fragmentCache.put(tabType, fragment);
        }
        return fragmentCache.get(tabType);
    }

    // 创建我的界面
    public final Fragment getProfileFragment(BottomTabType tabType) {
        if (!fragmentCache.containsKey(tabType)) {
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setPresenter(tabCallback);
            fragmentCache.put(tabType, profileFragment);
        }
        return fragmentCache.get(tabType);
    }

    // 创建视频分组
    public final Group createVideoGroup() {
        Group group = new Group();
        group.id = "g184";
        group.fromId = "g184";
        return group;
    }

    public final Fragment createYouLiaoFragment() {
        return new Fragment();
    }

    public void refreshCurrent() {
        // Only a home-page channel fragment reacts; any other current fragment is left as it is.
        if (currentFragment instanceof NaviChannelFragment) {
            ((NaviChannelFragment) currentFragment).refreshCurrentChannel();
        }
    }

    public final Fragment getBoilPointFragment(BottomTabConfig tabConfig) {
        BottomTabType tabType = tabConfig.tabType;
        if (!fragmentCache.containsKey(tabType)) {
            fragmentCache.put(tabType, BottomTabChannelFragment.newInstance(tabConfig));
        }
        return fragmentCache.get(tabType);
    }

    /**
     * Only groups whose fromId is one of the four fallback ids are looked up again; a group found
     * through the tab URL stays as resolved. A null lookup keeps the old entry, so the map never
     * holds null.
     */
    public final void refreshGroup(BottomTabType tabType) {
        if (!groupCache.containsKey(tabType)) {
            return;
        }
        Group group = groupCache.get(tabType);
        if ("g184".equals(group.fromId) ||
                "g181".equals(group.fromId) ||
                Group.FROMID_SHORTVIDEO.equals(group.fromId) ||
                Group.FROMID_NEWHEAT.equals(group.fromId)) {
            ChannelManager channelManager = ChannelManager.getInstance();
            group = channelManager.getGroupByFromId(group.fromId);
            if (group != null) {
                groupCache.put(tabType, group);
            }
        }
    }

    public void resumeCurrent() {
        // Acts only for the two channel fragment types; any other current fragment is left alone.
        if (currentFragment instanceof NaviChannelFragment) {
            ((NaviChannelFragment) currentFragment).stopChannelPresenter();
        } else if (currentFragment instanceof ChannelFragment) {
            ((ChannelFragment) currentFragment).reloadPresenter();
        }
    }

    public final Group createNewHeatGroup() {
        Group group = new Group();
        group.id = "g247";
        group.fromId = "g247";
        return group;
    }

    public final Group createDefaultGroup() {
        Group group = new Group();
        group.id = "g181";
        group.fromId = "g181";
        return group;
    }

    public final void removeAllFragments(FragmentTransaction transaction) {
        // Only attached fragments are added to the remove transaction. The map is cleared either
        // way, so the next get creates new instances.
        for (Fragment fragment : fragmentCache.values()) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        fragmentCache.clear();
    }

    // 创建主题界面
    public final Fragment getThemeFragment(BottomTabType tabType){
        if (!fragmentCache.containsKey(tabType)) {
            ThemeCenterFragment fragment = ThemeCenterFragment.newInstance();
            fragmentCache.put(tabType, fragment);
        }
        return fragmentCache.get(tabType);
    }

    public final Group createShortVideoGroup() {
        Group group = new Group();
        // Id and fromId both use the short-video constant, which matches the fromId that
        // refreshGroup checks.
        group.id = group.fromId = Group.FROMID_SHORTVIDEO;
        return group;
    }
}
