package unnamed;

/**
 * Hears that the news list loaded data for which it asks the user for input (a search word, or
 * the beauty channel's dialog).
 */
public interface InputWordListener {
    void onLoaded();
}
