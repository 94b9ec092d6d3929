/*
 * Hosts a tabbed ViewPager whose pages depend on the "page_type" argument: three audio pages, two
 * album pages, or one rank-list page per result loaded from LeaderboardRepository. onCreateView
 * reads the arguments and inflates the layout, then calls findViews, initPages and setupViewPager
 * in that order, because each uses views or pages set up by the one before. Tabs are styled bold
 * at 17dp when selected and normal at 16dp otherwise, both when built and on each page change.
 * With no pages an empty view is shown, and tapping it repeats page setup. EmptyBaseEvent events
 * rebuild the tabs.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.PagerAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XimaPagerFragment extends ChildFragmentHostFragment {
    public Bundle bundle;
    public PagerAdapter pagerAdapter;
    /**
     * Shared by the adapter, the tab width calculation and the empty-state check. initPages only
     * appends to it and never clears it.
     */
    public List<PagerAdapter.PageData> pages = new ArrayList<>();
    public YdViewPager viewPager;
    public SmartTabLayout tabLayout;
    public View rootView;
    public MediaReportElement reportElement;
    public ImageView shadowView;
    public EmptyRefreshView emptyView;

    /**
     * The arguments are read for "page_type", "position" and "media_report_element". Without
     * arguments, onCreateView falls back to the parent's view.
     */
    public static XimaPagerFragment newInstance(Bundle bundle) {
        XimaPagerFragment indicatorViewPagerFragment = new XimaPagerFragment();
        indicatorViewPagerFragment.setArguments(bundle);
        return indicatorViewPagerFragment;
    }

    /**
     * The leaderboard is the only type that fills pages asynchronously and the only one that shows
     * the shadow. A page_type matching none of the three leaves pages empty without updating the
     * empty view.
     */
    public final void initPages() {
        shadowView.setVisibility(View.INVISIBLE);
        if (bundle.getInt("page_type") == XimaRouterActivity.PageType.MY_AUDIO_PAGER.ordinal()) {
            pages.add(PagerAdapter.PageData.AUDIO_FAVORITE);
            pages.add(PagerAdapter.PageData.AUDIO_PAID);
            pages.add(PagerAdapter.PageData.AUDIO_HISTORY);
            updateEmptyState();

        } else if (bundle.getInt("page_type") == XimaRouterActivity.PageType.AUDIO_LEADERBOARD.ordinal()) {
            // The callback can arrive after setupViewPager. It appends one RANK_LIST entry per
            // result, so three results give three rank tabs. If the adapter already exists, it
            // gets the new list, the tabs are rebuilt and the pager jumps to the requested
            // position.
            LeaderboardRepository.getInstance().loadRanks(new LeaderboardRepository.XimaRankCallback() {
                @Override
                public void onResult(List<XimaRankData.Result> result) {
                    for (int index = 0, length = result.size(); index < length; index++) {
                        pages.add(PagerAdapter.PageData.RANK_LIST);
                    }
                    if (pagerAdapter != null) {
                        pagerAdapter.updatePages(pages);
                        setupTabs();
                        viewPager.setCurrentItem(bundle.getInt("position"), true);
                    }
                    // Checked because updateEmptyState calls getString, which needs the fragment
                    // attached to its host.
                    if (isAdded()) {
                        updateEmptyState();
                    }
                }
            });
            // Shown at once, before the callback delivers any ranks.
            shadowView.setVisibility(View.VISIBLE);

        } else if (bundle.getInt("page_type") == XimaRouterActivity.PageType.ALBUM_DETAIL.ordinal()) {
            pages.add(PagerAdapter.PageData.ALBUM_DETAIL);
            pages.add(PagerAdapter.PageData.ALBUM_LIST);
            updateEmptyState();
        }
    }

    public final void setupTabs() {
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, android.support.v4.view.PagerAdapter adapter) {
                YdTextView textView = new YdTextView(rootView.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(adapter.getPageTitle(position));
                // The first styling follows the "position" argument rather than the pager's
                // current item.
                if (bundle.getInt("position") == position) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColorAttr(R.attr.title_text);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);

                } else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColorAttr(R.attr.summary_text);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                }
                // Each tab gets an equal share of the screen width: three pages on a 1080 px
                // screen give 360 px each, and integer division drops any remainder.
                textView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth() / pages.size()), ViewGroup.LayoutParams.MATCH_PARENT));
                // Also bolds the pager's current item, which can differ from the position
                // argument, because setupViewPager builds the tabs before setCurrentItem.
                if (position == viewPager.getCurrentItem()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return textView;
            }
        });
        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(final int position) {
                // The indicator is always red and the divider white, whatever the position.
                return ContextCompat.getColor(rootView.getContext(), R.color.red_fc4246);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(rootView.getContext(), R.color.white_ffffff);
            }
        });
        // Called after the tab provider and colorizer above are set.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Must run before initPages, which uses shadowView and, through updateEmptyState, emptyView.
     * Tapping the empty view runs page setup again and builds a new adapter.
     */
    public final void findViews() {
        tabLayout = rootView.findViewById(R.id.indicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        shadowView = rootView.findViewById(R.id.shadow);
        emptyView = rootView.findViewById(R.id.errorLayout);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPages();
                setupViewPager();
            }
        });
    }

    public final void setupViewPager() {
        // Each call builds a new adapter over the same shared pages list.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), pages, reportElement);
        viewPager.setAdapter(pagerAdapter);
        setupTabs();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((BaseActivity) getActivity()).setSwipeBackEnable(position == 0);

                // After swipe-back is limited to the first page, each TextView tab is restyled:
                // the selected one bold at 17dp with title_text, the rest normal at 16dp with
                // summary_text. The casts rely on setupTabs creating YdTextView tabs.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    View view = tabLayout.getTabAt(i);
                    if (view instanceof TextView) {
                        if (i == position) {
                            ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            ((YdTextView) view).setTextColorAttr(R.attr.title_text);
                            ((YdTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                        } else {
                            ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            ((YdTextView) view).setTextColorAttr(R.attr.summary_text);
                            ((YdTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Jumps to the requested tab with smooth scrolling. An offscreen limit of 2 keeps up to
        // two pages on each side of the current page alive.
        viewPager.setCurrentItem(bundle.getInt("position"), true);
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * An empty list shows a message that depends on network availability (no content or no
     * network) with the empty image. Otherwise the view is made INVISIBLE, so it keeps its layout
     * space.
     */
    public final void updateEmptyState() {
        if (pages.isEmpty()) {
            if (ConnectivityUtil.isNetworkAvailable()) {
                emptyView.setErrorStr(getString(R.string.no_content_default));
            } else {
                emptyView.setErrorStr(getString(R.string.refresh_no_network));
            }
            emptyView.setErrorImg(R.drawable.empty_message);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guarded because onCreateView can run again on the same instance when its view is
        // recreated, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = getArguments();
        // Without arguments none of the views are found or set up, so the parent's view is
        // returned instead.
        if (bundle == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        reportElement = (MediaReportElement) bundle.getSerializable("media_report_element");
        rootView = inflateView(inflater, container, R.layout.fragment_viewpager);

        findViews();
        initPages();
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            setupTabs();
        }
    }
}
