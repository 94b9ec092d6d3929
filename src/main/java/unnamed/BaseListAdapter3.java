package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over a list of items with one row layout: each row view is
 * inflated once, gets a holder from createViewHolder (kept as the view's tag) and is bound with
 * bindViewHolder for the item at its position.
 */
public abstract class BaseListAdapter3<T, VH extends ViewHolderBase> extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public List<T> items = new ArrayList<>();

    public BaseListAdapter3(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Shows the given items (the list itself is kept); null shows none. */
    public void setData(List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = createViewHolder(view, getItemViewType(position));
            view.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract VH createViewHolder(View view, int viewType);

    public abstract void bindViewHolder(VH holder, int position);
}
