package unnamed;

/**
 * Subcomponent of the comic favorites page (ComicFavoriteFragment, the comic manager's shelf
 * tab), built from a PresenterModule by ComponentHolder.getComponent50: inject sets the page's
 * list and presenters.
 */
public interface ComicFavoriteComponent {
    void inject(ComicFavoriteFragment target);
}
