/*
 * Builds and caches the home screen's tab list, maps tab names to tab ids, and creates the
 * fragment shown for a tab id. The list is built once by `getTabs`, which already runs during
 * class initialization through `tabCount`. Whether the listen tab is present therefore depends on
 * `PluginRely.enableVoice()` at that moment. The ids 0, 1, -1, 2 and 3 assigned in `getTabs` are
 * the keys that `createFragment`, `getTabIndexByName` and the `isXxxTab` checks use; they are not
 * list positions.
 */
package app.tab;

import android.os.Bundle;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab配置类，管理主页Tab栏的图标、标题、URL等配置
 */
public class TabConfig {

    // Tab项配置类
    public static class TabItem implements Serializable {
        /**
         * Used as the switch key in `createFragment`; the listen tab has -1 and the rest follow
         * display order without it.
         */
        public int tabId;           // Tab ID
        public int normalIcon;      // 普通状态图标
        public int selectedIcon;   // 选中状态图标
        public int titleResId;      // 标题资源ID
        /**
         * Left null for the listen, cartoon and mine tabs; the bookshelf and bookstore tabs both
         * hold `URL.URL_ONLINE_HOMEPAGE`.
         */
        public String url;          // Tab对应的URL
        public String buttonTag;    // 按钮Tag

    }

    // Tab列表
    public static List<TabItem> tabs;

    // Tab总数
    public static int tabCount = getTabs().size();

    // 当前选中的Tab
    public static int currentTab = -1;

    /**
     * Returns the cached list when present; otherwise it appends the tabs in display order. With
     * voice enabled, the cartoon tab sits at position 3 but keeps id 2, so from the listen tab
     * onward position and id differ.
     */
    public static List<TabItem> getTabs() {
        if (null != tabs) {
            return tabs;
        } else {
            tabs = new ArrayList<>();
        }
        TabItem item = new TabItem();
        item.tabId = 0;
        item.normalIcon = R.drawable.main_tab_icon_shelf_n_new;
        item.selectedIcon = R.drawable.main_tab_icon_shelf_p_new;
        item.titleResId = R.string.tab_bookshelf;
        item.url = URL.URL_ONLINE_HOMEPAGE;
        item.buttonTag = "bookshelf_button";
        tabs.add(item);

        item = new TabItem();
        item.tabId = 1;
        item.normalIcon = R.drawable.main_tab_icon_store_n_new;
        item.selectedIcon = R.drawable.main_tab_icon_store_p_new;
        item.titleResId = R.string.tab_bookstore;
        item.url = URL.URL_ONLINE_HOMEPAGE;
        item.buttonTag = "bookstore_button";
        tabs.add(item);

        //听书tab
        if (PluginRely.enableVoice()) {
            // Added only if voice is enabled when the list is built; its id -1 is what
            // `createFragment` and `getTabIndexByName` use for it.
            item = new TabItem();
            item.tabId = -1;
            item.normalIcon = R.drawable.main_tab_icon_voice_n_new;
            item.selectedIcon = R.drawable.main_tab_icon_voice_p_new;
            item.titleResId = R.string.tab_listenbook;
            item.buttonTag = "listenbook_button";
            tabs.add(item);
        }
        //漫画tab
        item = new TabItem();
        item.tabId = 2;
        item.normalIcon = R.drawable.main_tab_icon_cartoon_n_new;
        item.selectedIcon = R.drawable.main_tab_icon_cartoon_p_new;
        item.titleResId = R.string.tab_cartoon;
        item.buttonTag = "cartoon_button";
        tabs.add(item);

        item = new TabItem();
        item.tabId = 3;
        item.normalIcon = R.drawable.main_tab_icon_mine_n_new;
        item.selectedIcon = R.drawable.main_tab_icon_mine_p_new;
        item.titleResId = R.string.tab_me;
        item.buttonTag = "mine_button";
        tabs.add(item);

        return tabs;
    }

    public static boolean isBookshelfTab() {
        return currentTab == 0;
    }

    public static boolean isBookstoreTab() {
        return currentTab == 1;
    }

    public static boolean isMineTab() {
        return currentTab == 3;
    }

    /**
     * Switches on a tab id as assigned in `getTabs`. Ids -1 and 2 first try a plugin fragment
     * keyed by the channel URL, and fall back to a `WebFragment` with the same bundle. Any id
     * other than 0, 1, -1 and 2, including 3, returns a `MineHostFragment` at once and skips the
     * plugin replacement step below.
     */
    public static BaseFragment createFragment(int index) {
        BaseFragment fragment;
        
        switch (index) {
            case 0:
                fragment = new BookShelfFragment();
                break;
            case -1:
                // Channel URL before `buildChannelBundle` processes it: `URL_CHANNEL_LISTEN_BOOK`
                // followed by "&style=1".
                String url = URL.URL_CHANNEL_LISTEN_BOOK + "&style=1";
                String name = APP.getResources().getString(R.string.tab_listenbook);
                Bundle bundle = buildChannelBundle(url, name);
                
                fragment = PluginLauncher.createPluginFragment(url, bundle);
                if (fragment == null) {
                    fragment = WebFragment.newInstance(bundle);
                }
                break;
            case 2:
                url = URL.URL_CHANNEL_CARTOON + "&style=1";
                name = APP.getResources().getString(R.string.tab_cartoon);
                bundle = buildChannelBundle(url, name);
                
                fragment = PluginLauncher.createPluginFragment(url, bundle);
                if (fragment == null) {
                    fragment = WebFragment.newInstance(bundle);
                }
                break;
            case 1:
                fragment = new BookLibraryFragment();
                break;
            default:
                return new MineHostFragment();
        }

        // 对fragment进行插件创建
        String fragmentClassName = PluginLauncher.toPluginUrl(fragment.getClass().getName());
        // Second plugin lookup, keyed by the chosen fragment's class name converted with
        // `toPluginUrl` and given that fragment's arguments. A non-null result replaces the
        // fragment; otherwise the built-in one is returned.
        BaseFragment replacement = PluginLauncher.createPluginFragment(fragmentClassName, fragment.getArguments());
        if (replacement != null) {
            fragment = replacement;
        }

        return fragment;
    }



    /**
     * 构建Web页面需要的Bundle参数
     */
    public static Bundle buildChannelBundle(String url, String channelName) {
        // Every channel gets the same display flags; only `channelName` and `url` vary between
        // calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", true);
        bundle.putBoolean("isShow", true);
        bundle.putBoolean("isShowTitlebar", true);
        bundle.putBoolean("isShowBackground", true);
        bundle.putBoolean("isHomePage", true);
        bundle.putString("channelName", channelName);
        bundle.putBoolean("loadDataOnVisible", true);
        // The URL goes through `URL.appendURLParam` first and then gets "&pca=channel-visit". The
        // cartoon tab thus loads `appendURLParam(URL_CHANNEL_CARTOON + "&style=1")` +
        // "&pca=channel-visit".
        String targetUrl = URL.appendURLParam(url) + "&pca=channel-visit";
        bundle.putString("url", targetUrl);
        return bundle;
    }

    /**
     * 根据Tab名称获取索引
     */
    public static int getTabIndexByName(String tabName) {
        // Also guards the String switch below, which would throw `NullPointerException` on null.
        // Empty and null both fall back to 0, the bookshelf id.
        if (TextUtils.isEmpty(tabName)) {
            return 0;
        }

        int tabIndex = 0;
        // Returns tab ids rather than positions: "voice" gives -1 and "cartoon" 2 even when the
        // listen tab exists. Any unknown name gives 0.
        switch (tabName) {
            case "bookstore":
                tabIndex = 1;
                break;
            case "voice":
                tabIndex = -1;
                break;
            case "cartoon":
                tabIndex = 2;
                break;
            case "mine":
                tabIndex = 3;
                break;
            case "bookshelf":
            default:
                tabIndex = 0;
                break;
        }
        return tabIndex;
    }
}
