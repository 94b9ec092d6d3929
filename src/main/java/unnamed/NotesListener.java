package unnamed;

/**
 * Hears taps and long presses on a row of a chapter's note list.
 */
public interface NotesListener {
    void onItemClick(int pos);

    void onItemLongClick(int pos);
}
