/*
 * View holder that inflates a row holding a horizontal RecyclerView and fills it through a
 * FilterListAdapter. The click listener given at construction is passed to that adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.common.R;

import java.util.List;

public class FilterRecyclerHolder<DATA extends TreeNode> extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public FilterListAdapter adapter;
    public View.OnClickListener clickListener;

    public FilterRecyclerHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.widget_filter_holder_recycler_item,parent,false));
        this.clickListener = onClickListener;
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView_child);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The first call creates and attaches the adapter. Later calls pass the new items to that same
     * adapter instead of replacing it, so the listener from construction stays in use.
     */
    public void setItems(List<DATA> items) {
        if (adapter != null) {
            adapter.setItems(items);
        } else {
            adapter = new FilterListAdapter(recyclerView.getContext(), items, clickListener);
            recyclerView.setAdapter(adapter);
        }
    }
}
