package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.terra.DummyViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns feed items into RecyclerView view types and back into holders. Each registered binder
 * (ItemHolderFactory; the constructor registers DefaultItemsFactory's list) handles one item
 * class and names the holder class for every item; each holder class gets its own view type,
 * numbered from 0 in the order they are first seen. An item that no binder handles gets -1
 * (the feed drops such cards).
 */
public class ViewHolderFactory implements ViewHolderKey {
    public final Map<Class<?>, ItemHolderFactory> bindersByItemClass = new HashMap<>();
    public final Map<Class<?>, ItemHolderFactory> bindersByHolderClass = new HashMap<>();
    public final List<Class<?>> holderClasses = new ArrayList<>();

    /** Registers the feed's card binders (DefaultItemsFactory's list). */
    public ViewHolderFactory() {
        for (Object binder : DefaultItemsFactory.createDefaultItems()) {
            register((ItemHolderFactory) binder);
        }
    }

    /** Adds a binder for its item class (its fallback class) and gives its holders view types. */
    public synchronized void register(ItemHolderFactory binder) {
        bindersByItemClass.put(binder.getFallbackClass(), binder);
        Class<?>[] supported = binder.getSupportedClasses();
        if (supported != null) {
            for (Class<?> holderClass : supported) {
                addHolderClass(holderClass, binder);
            }
        }
    }

    public final int addHolderClass(Class<?> holderClass, ItemHolderFactory binder) {
        if (!bindersByHolderClass.containsKey(holderClass)) {
            bindersByHolderClass.put(holderClass, binder);
            holderClasses.add(holderClass);
        }
        return holderClasses.indexOf(holderClass);
    }

    /** The binder for the item's class or its nearest superclass, or null. */
    public final ItemHolderFactory findBinder(Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            ItemHolderFactory binder = bindersByItemClass.get(c);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }

    /** View type of the holder that shows the item; -1 when no binder handles it. */
    @SuppressWarnings("unchecked")
    public synchronized int getItemViewType(Object item) {
        if (item == null) {
            return -1;
        }
        ItemHolderFactory binder = findBinder(item);
        if (binder == null) {
            return -1;
        }
        Class<?> holderClass = binder.getViewHolderClass(item);
        if (holderClass == null) {
            return -1;
        }
        // A holder the binder did not list (e.g. its placeholder) still gets a type of its own.
        return addHolderClass(holderClass, binder);
    }

    /** A new holder for the view type; a placeholder holder for a type this factory never gave. */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Class<?> holderClass;
        ItemHolderFactory binder;
        synchronized (this) {
            if (viewType < 0 || viewType >= holderClasses.size()) {
                return new DummyViewHolder(parent);
            }
            holderClass = holderClasses.get(viewType);
            binder = bindersByHolderClass.get(holderClass);
        }
        return binder.createHolder(parent, holderClass);
    }
}
