package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one item view of a discovery card: a row of FeedAdapter's horizontal list, or one of
 * the three slots of the dtype-145 card. It keeps the bound IndexedCard and its position, finds
 * the item's child views and sizes the item. Sizes are fractions of BASE_WIDTH, the screen width.
 */
public class BaseCardViewHolder2 extends RecyclerView.ViewHolder {
    /** Width the item sizes are taken from: the screen width in pixels. */
    public static final int BASE_WIDTH = ScreenUtil.getScreenWidth();

    /** The bound item and its slot (DiscoveryCardViewHolder's names). */
    public IndexedCard indexedCard;
    public int position;
    /** The same for DiscoveryBaseViewHolder's subclasses. */
    public IndexedCard itemData;
    public int itemPosition;

    public BaseCardViewHolder2(View itemView) {
        super(itemView);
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
