/*
 * Holds one bound item and an optional card helper for a list row. Subclasses call bind to store
 * the item, and the advertisement delegate reaches the helper only when both the helper and the
 * delegate are non-null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

public class BaseViewHolder4<Item, ActionHelper extends CardBinder<Item>> extends
        BaseViewHolder2 {
    public Item item;
    public ActionHelper actionHelper;

    public BaseViewHolder4(ViewGroup parent, int layoutId, @Nullable ActionHelper actionHelper) {
        super(parent, layoutId);
        this.actionHelper = actionHelper;
    }

    public void bind(Item item, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        this.item = item;
        if (actionHelper != null && advertisementCardDelegate != null) {
            actionHelper.bind(advertisementCardDelegate);
        }
    }
}
