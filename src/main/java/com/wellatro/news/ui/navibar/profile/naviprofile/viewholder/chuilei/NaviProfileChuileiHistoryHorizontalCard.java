/*
 * Shows one history page type as a horizontal list. initView inflates the layout and sets a
 * horizontal LinearLayoutManager with 15dp item spacing. setType stores the page type and installs
 * a new HistoryAdapter, and refreshItems rebuilds that adapter's items for the type. setType must
 * come before refreshItems, because refreshItems switches on pageType and a null enum throws. Only
 * XIMA_AUDIO loads data, from PlayHistoryManager; every other type gets an empty list.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChuileiItem;
import unnamed.HistoryAdapter;
import unnamed.ItemSpacingDecoration;
import unnamed.ListUtils;
import unnamed.PlayHistoryManager;
import unnamed.ScreenUtil;

public class NaviProfileChuileiHistoryHorizontalCard extends YdConstraintLayout {

    /**
     * Set by setType; decides which history source refreshItems reads.
     */
    public NaviProfileChuileiHistoryPagerAdapter.PageData pageType;
    public YdRecyclerView recyclerView;

    public NaviProfileChuileiHistoryHorizontalCard(Context context) {
        super(context);
        initView(context);
    }

    public NaviProfileChuileiHistoryHorizontalCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NaviProfileChuileiHistoryHorizontalCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter starts with no items, which arrive later through refreshItems. Calling setType
     * again replaces the adapter.
     */
    public final void setupAdapter() {
        HistoryAdapter adapter = new HistoryAdapter(null, pageType);
        recyclerView.setAdapter(adapter);
    }

    public void refreshItems() {
        List<ChuileiItem> data = new ArrayList<>();
        // MIGU_TV and MIGU_MOVIE fall to the default branch, so their cards are refreshed with an
        // empty list.
        switch (pageType) {
            case XIMA_AUDIO :
                List<PlayHistory> audioHistory = PlayHistoryManager.getInstance().getPlayHistories();
                if (ListUtils.isNullOrEmpty(audioHistory)) {
                    break;
                }

                // 最多展示 10 条
                int count = Math.min(audioHistory.size(), 10);
                // Items are taken from the start of the history list. With 25 entries the first 10
                // are shown; with 3 entries all 3 are shown.
                for (int i = 0; i < count; i++) {
                    data.add(ChuileiItem.fromPlayHistory(audioHistory.get(i)));
                }
                break;
            default:
                break;
        }

        // The instanceof check also skips the update when no adapter is set yet, because null is
        // not an instance.
        if (recyclerView.getAdapter() instanceof HistoryAdapter) {
            ((HistoryAdapter) recyclerView.getAdapter()).setItems(data);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @SuppressLint("LinearLayoutManagerDetector")
    public final void initView(Context context) {
        ViewGroup.inflate(context, R.layout.navibar_profile_chuiilei_history_horizontal_card, this);
        recyclerView = (YdRecyclerView) findViewById(R.id.list);
        // Items are laid out in a single row, in adapter order from left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(ScreenUtil.dpToPx(15.0F)));
        recyclerView.getItemDecorationCount();
    }

    public void setType(NaviProfileChuileiHistoryPagerAdapter.PageData pageType) {
        this.pageType = pageType;
        setupAdapter();
    }
}
