package unnamed;

/**
 * The comment repository that the application graph declares a provider
 * for (AppComponent2.commentRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CommentRepository {
}
