/*
 * Ids come from a counter that only increases and are stored per item in a hash map. getItemId
 * looks up the item at a position by map key, so items must be registered before the list is
 * shown, and hasStableIds can answer true.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 为登记的数据分配稳定的id
 */

public abstract class IdAdapter extends BaseAdapter implements ColumnSpanListener {
    public int nextId = 0;
    public HashMap<Object, Integer> idMap = new HashMap<Object, Integer>();

    public void registerItem(Object item) {
        // Registering the same item again replaces its id with a new, higher one.
        idMap.put(item, nextId++);
    }

    public void unregisterItem(Object item) {
        idMap.remove(item);
    }

    @Override
    public final long getItemId(int position) {
        long id = -1;
        try {
            // The upper bound is the number of registered items, not getCount, so positions past
            // that return -1.
            if (position >= 0 && idMap != null && position < idMap.size()) {
                Object item = getItem(position);
                // An unregistered item makes unboxing the null Integer throw; the empty catch
                // leaves id at -1.
                id = idMap.get(item);
            }
        } catch (Exception e) {}
        
        return id;
    }

    public void registerItems(List<?> items) {
        if (items == null) {
            return;
        }

        for (Object item : items) {
            registerItem(item);
        }
    }
    
    public void clearItems() {
        // nextId is not reset, so ids handed out after clearing keep rising.
        idMap.clear();
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
