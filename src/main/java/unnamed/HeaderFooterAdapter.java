/*
 * RecyclerView adapter base that wraps a user item list with an optional header at position 0 and
 * an optional footer at the last position. Each one is present only while refreshHeader or
 * refreshFooter is non-null. Final overrides for count, view type, create and bind handle the
 * header and footer themselves and hand the other positions to the getUser*, onCreateUser* and
 * onBindUser* hooks. The type and bind hooks get positions shifted down by one when a header
 * exists. When a grid layout manager is seen, a span lookup makes the header and footer fill a
 * row. The hide and show methods keep the last header or footer in tmp fields so it can be
 * restored.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持header和footer的adapter
 */
public abstract class HeaderFooterAdapter<Item> extends RecyclerView.Adapter {
    /**
     * Footer and header use negative view types. A subclass type equal to either one would be sent
     * down the header or footer creation path in onCreateViewHolder.
     */
    public static final int TYPE_FOOTER = -999;
    public static final int TYPE_HEADER = -998;
    public final List<Item> dataList = new ArrayList<>();
    public Object footer = new Object();

    public RefreshFooter refreshFooter;
    public RefreshHeader2 refreshHeader;

    private boolean hasFooter() {
        return refreshFooter != null;
    }

    private boolean hasHeader() {
        return refreshHeader != null;
    }

    /**
     * These hold the header and footer saved by hideHeaderView and hideFooterView, so the show
     * methods can put them back.
     */
    public RefreshFooter tmpRefreshFooter;
    public RefreshHeader2 tmpRefreshHeader;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        initLayoutManager(recyclerView);
    }

    /**
     * 做一些额外的准备：重新设置 grid 布局中 header 和 footer 的 span
     */
    public void onLayoutManagerSet(RecyclerView recyclerView) {
        initLayoutManager(recyclerView);
    }

    private void initLayoutManager(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is reinstalled only when the manager instance changes, so attaching again
        // with the same manager does not wrap the lookup a second time.
        if (manager != null && layoutManager != manager) {
            layoutManager = manager;
            setGridHeaderFooter(layoutManager);
        }
    }

    /**
     * Span lookup that gives the header and footer the full span count and defers every other
     * position to whatever lookup the grid had before.
     */
    public static class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public HeaderFooterAdapter adapter;
        public GridLayoutManager gridLayoutManager;
        public GridLayoutManager.SpanSizeLookup originalSpanSizeLookup;

        public GridSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.gridLayoutManager = layoutManager;
            // The previous lookup is captured here so that ordinary items keep their old span
            // sizes after this lookup replaces it.
            originalSpanSizeLookup = layoutManager.getSpanSizeLookup();
        }

        @Override
        public int getSpanSize(int position) {
            boolean showHeader = (position == 0 && adapter.hasHeader());
            if (showHeader) {
                return gridLayoutManager.getSpanCount();
            }
            int totalSpanSize = gridLayoutManager.getSpanCount();
            // The footer is the last adapter position. For example, with a header, 10 items and a
            // footer the count is 12, and position 11 gets the full span.
            boolean showFooter = (position == adapter.getItemCount() - 1 && adapter.hasFooter());
            if (showFooter) {
                return totalSpanSize;
            } else {
                // The unshifted adapter position goes to the original lookup. If there was no
                // original lookup, every item takes one span.
                return originalSpanSizeLookup == null ? 1 : originalSpanSizeLookup.getSpanSize(position);
            }
        }
    }

    /**
     * RecyclerView 使用 GridLayoutManager 时，让 header 和 footer 占满整行
     *
     * @param layoutManager gridLayoutManager
     */
    private void setGridHeaderFooter(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
        }
    }

    /**
     * Last layout manager seen on attach. onBindViewHolder checks it to decide whether to mark
     * header and footer views as full span in a staggered grid.
     */
    public RecyclerView.LayoutManager layoutManager;

    public final void updateData(List<Item> data, DiffUtil.Callback diffCallback) {
        if (diffCallback != null) {
            // The diff is computed while dataList still holds the old items. Only after that is
            // the list replaced and the result dispatched, so the callback compares old against
            // new.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
            dataList.clear();
            dataList.addAll(data);
            result.dispatchUpdatesTo(this);
        } else {
            dataList.clear();
            dataList.addAll(data);
            // With no diff callback the whole adapter is refreshed.
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // For example, 5 user items plus a header and a footer give 7.
        return getUserItemCount()
                + (hasFooter() ? 1 : 0)
                + (hasHeader() ? 1 : 0);
    }

    public int getUserItemCount() {
        return dataList.size();
    }

    @Override
    public final long getItemId(int position) {
        // The footer check runs first. With a footer and no items, position 0 is the footer. With
        // a header, no footer and no items, position 0 is the header.
        if (hasFooter() && position == getItemCount() - 1) {
            return -1;
        }
        if (hasHeader() && position == 0) {
            return -1;
        }
        // getUserItemId receives the adapter position as is, without the header shift that
        // getItemViewType applies.
        return getUserItemId(position);
    }

    public long getUserItemId(int position) {
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, adapter position 3 asks for the view type of user item 2.
        return getUserItemViewType(hasHeader() ? position - 1 : position);
    }

    public int getUserItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER
                || getItemViewType(position) == TYPE_HEADER) { //footer or header
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        } else {
            int realPosition = position;
            if (hasHeader()) {
                // The header occupies position 0, so user items start one lower. For example,
                // position 1 binds user item 0.
                realPosition = position - 1;
            }
            onBindUserViewHolder(holder, realPosition);
        }

    }

    public abstract void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_FOOTER) {
            // This is reached only while a footer is set, since getItemViewType returns
            // TYPE_FOOTER only when refreshFooter is non-null. The same holds for the header.
            view = refreshFooter.createFooterView(parent);
        } else if (viewType == TYPE_HEADER) {
            view = refreshHeader.createHeaderView(parent);
        }
        if (view != null) {
            // need by such as grid layout
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Every header and footer view gets staggered-grid params with full span. Those params
            // extend RecyclerView.LayoutParams, so linear and grid managers accept them as well.
            StaggeredGridLayoutManager.LayoutParams params;
            if (lp != null) {
                // The view's own width and height are kept when it has params. Otherwise it takes
                // MATCH_PARENT width and WRAP_CONTENT height.
                params = new StaggeredGridLayoutManager.LayoutParams(lp.width, lp.height);
            } else {
                params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.setFullSpan(true);
            view.setLayoutParams(params);
            // An empty anonymous subclass is created because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateUserViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup view, int viewType);

    /**
     * will transfer to removed.
     */
    public void hideFooterView() {
        // The current footer is saved only when one exists, so hiding twice does not replace the
        // saved footer with null.
        if (refreshFooter != null) {
            tmpRefreshFooter = refreshFooter;
        }
        removeFooterView();
    }

    /**
     * will transfer to removed
     */
    public void hideHeaderView() {
        if (refreshHeader != null) {
            tmpRefreshHeader = refreshHeader;
        }
        removeHeaderView();
    }


    /**
     * show previous set refresh footer.
     */
    public void showFooterView() {
        // If nothing was ever hidden, tmpRefreshFooter is null, and this removes any footer that
        // is currently shown.
        setFooterView(tmpRefreshFooter);
    }

    public void showHeaderView() {
        setHeaderView(tmpRefreshHeader);
    }

    public void removeFooterView() {
        // Removing does not update tmpRefreshFooter, so a later showFooterView restores the last
        // hidden footer, not this one.
        if (refreshFooter != null) {
            refreshFooter = null;
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView() {
        if (refreshHeader != null) {
            refreshHeader = null;
            notifyDataSetChanged();
        }
    }

    public void setFooterView(RefreshFooter footer) {
        // Instances are compared by identity, so setting the footer that is already shown triggers
        // no refresh. A change refreshes everything because every position after the header
        // shifts.
        if (refreshFooter != footer) {
            refreshFooter = footer;
            notifyDataSetChanged();
        }
    }

    public void setHeaderView(RefreshHeader2 header) {
        if (refreshHeader != header) {
            refreshHeader = header;
            notifyDataSetChanged();
        }
    }

}
