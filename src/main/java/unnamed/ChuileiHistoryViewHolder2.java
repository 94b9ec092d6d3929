/*
 * RecyclerView row for a play-history card: a tab strip over a pager, shown only while any play
 * history exists. The single pageData list is shared with the pager adapter, so refreshPageData
 * changes what the adapter sees. onAttach re-reads history, shows or collapses the row, pushes
 * pages into the adapter and refreshes the current page. The constructor fills pageData before
 * initViews so the adapter starts with the right pages.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryHorizontalCard;
import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryPagerAdapter;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class ChuileiHistoryViewHolder2 extends RecyclerView.ViewHolder
        implements NaviProfileChuileiHistoryPagerAdapter.PageDataSource {

    public YdViewPager viewPager;
    public SmartTabLayout tabLayout;

    /**
     * This same list instance is handed to the pager adapter in initViews; it is cleared and
     * refilled in place, never replaced.
     */
    public final List<NaviProfileChuileiHistoryPagerAdapter.PageData> pageData = new ArrayList<>();

    public ChuileiHistoryViewHolder2(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_chuilei_history_card, parent, false));
        refreshPageData();
        initViews(itemView);
    }

    /**
     * Rebuilds pageData from the play-history manager: one audio page when any history exists,
     * none otherwise.
     */
    public final void refreshPageData() {
        pageData.clear();

        if (!ListUtils.isNullOrEmpty(PlayHistoryManager.getInstance().getPlayHistories())) {
            pageData.add(NaviProfileChuileiHistoryPagerAdapter.PageData.XIMA_AUDIO);
        }
    }

    /**
     * GONE alone would keep the old layout params, so width and height are zeroed as well and the
     * list reserves no space for a hidden row. Showing restores wrap-content height and full
     * width.
     */
    public final void setCardVisible(boolean visible) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Runs when the row is attached; with no history it only collapses the row and stops.
     */
    public void onAttach() {
        refreshPageData();
        setCardVisible(!pageData.isEmpty());

        if (pageData.isEmpty()) {
            return;
        }

        NaviProfileChuileiHistoryHorizontalCard currentCard = null;
        if (viewPager.getAdapter() instanceof NaviProfileChuileiHistoryPagerAdapter) {
            ((NaviProfileChuileiHistoryPagerAdapter) viewPager.getAdapter()).updatePages(pageData);
            currentCard = ((NaviProfileChuileiHistoryPagerAdapter) viewPager.getAdapter()).getCurrentCard();
            // Rebinding after updatePages rebuilds the tabs for the new page set.
            tabLayout.setViewPager(viewPager);
        }

        // currentCard stays null if the adapter is another type or reports no current card, and
        // then nothing is refreshed.
        if (currentCard != null) {
            currentCard.refreshItems();
        }
    }

    public final void initViews(View rootView) {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tab);
        viewPager = (YdViewPager) rootView.findViewById(R.id.viewpager);

        final NaviProfileChuileiHistoryPagerAdapter pagerAdapter =
                new NaviProfileChuileiHistoryPagerAdapter(rootView.getContext(), this, pageData);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild cards.
        viewPager.setOffscreenPageLimit(2);
        // With touch disabled, swipes on the pager do not change the page.
        viewPager.setEnableTouch(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Walks every tab, bolds only the selected one and resets the rest to normal; tabs
                // that are not TextViews are skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    View tabView = tabLayout.getTabAt(i);
                    if (tabView instanceof TextView) {
                        if (i == position) {
                            ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        tabLayout.setCustomTabView((container, position, adapter) -> {
            YdTextView textView = new YdTextView(rootView.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(adapter.getPageTitle(position));
            textView.setTextColorAttr(R.attr.selector_profile_chuilei_card_tab_strip_text_color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The first tab gets no left padding, so it starts flush with the strip's left edge;
            // the others get 14dp on each side, and every tab gets 15dp above and below.
            textView.setPadding(
                    (position == 0 ? 0 : ScreenUtil.dip2px(14f)),
                    ScreenUtil.dip2px(15f),
                    ScreenUtil.dip2px(14f),
                    ScreenUtil.dip2px(15f));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp);
            // Bolds the tab built for the page that is already selected, since onPageSelected only
            // fires on later changes.
            if (position == viewPager.getCurrentItem()) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            return textView;
        });
        // A zero indicator width leaves the selected tab marked only by its bold text.
        tabLayout.getTabStrip().setIndicatorWidth(0);
        tabLayout.setViewPager(viewPager);
    }
}
