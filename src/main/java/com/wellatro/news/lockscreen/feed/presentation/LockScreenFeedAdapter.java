/*
 * Feeds Card items into the lock-screen RecyclerView. News cards get a LockScreenNewsViewHolder,
 * and any other card gets a placeholder FakeViewHolder inflated from view_fake. As holders attach,
 * the adapter passes attach and detach on to news holders, hides the first item's mask once, and
 * asks the presenter to load the next page when the last item comes on screen. The list view's
 * snap listener calls setSnapView, which toggles the lockScreenMask of the centred card and its
 * neighbours. The presenter has to be set through setPresenter before any loading more can happen.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ListViewHost;
import unnamed.NewsListView;

public class LockScreenFeedAdapter extends HeaderFooterAdapter<Card> implements NewsListView {

    /**
     * With a value of 1, paging starts when the attached item is the last one, because itemCount
     * minus its position then equals 1.
     */
    public static final int COUNT_TO_LOAD_MORE = 1; // 距离最后一个还有n个时启动加载下一页
    public static final int TYPE_NORMAL_VIEW = 0;

    public ListViewHost newsListView;
    public IRefreshPagePresenter<Card> presenter;
    /**
     * Becomes true once the first item's mask has been hidden, so that step runs at most once for
     * this adapter even when position 0 is attached again.
     */
    public boolean hideNewsMask;

    public LockScreenFeedAdapter() {
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public ListViewHost getNewsList() {
        return newsListView;
    }

    @Override
    public void setNewsListView(ListViewHost view) {
        newsListView = view;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void removeRow(View view) {
    }

    /**
     * Any card that is not News gets -1, and onCreateUserViewHolder turns that into the
     * placeholder holder.
     */
    @Override
    public int getUserItemViewType(int position) {
        Card card = dataList.get(position);
        if (card instanceof News) {
            return TYPE_NORMAL_VIEW;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL_VIEW) {
            return new LockScreenNewsViewHolder(parent);
        } else {
            return new FakeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fake, parent, false));
        }
    }

    /**
     * Placeholder holders are left unbound; only news holders receive their card.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LockScreenNewsViewHolder) {
            Card card = dataList.get(position);
            ((LockScreenNewsViewHolder) holder).onBindViewHolder(card);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LockScreenNewsViewHolder) {
            ((LockScreenNewsViewHolder) holder).onAttach();
        }
        // Stops early on an empty list; otherwise dataList.size() - 1 below would be -1.
        if (dataList.isEmpty()) {
            return;
        }
        int lastPosition = dataList.size() - 1;
        // The mask step and paging run only when the view type at the last data index is
        // TYPE_NORMAL_VIEW.
        if (getItemViewType(lastPosition) == TYPE_NORMAL_VIEW) {
            int position = holder.getAdapterPosition();
            if (position == 0 && !hideNewsMask && holder instanceof LockScreenNewsViewHolder) {
                hideNewsMask = true;
                ((LockScreenNewsViewHolder) holder).hideMask();
            }
            // 接近列表末尾时加载下一页
            int itemCount = getItemCount();
            // Example: with 5 items, attaching position 4 gives 5 - 4 = 1 and triggers a load;
            // position 3 gives 2 and does nothing. The call is made only when the presenter also
            // implements the fetch listener, as LockScreenFeedPresenter does.
            if (itemCount - position == COUNT_TO_LOAD_MORE || itemCount < 1) {
                if (presenter instanceof RefreshPresenter.OnReadyToFetchDataListener) {
                    ((RefreshPresenter.OnReadyToFetchDataListener) presenter).onLoadMore();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LockScreenNewsViewHolder) {
            ((LockScreenNewsViewHolder) holder).onDetach();
        }
    }

    /**
     * The selected flag is ignored, and the new list replaces the data through updateData with a
     * null second argument.
     */
    @Override
    public void resetList(List<Card> dataList, boolean selected) {
        updateData(dataList, null);
    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    /**
     * Receives the centred view and its two neighbours. Any of them can be null at the ends of the
     * list, and views without a lockScreenMask are skipped. The centre's mask is hidden and each
     * neighbour's mask is shown.
     */
    public void setSnapView(View centerView, View previousView, View nextView) {
        if (previousView != null && previousView.findViewById(R.id.lockScreenMask) != null) {
            previousView.findViewById(R.id.lockScreenMask).setVisibility(View.VISIBLE);
        }
        if (centerView != null && centerView.findViewById(R.id.lockScreenMask) != null) {
            centerView.findViewById(R.id.lockScreenMask).setVisibility(View.GONE);
        }
        if (nextView != null && nextView.findViewById(R.id.lockScreenMask) != null) {
            nextView.findViewById(R.id.lockScreenMask).setVisibility(View.VISIBLE);
        }
    }
}
