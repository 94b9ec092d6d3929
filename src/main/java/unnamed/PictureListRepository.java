package unnamed;

/**
 * The picture list repository that the application graph declares a provider
 * for (AppComponent2.pictureListRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PictureListRepository {
}
