package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helper over one item view inside a multi-item card (the three slots of the discovery card):
 * not a RecyclerView holder, it only keeps the item view, the bound IndexedCard and its slot
 * position, finds the item's child views and sizes the item. Sizes are fractions of BASE_WIDTH,
 * the screen width.
 */
public class BaseCardViewHolder2 {
    /** Width the item sizes are taken from: the screen width in pixels. */
    public static final int BASE_WIDTH = ScreenUtil.getScreenWidth();

    public final View itemView;
    /** The bound item and its slot (DiscoveryCardViewHolder's names). */
    public IndexedCard indexedCard;
    public int position;
    /** The same for DiscoveryBaseViewHolder's subclasses. */
    public IndexedCard itemData;
    public int itemPosition;

    public BaseCardViewHolder2(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    /** Gives the item view a fixed width in pixels. */
    public void setCardWidth(int width) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        itemView.setLayoutParams(params);
    }
}
