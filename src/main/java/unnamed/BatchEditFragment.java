/*
 * Base fragment for a RecyclerView list whose rows can be checked for a batch action. BatchAdapter
 * holds the shown items and the selected ones, and its selectionListener updates the row holder,
 * the selection and the owner's action button. Checks only count while the recycler view carries
 * the "enable" tag that markEnabled sets and markDisabled replaces. Subclasses supply isReady, the
 * view holders and loadItems.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.List;

/**
 * 可批量编辑的fragment基类
 */
public abstract class BatchEditFragment<T, VH extends ItemViewHolder2<T>>
        extends BaseFragment2
        implements TabPage {

    public RecyclerView recyclerView;
    public TextView actionButton;
    public View rootView;
    public BatchAdapter<T, VH> adapter;
    public ShelfActivity shelfActivity;

    public void disableActionButton() {
        actionButton.setEnabled(false);
        // The disabled style uses a fixed drawable, while enableActionButton takes its background
        // from the current theme.
        actionButton.setBackgroundResource(R.drawable.shape_solid_radius12_999999);
    }

    public void markDisabled() {
        // The adapter's selectionListener reads this tag string, and "disable" makes it ignore
        // every check event.
        recyclerView.setTag("disable");
    }

    public void enableActionButton() {
        actionButton.setEnabled(true);
        actionButton.setBackgroundResource(ThemeManager.getInstance().getBackgroundRes());
    }

    public void markEnabled() {
        recyclerView.setTag("enable");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a ShelfActivity, or this cast throws ClassCastException.
        shelfActivity = (ShelfActivity) getActivity();
    }

    @Override
    abstract public boolean isReady();

    public void onSelectionChanged() {
    }

    public abstract static class BatchAdapter<T, VH extends ItemViewHolder2<T>>
            extends RecyclerView.Adapter<VH> {

        public RecyclerView recyclerView;
        public List<T> items;
        public List<T> selectedItems;
        public LayoutInflater inflater;
        public BatchEditFragment owner;
        public SelectionListener selectionListener = new SelectionListener() {
            @Override
            public void onItemChecked(boolean checked, int itemPosition, int holderPosition) {
                // Any tag other than "enable", including no tag at all, drops the event before the
                // selection is touched.
                if (!"enable".equalsIgnoreCase((String) recyclerView.getTag())) {
                    return;
                }
                T item = items.get(itemPosition);
                // itemPosition indexes items, while holderPosition is used only to find the
                // on-screen holder, so callers pass both.
                VH holder = (VH) recyclerView.findViewHolderForAdapterPosition(holderPosition);
                holder.setEditMode(checked);
                if (checked) {
                    // Duplicates are ignored, so a repeated check neither adds the item twice nor
                    // notifies the owner. The first selected item enables the button.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                        if (!selectedItems.isEmpty()) {
                            owner.enableActionButton();
                        }
                        owner.onSelectionChanged();
                    }
                } else {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                        // Removing the last selected item disables the button, and
                        // onSelectionChanged runs only after a real change.
                        if (selectedItems.isEmpty()) {
                            owner.disableActionButton();
                        }
                        owner.onSelectionChanged();
                    }

                }
            }
        };

        public BatchAdapter(BatchEditFragment owner, RecyclerView recyclerView, String paramName) {
            this.owner = owner;
            this.recyclerView = recyclerView;
            this.inflater = LayoutInflater.from(this.recyclerView.getContext());
            // loadItems runs inside the constructor, after owner, recyclerView and inflater are
            // set. items and selectedItems are not assigned here, but onBindViewHolder and the
            // listener read both.
            loadItems(paramName);
        }

        public abstract void loadItems(String paramName);

        @Override
        public void onBindViewHolder(VH holder, int position) {
            T item = items.get(position);
            boolean selected = false;
            if (selectedItems.contains(item)) {
                selected = true;
            }
            holder.bind(item, selected, position);
        }

        @Override
        public int getItemCount() {
            // A null items list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public interface SelectionListener {
            void onItemChecked(boolean checked, int itemPosition, int holderPosition);
        }
    }

}
