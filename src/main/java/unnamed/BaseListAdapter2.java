/*
 * Base list adapter that keeps its own copy of the item list, an inflater from the application
 * context and one layout resource id for subclasses to inflate rows from.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2 extends BaseAdapter {
    public LayoutInflater inflater;
    public List items;

    public int layoutRes;

    public BaseListAdapter2(List list, int layoutRes) {
        // Copying into a new list means later changes to the caller's list do not show up in the
        // adapter.
        this.items = new ArrayList();
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }

        this.inflater = (LayoutInflater) APP.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes = layoutRes;
    }

    public void setItems(List list) {
        // A null list keeps the current items; no change notification is sent here.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean removeItem(Object obj) {
        return items.remove(obj);
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }
}
