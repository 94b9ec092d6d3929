/*
 * Callbacks for a TaskCallable item becoming selected or deselected.
 */
package unnamed;

public interface ItemSelectionListener {
    void onSelected(TaskCallable item);

    void onDeselected(TaskCallable item);
}
