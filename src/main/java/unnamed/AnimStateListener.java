package unnamed;

/**
 * Told by the bookshelf's drag view when its drag animation changes state (1: the animation
 * ended), so the shelf or folder can finish the drop.
 */
public interface AnimStateListener {
    void onAnimStateChanged(int state);
}
