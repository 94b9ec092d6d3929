package org.askerov.dynamicgrid;

/**
 * What {@link DynamicGridView} asks of its adapter to move an item while it is dragged: the
 * adapter reorders its own items (and tells the grid that its data changed).
 */
public interface DynamicGridAdapterInterface {

    /** Moves the item at {@code originalPosition} to {@code newPosition}. */
    void reorderItems(int originalPosition, int newPosition);

    /** May the item at {@code position} change its place. */
    boolean canReorder(int position);
}
