/*
 * Maps list items to view holder classes, with a fallback class, and creates the holders.
 */
package unnamed;

import android.view.ViewGroup;

public interface ItemHolderFactory<Item> {
    BaseViewHolder5 createHolder(ViewGroup parent, Class type);

    Class<?>[] getSupportedClasses();

    Class<?> getViewHolderClass(Item item);

    Class<?> getFallbackClass();
}
