/*
 * RecyclerView adapter for a list of TreeNode items, with an empty placeholder row always at
 * position 0, so adapter position p shows items.get(p - 1). getItemViewType picks a type from each
 * item's selected and enabled flags, and onCreateViewHolder turns that type into a layout.
 * onBindViewHolder hands the item to a FilterViewHolder, which gets the shared click listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.common.R;

import java.util.List;

public class FilterListAdapter<DATA extends TreeNode> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_SELECTED = 1;
    private static final int VIEW_TYPE_PLACE_HOLDER = 2;
    private static final int VIEW_TYPE_CHILD_UNEDITABLE = 4;
    public Context context;
    public List<DATA> items;
    public View.OnClickListener listener;

    public FilterListAdapter(Context context, List<DATA> items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row. items must not be null, because
     * getItemCount calls size().
     */
    public void setItems(List<DATA> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Plus one for the placeholder row, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_PLACE_HOLDER;
        }

        // A selected data row takes the selected type.
        if (items.get(position - 1).selected) {
            return VIEW_TYPE_SELECTED;
        }

        // For unselected rows, enabled true maps to VIEW_TYPE_CHILD_UNEDITABLE and false maps to
        // VIEW_TYPE_NORMAL.
        return items.get(position - 1).enabled ? VIEW_TYPE_CHILD_UNEDITABLE : VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder<DATA> filterViewHolder = (FilterViewHolder<DATA>) holder;
            // Shifts past the placeholder row; the bounds check skips any position beyond the
            // list.
            position = position - 1;
            if (position < items.size()) {
                filterViewHolder.bind(items.get(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PLACE_HOLDER) {
            return new SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_filter_holder_empty_item, parent, false));
        }

        // NORMAL uses text_item, CHILD_UNEDITABLE uses text_item3, and SELECTED (any other type)
        // uses text_item2.
        int layoutId = viewType == VIEW_TYPE_NORMAL ? R.layout.widget_filter_holder_text_item : (viewType == VIEW_TYPE_CHILD_UNEDITABLE ? R.layout.widget_filter_holder_text_item3 : R.layout.widget_filter_holder_text_item2);
        return new FilterViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false), listener);
    }
}
