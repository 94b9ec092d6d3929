/*
 * Horizontal carousel for the lock-screen feed. A BannerLayoutManager lays out the cards with
 * spacing and an enlarged centre card, and a CenterSnapHelper snaps scrolling onto a card. Each
 * time a card is centred, the snap listener looks up its neighbours and passes all three to
 * LockScreenFeedAdapter.setSnapView, which toggles their masks. The adapter is attached through
 * setRefreshAdapter.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.wellatro.news.lockscreen.view.BannerLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.CenterSnapHelper;
import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;

public class LockScreenFeedRefreshListView extends RefreshRecyclerView implements ScrollableContainer {

    public LockScreenFeedRefreshListView(Context context) {
        this(context, null);
    }

    public LockScreenFeedRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenFeedRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 横向排列
        final BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(getContext(), 0, false);
        bannerLayoutManager.setInfinite(false);
        // The 12 dp gap is converted to pixels, and the centre card is later drawn at 1.13 times
        // its normal size.
        bannerLayoutManager.setItemSpace(ScreenUtil.dpToPx(12.0f));
        bannerLayoutManager.setMoveSpeed(1f);
        bannerLayoutManager.setSmoothScrollInterpolator(new AccelerateDecelerateInterpolator());
        bannerLayoutManager.setCenterScale(1.13f);
        setLayoutManager(bannerLayoutManager);
        CenterSnapHelper helper = new CenterSnapHelper();
        helper.setListener(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View centerView) {
                // Skipped for any other adapter type, because setSnapView belongs only to
                // LockScreenFeedAdapter.
                if (getAdapter() instanceof LockScreenFeedAdapter) {
                    // At either end of the list, position - 1 or position + 1 has no laid-out
                    // view, so findViewByPosition gives null, which setSnapView accepts.
                    int centerItemPosition = getChildAdapterPosition(centerView);
                    ((LockScreenFeedAdapter) getAdapter()).setSnapView(centerView, bannerLayoutManager.findViewByPosition(centerItemPosition - 1), bannerLayoutManager.findViewByPosition(centerItemPosition + 1));
                }
            }
        });
        helper.attachToRecyclerView(this);
    }

    public void setRefreshAdapter(LockScreenFeedAdapter adapter) {
        setAdapter(adapter);
    }
}
