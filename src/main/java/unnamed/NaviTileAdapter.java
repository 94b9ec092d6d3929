/*
 * RecyclerView adapter that shows navigation items as clickable titled tiles. loadItems dispatches
 * a FullContentTask. On success the task appends the loaded items and runs prepareItems over the
 * whole list; on success and on failure it calls the fetch listener with false when one is set.
 * prepareItems sets per-item layout flags and widens maxTitleLength. A tile click goes from the
 * view holder to dispatchClick and then to the click listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class NaviTileAdapter extends RecyclerView.Adapter<NaviTileAdapter.TileViewHolder> {
    public OnItemClickListener clickListener;
    /**
     * Only grows: prepareItems raises it and nothing here lowers it. Example: titles "News" (4)
     * then "Sports" (6) leave it at 6, and a later list of shorter titles keeps 6.
     */
    public int maxTitleLength;

    /**
     * May be null; both result paths in loadItems check it before calling.
     */
    public NaviCategoryAdapter.OnFetchCompletedListener navigationListener;

    public interface OnItemClickListener {
        void onClick(FullContentNaviItem item);
    }

    public final List<FullContentNaviItem> items = new ArrayList<>();

    public NaviTileAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Takes a raw List, so the element type is not checked at compile time; prepareItems expects
     * FullContentNaviItem elements.
     */
    public static void updateItems(NaviTileAdapter adapter, List updatedItems) {
        adapter.prepareItems(updatedItems);
    }

    public final void prepareItems(List<FullContentNaviItem> items) {
        if (items == null) {
            return;
        }

        FullContentNaviItem prev = null;
        for (FullContentNaviItem item : items) {
            // Items without assist_info get centerTitle 1 and the rest 0, so reruns over the same
            // list give the same values.
            if (TextUtils.isEmpty(item.assist_info)) {
                item.centerTitle = 1;
            } else {
                item.centerTitle = 0;
            }
            // A divider item clears hasDivider on the item before it. A divider in first position
            // has no previous item and changes nothing.
            if (item.template == FullContentNaviItem.TEMPLATE.DIVIDER &&
                    prev != null) {
                prev.hasDivider = false;
            }
            if (!TextUtils.isEmpty(item.title)) {
                int length = item.title.length();
                if (length > maxTitleLength) {
                    maxTitleLength = length;
                }
            }
            prev = item;
        }
    }

    @Override
    @NonNull
    public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.omni_navi_tile_item, parent, false),
                this);
    }

    @Override
    public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
        // The holder keeps its item so that onClick can report which tile was tapped.
        holder.item = items.get(position);
        holder.bindTitle(items.get(position).title);
    }

    public void loadItems(String channelId, FullContentNaviItem.TEMPLATE template) {

        new FullContentTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                FullContentTask fullTask = (FullContentTask) task;
                if (fullTask.getResult().isSuccessful() && fullTask.getApiResult().isSuccess()) {
                    ArrayList<FullContentNaviItem> loadedItems = fullTask.getNaviItems();
                    // New items are appended and not replacing the old ones. The whole list,
                    // including earlier items, then goes through prepareItems again.
                    getItems(NaviTileAdapter.this).addAll(loadedItems);
                    NaviTileAdapter adapter = NaviTileAdapter.this;
                    updateItems(adapter, getItems(adapter));
                    if (getListener(NaviTileAdapter.this) != null) {
                        getListener(NaviTileAdapter.this).onFetchCompleted(false);
                    }
                } else {
                    if (getListener(NaviTileAdapter.this) != null) {
                        getListener(NaviTileAdapter.this).onFetchCompleted(false);
                    }
                }
            }
        }, template, channelId).dispatch();

    }

    public void onNoData(String errorMsg) {
    }

    public static NaviCategoryAdapter.OnFetchCompletedListener getListener(NaviTileAdapter naviTileAdapter) {
        return naviTileAdapter.navigationListener;
    }

    public static List getItems(NaviTileAdapter naviTileAdapter) {
        return naviTileAdapter.items;
    }

    public void setNavigationListener(NaviCategoryAdapter.OnFetchCompletedListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public static class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public NaviTileAdapter adapter;
        public YdTextView titleView;

        public FullContentNaviItem item;

        public TileViewHolder(View itemView, NaviTileAdapter adapter) {
            super(itemView);
            this.adapter = adapter;

            this.titleView = (YdTextView) itemView.findViewById(R.id.text);

            ClickThrottle2.setThrottledClickListener(this.titleView, this);
        }


        public void bindTitle(String title) {
            titleView.setBackgroundAttr(R.attr.navi_category_tileview);
            titleView.setText(title);
            // Titles longer than five characters get text size 13; for example a six-character
            // title is shrunk, a five-character one is not.
            if (title != null && title.length() > 5) {
                titleView.setTextSize(13);
            }
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the text view are forwarded.
            if (v.getId() == R.id.text) {
                adapter.dispatchClick(item);
            }
        }
    }

    public void dispatchClick(FullContentNaviItem item) {
        // The listener is read into a local once, so the null check and the call see the same
        // object.
        OnItemClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(item);
        }
    }
}
