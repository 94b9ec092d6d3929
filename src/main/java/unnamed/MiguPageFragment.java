/*
 * Hosts a two-tab ViewPager of child fragments for the favorite or history page, choosing the page
 * list from the "page_type" argument. onCreateView drives setup in order: find views, build the
 * page list, attach the adapter, then set up tabs before selecting the "position" page. Tab
 * styling follows the pager's current item, bold 17dp for the selected tab and normal 16dp for the
 * others, and it is re-applied on every page selection. The fragment registers on EventBus while
 * it exists, and an EmptyBaseEvent rebuilds the tabs.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguPagerAdapter;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 咪咕FragmentViewpager切换
 * */
public class MiguPageFragment extends ChildFragmentHostFragment {
    public SmartTabLayout tabLayout;
    public ImageView shadowView;
    public EmptyRefreshView errorLayout;
    public View rootView;
    public YdViewPager viewPager;
    public MiguPagerAdapter pagerAdapter;

    public Bundle arguments;
    /**
     * The source of page entries for the adapter and of the tab count used to split the screen
     * width.
     */
    public List<MiguPagerAdapter.PageData> pageDataList = new ArrayList<>();

    public final void initPageData() {
        // Cleared first so that a second call, as on a recreated view, does not add the pages
        // twice.
        pageDataList.clear();
        // The favorite and history page types add the same two pages in the same order. Any other
        // page_type value leaves the list empty.
        if (arguments.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            pageDataList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            pageDataList.add(MiguPagerAdapter.PageData.MOVIE);
        } else if (arguments.getInt("page_type") == MiguManagerActivity.PageType.HISTORY_PAGE.ordinal()) {
            pageDataList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            pageDataList.add(MiguPagerAdapter.PageData.MOVIE);
        }
    }

    //Tab设置
    public final void setupTabs() {
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                YdTextView textView = new YdTextView(rootView.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(adapter.getPageTitle(position));
                updateTabStyle(position, textView);
                // Each tab is given an equal share of the screen width: a 1080 px screen with two
                // pages gives 540 px tabs.
                textView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / pageDataList.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                return textView;
            }
        });
        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(rootView.getContext(), R.color.red_fc4246);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(rootView.getContext(), R.color.white_ffffff);
            }
        });
        // Runs after setCustomTabView and setCustomTabColorizer, so the tabs built from the pager
        // use the custom view and colors.
        tabLayout.setViewPager(viewPager);
    }

    public final void findViews() {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.indicator);

        viewPager = (YdViewPager) rootView.findViewById(R.id.viewPager);
        shadowView = (ImageView) rootView.findViewById(R.id.shadow);
        // The shadow and the error layout both start hidden, and nothing else here makes them
        // visible again.
        shadowView.setVisibility(View.GONE);
        errorLayout = (EmptyRefreshView) rootView.findViewById(R.id.errorLayout);
        errorLayout.setVisibility(View.GONE);
    }

    public final void setupViewPager() {
        // The child fragment manager keeps the page fragments owned by this fragment instead of by
        // the activity.
        pagerAdapter = new MiguPagerAdapter(getChildFragmentManager(), pageDataList, arguments);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built while the current item is still 0, so tab 0 is styled as selected at
        // first.
        setupTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                ((BaseActivity) getActivity()).setSwipeBackEnable(i == 0);
                // Every tab is restyled, not just the new and old ones, because updateTabStyle
                // decides by comparing each position with the current item.
                for (int j = 0; j < pagerAdapter.getCount(); j++) {
                    View v = tabLayout.getTabAt(j);
                    if (v instanceof TextView) {
                        updateTabStyle(j, (YdTextView) v);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The listener is added before this call, so jumping to a nonzero position fires
        // onPageSelected and restyles the tabs built for item 0.
        viewPager.setCurrentItem(arguments.getInt("position"));
    }

    public final void updateTabStyle(int position, YdTextView textView) {
        if (position == viewPager.getCurrentItem()) {
            textView.setTypeface(Typeface
                    .defaultFromStyle(Typeface.BOLD));
            textView.setTextColorAttr(R.attr.title_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            textView.setTypeface(Typeface
                    .defaultFromStyle(Typeface.NORMAL));
            textView.setTextColorAttr(R.attr.summary_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    public static MiguPageFragment newInstance(Bundle arguments) {
        MiguPageFragment fragment = new MiguPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check stops a second register call when the view is created again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        arguments = getArguments();
        // Without arguments, the fragment falls back to the parent view and none of the views, the
        // pager or the page list are set up.
        if (arguments == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflateView(inflater, container, R.layout.fragment_viewpager);
        findViews();
        initPageData();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView. It runs in onDestroy rather than when the view
        // is destroyed, so registration lasts for the fragment's whole life.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        if (baseEvent instanceof EmptyBaseEvent) {
            // Re-applies the tab provider and colorizer and calls setViewPager again, rebuilding
            // the tab views from the current adapter.
            setupTabs();
        }
    }
}
