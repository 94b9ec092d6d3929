package unnamed;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one inflated row for the simple list adapters (BaseListAdapter3 and its kin): keeps
 * the row view and finds its children, so subclasses can look views up in field initialisers.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    public View findView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
