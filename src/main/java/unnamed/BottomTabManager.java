/*
 * Holds the list of bottom navigation tabs and answers lookups on it by tab type. The single
 * instance loads its tabs on construction through loadTabs. loadTabs takes the stored list from
 * AppDataManager and replaces it with a built-in default set when it has fewer than three entries.
 * fromCache records which of the two is in use. The lookup methods scan the current list in order
 * and skip null entries.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BottomTabManager {


    /**
     * loadTabs reassigns this to AppDataManager's list, or to a new ArrayList when that list is
     * null. Either way it replaces the list the constructor set.
     */
    public List<BottomTabConfig> tabs;
    // 标识数据是否来自本地
    public boolean fromCache;


    public BottomTabManager() {
        tabs = Collections.synchronizedList(new ArrayList<BottomTabConfig>());
        loadTabs(BottomTabType.HOME_PAGE);
    }

    /**
     * The instance is created on the first access to getInstance, through JVM class initialisation
     * of this holder.
     */
    public static class InstanceHolder {
        public static BottomTabManager instance = new BottomTabManager();
    }

    public static BottomTabManager getInstance() {
        return BottomTabManager.InstanceHolder.instance;
    }

    /**
     * Returns the position of the first tab of that type, or -1 if there is none; the other
     * indexOf methods follow the same pattern.
     */
    public int indexOfBoilPoint() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && tab.tabType == BottomTabType.BOIL_POINT) {
                return i;
            }
        }
        return -1;
    }

    public List<BottomTabConfig> getTabs() {
        return tabs;
    }

    /**
     * Builds the optional middle tab for a type. It returns null for any type without a case here,
     * such as HOME_PAGE, which the constructor passes, and for NOVEL below API 21.
     */
    public static BottomTabConfig createTab(BottomTabType type) {

        BottomTabConfig boilPoint = null;
        switch (type) {
            case NOVEL:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boilPoint = new BottomTabConfig();
                    boilPoint.setUrl("g246");
                    boilPoint.setTabType(BottomTabType.NOVEL);
                    boilPoint.setIdentifier("小说");
                    boilPoint.setLinkType("group");
                }
                break;

            case THEME:
                boilPoint = new BottomTabConfig();
                boilPoint.setUrl("http://m.portal.example/hybrid/app/topic");
                boilPoint.setTabType(BottomTabType.THEME);
                boilPoint.setIdentifier("发现");
                boilPoint.setLinkType("url");
                break;

            case REBOOT:
                boilPoint = new BottomTabConfig();
                boilPoint.setUrl("http://m.portal.example/hybrid/main/reboot_index");
                boilPoint.setTabType(BottomTabType.REBOOT);
                boilPoint.setIdentifier("发现");
                boilPoint.setLinkType("url");
                break;

            case FM:
                boilPoint = new BottomTabConfig();
                boilPoint.setUrl("t19189");
                boilPoint.setTabType(BottomTabType.FM);
                boilPoint.setIdentifier("音频");
                boilPoint.setLinkType("channel");
                break;
        }

        return boilPoint;
    }

    public final void initTabs(BottomTabType type) {
        BottomTabConfig boilPoint;
        // Rebuilds only when the list is missing or has fewer than three tabs; a list of three or
        // more is kept as loaded.
        if (tabs == null || tabs.isEmpty() || tabs.size() < 3) {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }

            if (!tabs.isEmpty()) {
                tabs.clear();
            }

            // Marks the list as the default set, so isFromCache reports false after a rebuild.
            fromCache = false;

            //首页
            BottomTabConfig home_page_tab = new BottomTabConfig();
            home_page_tab.setUrl("g181");
            home_page_tab.setTabType(BottomTabType.HOME_PAGE);
            home_page_tab.setIdentifier("首页");
            home_page_tab.setLinkType("group");

            //热点
            BottomTabConfig new_heat_tab = new BottomTabConfig();
            new_heat_tab.setUrl("g247");
            new_heat_tab.setTabType(BottomTabType.NEW_HEAT);
            new_heat_tab.setIdentifier("热点");
            new_heat_tab.setLinkType("group");

            BottomTabConfig profile_tab = new BottomTabConfig();
            profile_tab.setUrl("g401");
            profile_tab.setTabType(BottomTabType.PROFILE);
            profile_tab.setIdentifier("我的");
            profile_tab.setLinkType("mine");

            boilPoint = createTab(type);

            //视频
            BottomTabConfig video_tab = new BottomTabConfig();
            video_tab.setUrl("g184");
            video_tab.setTabType(BottomTabType.VIDEO);
            video_tab.setIdentifier("视频");
            video_tab.setLinkType("group");
            // Tab order is home, hot, the optional tab from createTab, video, then profile. For
            // example, FM gives five tabs with FM at index 2, and HOME_PAGE gives four.
            tabs.add(home_page_tab);
            tabs.add(new_heat_tab);
            if(boilPoint != null){
                tabs.add(boilPoint);
            }
            tabs.add(video_tab);
            tabs.add(profile_tab);
        }
    }

    /**
     * fromCache is set before initTabs, so it stays true only when the stored list is kept.
     */
    public void loadTabs(BottomTabType type) {
        tabs = AppDataManager.getInstance().getTabList();
        fromCache = true;
        initTabs(type);
    }

    public int indexOfShortVideo(){
        int size = tabs.size();
        for(int i = 0; i < size; i++){
            BottomTabConfig tab = tabs.get(i);
            if(tab != null && tab.tabType == BottomTabType.SHORT_VIDEO){
                return i;
            }
        }
        return -1;
    }

    public int indexOfVideo() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && tab.tabType == BottomTabType.VIDEO) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFromCache(){
        return fromCache;
    }

    public boolean hasFollowTab(){
        int size = tabs.size();
        for(int i = 0; i < size; i++){
            BottomTabConfig tab = tabs.get(i);
            if(tab != null && tab.tabType.isFollow()){
                return true;
            }
        }
        return false;
    }

    public boolean hasThemeTab(){
        int size = tabs.size();
        for(int i = 0; i < size; i++){
            BottomTabConfig tab = tabs.get(i);
            if(tab != null && tab.tabType.isTheme()){
                return true;
            }
        }
        return false;
    }

    public boolean containsTab(BottomTabType type){
        final int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && tab.tabType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null type returns null at once. Otherwise the result is the first tab whose type matches
     * by identity.
     */
    public BottomTabConfig getTab(BottomTabType type) {

        if (type == null) {
            return null;
        }

        final int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && type == tab.tabType) {
                return tab;
            }
        }
        return null;
    }

    public int indexOfFm() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && tab.tabType == BottomTabType.FM) {
                return i;
            }
        }
        return -1;
    }
    
    public int indexOfNewHeat(){
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabConfig tab = tabs.get(i);
            if (tab != null && tab.tabType == BottomTabType.NEW_HEAT) {
                return i;
            }
        }
        return -1;
    }

    public int getTabCount() {
        // Returns 0 when the list is null.
        return tabs == null ? 0 : tabs.size();
    }
}
