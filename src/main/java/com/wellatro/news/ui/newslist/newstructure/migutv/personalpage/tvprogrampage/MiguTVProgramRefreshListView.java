/*
 * A vertical list view for the TV program page, built on RefreshRecyclerView and fed by a
 * MiguChannelAdapter. Each constructor chains into the three-argument one, so the linear layout
 * manager and the 15 dp item spacing are set up whether the view is created from code or from XML.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScreenUtil;
import unnamed.MiguChannelAdapter;
import unnamed.ScrollableContainer;
import unnamed.SpacingItemDecoration2;

public class MiguTVProgramRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public MiguTVProgramRefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Typed entry point so callers pass a MiguChannelAdapter; it only forwards to setAdapter.
     */
    public void setRefreshAdapter(MiguChannelAdapter adapter) {
        setAdapter(adapter);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dp2px(15.0f)));
    }
}
