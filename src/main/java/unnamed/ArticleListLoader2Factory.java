/*
 * Supplies ArticleListLoader2 objects. The shared INSTANCE holds no state, and its get builds a
 * new loader on every call instead of caching one.
 */
package unnamed;

public final class ArticleListLoader2Factory implements TypedProvider<ArticleListLoader2> {
    public static final ArticleListLoader2Factory INSTANCE = new ArticleListLoader2Factory();

    public static ArticleListLoader2 newInstance() {
        return new ArticleListLoader2();
    }

    public static ArticleListLoader2Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public ArticleListLoader2 get() {
        return newInstance();
    }
}
