/*
 * RecyclerView adapter for a history list of ChuileiItem rows that shows at most ten item rows and
 * then one trailing more cell. getItemCount caps the row count, getItemViewType gives positions
 * from 10 on type 1, and onCreateViewHolder maps type 1 to a more holder built with the shared
 * pageData and any other type to an item holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private final NaviProfileChuileiHistoryPagerAdapter.PageData pageData;
    /**
     * The constructor and setItems copy entries into this list, so later changes to the caller's
     * list are not seen here.
     */
    private List<ChuileiItem> items = new ArrayList<>();

    public HistoryAdapter(List<ChuileiItem> items, NaviProfileChuileiHistoryPagerAdapter.PageData pageData) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.pageData = pageData;
    }

    /**
     * Unlike the constructor, no null check is made here, and no RecyclerView notification is sent
     * after replacing the items.
     */
    public void setItems(List<ChuileiItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // For example, 3 items give 3 rows, while 10 or 25 items both give 11 rows, the eleventh
        // at position 10 being the more cell.
        if (count >= 10) {
            return 11;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChuileiHistoryViewHolder) {
            ChuileiItem item = items.get(position);
            ((ChuileiHistoryViewHolder) holder).bind(item, pageData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Unknown view types fall through to the item holder, because default shares the
            // branch of case 0.
            default:
            case 0:
                holder = new ChuileiHistoryViewHolder(parent);
                break;
            case 1:
                holder = new ChuileiHistoryMoreViewHolder(parent, pageData);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 10) {
            return 1;
        }
        return 0;
    }
}
