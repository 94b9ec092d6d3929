/*
 * Hosts a tabbed pager of comic pages whose page list depends on the page_type argument set by one
 * of three factory methods: 0 gives two fixed tabs, 1 gives two album tabs and stores the album, 2
 * takes a caller-supplied list. onCreateView fixes the order as inflate, bindViews, readArguments,
 * then setupViewPager, which needs both the views and pageData. The pager adapter gets the whole
 * argument Bundle as extras, and the tab strip uses custom text tabs whose bold style follows the
 * selected page. The anonymous listeners reach the fragment's fields through the static getters.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class ComicViewPagerFragment extends ChildFragmentHostFragment {

    /**
     * readArguments appends to this list without clearing it.
     */
    public List<ComicViewPagerData> pageData = new ArrayList<>();

    public SmartTabLayout tabLayout;

    public View rootView;
    public Bundle arguments;

    public ComicPagerAdapter pagerAdapter;

    public YdViewPager viewPager;

    /**
     * Falls back to 0 when no position was passed, as with newInstance.
     */
    public int startPosition;

    public View dividerView;

    public static ComicViewPagerFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("page_type", 0);
        ComicViewPagerFragment fragment = new ComicViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ComicViewPagerFragment newInstanceForAlbum(ComicAlbum album, boolean showDetail) {
        Bundle args = new Bundle();
        args.putInt("page_type", 1);
        // showDetail true starts on the second tab, false on the first.
        args.putInt("position", showDetail ? 1 : 0);
        args.putSerializable("comic_album", album);
        ComicViewPagerFragment fragment = new ComicViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ComicViewPagerFragment newInstanceWithList(
            ArrayList<ComicViewPagerData> dataList, int position) {
        Bundle args = new Bundle();
        args.putInt("page_type", 2);
        args.putSerializable("data_list", dataList);
        args.putInt("position", position);
        ComicViewPagerFragment fragment = new ComicViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ComicPagerAdapter getPagerAdapter(ComicViewPagerFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static SmartTabLayout getTabLayout(ComicViewPagerFragment fragment) {
        return fragment.tabLayout;
    }

    public static View getRootView(ComicViewPagerFragment fragment) {
        return fragment.rootView;
    }

    public static List<ComicViewPagerData> getPageData(ComicViewPagerFragment fragment) {
        return fragment.pageData;
    }

    public static YdViewPager getViewPager(ComicViewPagerFragment fragment) {
        return fragment.viewPager;
    }

    public Fragment getCurrentFragment() {
        return pagerAdapter.getCurrentFragment();
    }

    public final void readArguments() {
        startPosition = arguments.getInt("position", 0);
        int pageType = arguments.getInt("page_type");
        switch (pageType) {
            case 0:
                pageData.add(new ComicViewPagerData("收藏", "收藏", "收藏", null));
                pageData.add(new ComicViewPagerData("历史", "历史", "历史", null));
                break;
            case 1:
                pageData.add(new ComicViewPagerData("详情", "详情", "详情", null));
                pageData.add(new ComicViewPagerData("目录", "目录", "目录", null));
                break;
            // Handles type 2 and any other value; pageData stays empty unless data_list is an
            // ArrayList.
            default:
                if (arguments
                        .getSerializable("data_list") instanceof ArrayList) {
                    pageData.addAll((ArrayList<? extends ComicViewPagerData>) arguments
                            .getSerializable("data_list"));
                }
                break;
        }
    }

    public final void bindViews() {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.indicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        dividerView = rootView.findViewById(R.id.divider_view);
    }


    public final void setupViewPager() {
        int pageType = arguments.getInt("page_type");
        // Only album pages hide the divider.
        if (pageType == 1) {
            dividerView.setVisibility(View.GONE);
        }
        pagerAdapter = new ComicPagerAdapter(getChildFragmentManager(), pageData);
        // The whole Bundle goes to the adapter, so the album or data list reaches the child pages.
        pagerAdapter.setExtras(arguments);
        viewPager.setAdapter(pagerAdapter);

        setupTabs(pageType);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                (((BaseActivity) getActivity())).setSwipeBackEnable(position == 0);
                for (int i = 0; i < getPagerAdapter(ComicViewPagerFragment.this).getCount(); i++) {
                    View placeHolderView = getTabLayout(ComicViewPagerFragment.this).getTabAt(i);
                    if (placeHolderView instanceof TextView) {
                        if (i == position) {
                            ((TextView) placeHolderView).setTypeface(Typeface.defaultFromStyle(
                                    Typeface.BOLD));
                        } else {
                            ((TextView) placeHolderView).setTypeface(Typeface.defaultFromStyle(
                                    Typeface.NORMAL));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A host context that itself listens for page changes is added as a second listener.
        if (getContext() instanceof ViewPager.OnPageChangeListener) {
            viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) getContext());
        }
        // The start page is applied last, after the adapter, tabs and listeners are set up, with
        // smooth scrolling.
        viewPager.setCurrentItem(startPosition, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        arguments = getArguments();
        rootView = inflateView(inflater, container, R.layout.comic_viewpager_fragment);
        bindViews();
        // readArguments must run before setupViewPager because the adapter is built from pageData.
        readArguments();
        setupViewPager();
        return rootView;
    }

    public final void setupTabs(final int pageType) {
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                YdTextView tab = new YdTextView(getRootView(ComicViewPagerFragment.this).getContext());

                tab.setGravity(Gravity.CENTER);
                tab.setText(adapter.getPageTitle(position));
                // Album tabs take their text color from the title_text attribute, and all other
                // types from the comic tab attribute.
                if (pageType == 1) {
                    tab.setTextColorAttr(R.attr.title_text);
                } else {
                    tab.setTextColorAttr(R.attr.comic_view_pager_tab_text_color);
                }
                tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Each tab gets an equal integer share of the screen width and matches the
                // parent's height (-1); for example, a 1080 px screen with 2 pages gives 540 px
                // tabs.
                LinearLayout.LayoutParams params = new LinearLayout
                        .LayoutParams(ScreenUtil
                        .getScreenWidth()
                        / getPageData(ComicViewPagerFragment.this).size(), -1);
                tab.setLayoutParams(params);
                // The initial bold style matches the pager's current item when each tab is
                // created.
                if (position == getViewPager(ComicViewPagerFragment.this).getCurrentItem()) {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return tab;
            }
        });

        // Every position gets the same indicator and divider color.
        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getRootView(ComicViewPagerFragment.this).getContext(), R.color.comic_special);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(getRootView(ComicViewPagerFragment.this).getContext(), R.color.white_f7f7f7);
            }
        });
        tabLayout.setViewPager(viewPager);
    }

}
