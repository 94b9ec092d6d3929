/*
 * Supplies ArticleListLoader objects through a shared singleton provider. Every get call builds a
 * fresh loader rather than reusing one.
 */
package unnamed;

public final class ArticleListLoaderFactory implements TypedProvider<ArticleListLoader> {
	public static final ArticleListLoaderFactory INSTANCE = new ArticleListLoaderFactory();

	public static ArticleListLoaderFactory getInstance() {
		return INSTANCE;
	}

	public static ArticleListLoader newInstance() {
		return new ArticleListLoader();
	}

	@Override
	public ArticleListLoader get() {
		return ArticleListLoaderFactory.newInstance();
	}
}
