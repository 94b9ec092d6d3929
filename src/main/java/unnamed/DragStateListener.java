package unnamed;

/** Handed to a book drag view by its folder grid: asks the grid to lay itself out again. */
public interface DragStateListener {
    void onRefresh();
}
