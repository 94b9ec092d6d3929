/*
 * Picks the news data source for a type code: 2 gives a CommentRemoteSource and any other value a
 * DefaultRemoteSource, newly created on each call.
 */
package unnamed;

/**
 * 资讯工厂类
 *
 */
public class ListAdapterFactory {
  public static NewsApi create(int type) {
    switch (type) {
      case 2:
        return new CommentRemoteSource();
      default:
        return new DefaultRemoteSource();
    }
  }
}
