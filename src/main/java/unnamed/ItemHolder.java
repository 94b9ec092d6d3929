/*
 * Holds a RecyclerView item view in its own field for getItemView; recycle does nothing unless a
 * subclass overrides it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemHolder extends RecyclerView.ViewHolder {
    public View itemView;

    public ItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 回收资源, 子类实现
     */
    public void recycle() {
    }


}
