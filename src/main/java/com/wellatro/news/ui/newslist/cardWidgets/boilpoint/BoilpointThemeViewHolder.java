/*
 * View holder for a themed hot-point card: a scrollable tab strip above a custom view pager, with
 * one page per theme title. bind builds a VideoCommentFragment for each hot-point card and feeds
 * the titles and cards to a pager adapter backed by the activity's fragment manager. It then swaps
 * in a fresh page-change listener and rebuilds the tab views. A static set of shown titles is
 * shared by every instance and decides which theme views are logged as a first show. A night-mode
 * receiver registered in the constructor refreshes the tab backgrounds and the theme icon when its
 * broadcast arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdvertisementCardDelegate;
import unnamed.CodeEvent;
import unnamed.HotpointPagerAdapter;
import unnamed.LogUtils3;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.NewsListCardPresenter;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;
import unnamed.VideoCommentFragment;

public class BoilpointThemeViewHolder<Card extends HotpointLargeCard> extends BaseItemViewHolderWithExtraData<Card, NewsListCardPresenter<Card>> {
    public final TabLayout tabLayout;
    public final YdBoliVIewPager viewPager;
    public HotpointPagerAdapter adapter;
    /**
     * Static, so it lasts across holders and binds. A title seen by any holder is never logged as
     * a first show again while the set lives.
     */
    public static Set<String> shownThemes = new HashSet<>();
    public List<VideoCommentFragment> themeItems = new ArrayList<>();
    public final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds every tab's custom view so the title backgrounds pick up the current mode.
            // It reads the bound item, so it relies on bind having run.
            updateTitles(BoilpointThemeViewHolder.this, item.mTitleList);
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            themeIcon.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boil_theme_icon_nt : R.drawable.boil_theme_icon));
        }
    };
    public YdImageView themeIcon;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static YdBoliVIewPager getViewPager(BoilpointThemeViewHolder holder) {
        return holder.viewPager;
    }

    public static boolean isFirstShow(String key) {
        // Not a pure query: like markShown, it records the key, so a second call with the same key
        // returns false.
        return markShown(key);
    }

    /**
     * Returns true only the first time a key is seen. For example, "A" followed by "A" gives true,
     * then false.
     */
    public static boolean markShown(String key) {
        if (shownThemes.contains(key)) {
            return false;
        }
        shownThemes.add(key);
        return true;
    }

    public View getCurrentView() {
        // Any failure while reaching the primary fragment's video layout, such as there being no
        // primary fragment yet, is logged and reported as null.
        try {
            View video = adapter.getPrimaryFragment().getVideoLayout();
            return video;
        } catch (Exception e) {
            LogUtils3.printStackTrace(e);
            return null;
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public List<String> getTitleList() {

        if (adapter != null && adapter.pageTitles != null) {
            return adapter.pageTitles;
        }
        return null;
    }

    public YdViewPager getPagerView() {
        return viewPager;
    }

    public BoilpointThemeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_boilpoint_theme, new NewsListCardPresenter<Card>());
        tabLayout = (TabLayout) itemView.findViewById(R.id.boiling_tabs);
        viewPager = (YdBoliVIewPager) itemView.findViewById(R.id.boiling_vp);
        themeIcon = (YdImageView) itemView.findViewById(R.id.boiling_icon);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        themeIcon.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boil_theme_icon_nt : R.drawable.boil_theme_icon));

        // The holder's context is cast to FragmentActivity because the pager adapter needs its
        // support fragment manager. Any other kind of context throws ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        adapter = new HotpointPagerAdapter(fragmentActivity.getSupportFragmentManager());
        registerThemeReceiver();
    }

    public void registerThemeReceiver() {
        NightModeBroadcasts.registerNightModeReceiver(getContext(), themeReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static void updateTitles(BoilpointThemeViewHolder holder, List<String> titles) {
        holder.setupTabs(titles);
    }

    public void setTabVisibility(int visibility) {
        this.tabLayout.setVisibility(visibility);
    }

    @Override
    public void bind(final Card item, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
        String tag = BoilpointThemeViewHolder.class.getSimpleName();

        if (item != null && item.mTitleList != null && item.mHotPointCardList != null) {
            // Fragments are rebuilt from scratch on each bind. Titles are read by card index, so
            // the title list needs at least as many entries as the card list.
            themeItems.clear();
            for (int i = 0; i < item.mHotPointCardList.size(); i++) {
                VideoCommentFragment fragment = VideoCommentFragment.newInstance(item.mTitleList.get(i), item.mHotPointCardList.get(i));
                fragment.setViewPager(viewPager);
                fragment.setPosition(i);
                themeItems.add(fragment);
            }
        }

        adapter.setup(getContext(), item.mTitleList, item.mHotPointCardList, RefreshData.emptyData(tag), viewPager);
        // The listener from an earlier bind is removed first. Without this, every rebind would add
        // another listener, and each page change would post and log once per past bind.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BoilpointThemeViewHolder.getViewPager(BoilpointThemeViewHolder.this).updatePageHeight(position);

                EventBus.getDefault().post(new CodeEvent(position));
                // The bounds check keeps a position past the end of the title list from being
                // logged. The 6002 event is sent on every selection; the 29 event is sent only for
                // a title's first show.
                if (item.mTitleList != null && position < item.mTitleList.size()) {
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(6002);
                    eventBuilder.setSourcePage(6048);
                    eventBuilder.addParam("theme", item.mTitleList.get(position));
                    eventBuilder.send();
                    /** 第一次显示统计*/
                    if (BoilpointThemeViewHolder.isFirstShow(item.mTitleList.get(position))) {
                        StatisticsEvent.EventBuilder eventBuilder1 = new StatisticsEvent.EventBuilder(29);
                        eventBuilder1.setSourcePage(6048);
                        eventBuilder1.addParam("theme", item.mTitleList.get(position));
                        eventBuilder1.send();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The adapter is attached after the listener and before setupTabs, because the tabs are
        // created from the pager adapter's pages.
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.updatePageHeight(0);

        // The first page's first show is logged here directly. It uses the same static set as
        // onPageSelected, so each title counts once.
        if (BoilpointThemeViewHolder.markShown(item.mTitleList.get(0))) {
            StatisticsEvent.EventBuilder eventBuilder1 = new StatisticsEvent.EventBuilder(29);
            eventBuilder1.setSourcePage(6048);
            eventBuilder1.addParam("theme", item.mTitleList.get(0));
            eventBuilder1.send();
        }

        this.setupTabs(item.mTitleList);
    }

    public final void setupTabs(List<String> titles) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page. getTabAt can still return null when
        // there are fewer pages than titles, and the null check below skips that case.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The row is inflated against the tab layout to get its layout params but is not
            // attached. Only its inner linear view becomes the tab's custom view.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.boiling_tab_text_item, tabLayout, false);
            View linearLayout = item.findViewById(R.id.linear);
            TextView textView = (TextView) linearLayout.findViewById(R.id.text);
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();

            textView.setBackground(ResourceUtil.getDrawable(isNightMode ? R.drawable.boiling_tablayout_background_nt : R.drawable.boiling_tablayout_background));
            textView.setText(titles.get(i));
            if (tab != null) tab.setCustomView(linearLayout);
        }
    }

}
