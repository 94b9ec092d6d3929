package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of a list item of a type the adapter can't show: an empty view that takes no space, so
 * an unknown item leaves no gap.
 */
public class DefaultHolder extends RecyclerView.ViewHolder {

    public DefaultHolder(ViewGroup parent) {
        super(createEmptyView(parent));
    }

    private static View createEmptyView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        view.setVisibility(View.GONE);
        return view;
    }
}
