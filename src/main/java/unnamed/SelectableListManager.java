/*
 * Tracks which items of a list are checked, along with edit-mode and editability flags. It tells
 * an EditModeListener when deletion becomes possible and when editability changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 维护 List<T> 的 选中状态
 *
 */
public abstract class SelectableListManager<T> implements EditableList<T> {
    public List<T> items = new ArrayList<>();
    public boolean editable = true;
    public boolean editMode;
    public EditableList.EditModeListener listener;

    @Override
    public void setSelectAll(boolean editMode) {
        // Passing the current value does nothing. A real change flips editMode and empties the
        // checked items.
        if (this.editMode == editMode) {
            return;
        }
        this.editMode = editMode;
        items.clear();
    }

    @Override
    public boolean isAllSelected() {
        return editMode;
    }

    @Override
    public boolean isEditMode() {
        return editable;
    }

    public void updateDeletableState() {
        // Needs a listener, and both setItemChecked and setSelectedAll reach this method, so
        // setListener must come first. setEditable, by contrast, tolerates a null listener.
        listener.setIsDeletable(!items.isEmpty());
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (listener != null) {
            listener.setEditModeEnabled(this, editable);
        }
    }

    @Override
    public void setItemChecked(T value, boolean enable) {
        if (value == null) {
            return;
        }
        if (enable) {
            // Keeps checked items unique, so an item already present is not added again.
            if (!isItemChecked(value)) {
                items.add(value);
            }
        } else {
            items.remove(value);
        }
        updateDeletableState();
    }

    public void setSelectedAll(List<? extends T> value, boolean enable) {
        if (value == null || value.isEmpty()) {
            return;
        }
        // Example: checked [a, b] and value [b, c] give [a] after the loop and [a, b, c] after
        // addAll. Duplicates inside value itself are kept.
        if (enable) {
            //1.避免重复添加，重复移除
            Iterator<T> iterator = items.iterator();
            //items内元素在value内则移除
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (value.contains(t)) {
                    iterator.remove();
                }
            }
            items.addAll(value);
        } else {
            items.removeAll(value);
        }
        updateDeletableState();
    }

    @Override
    public boolean isItemChecked(T value) {
        return items.contains(value);
    }

    @Override
    public void setListener(EditModeListener listener) {
        this.listener = listener;
    }
}
