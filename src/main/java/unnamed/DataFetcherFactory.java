package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataFetcherFactory<R> {

  /**
   * Creates a ResourceCallback for the given Glide DataSource and disk-cache flag.
   */
  ResourceCallback<R> createFetcher(DataSource source, boolean byDiskCacheStrategy);
}
