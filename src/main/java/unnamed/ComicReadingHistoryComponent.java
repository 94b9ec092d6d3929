package unnamed;

/**
 * Subcomponent of the comic reading-history page (ResultPayload, the comic manager's history
 * tab), built from a UseCaseModule by ComponentHolder.getComponent49: inject sets the page's
 * list, page presenter and item presenter.
 */
public interface ComicReadingHistoryComponent {
    void inject(ResultPayload target);
}
