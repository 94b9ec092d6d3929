package unnamed;

/**
 * Drives the favorite-tags view: start() loads the tags (from the saved favorite or the server)
 * and hands them to the view.
 */
public interface TagPresenter {

    void start();
}
