package unnamed;

/**
 * Base type of the requests handed to the list use cases and their repositories
 * (BaseListPresenter, PagedUseCase, TransformingUseCase). A plain instance is the "no
 * parameters" request; subclasses carry the channel, page or keyword that a repository needs.
 */
public class BaseCardData {
}
