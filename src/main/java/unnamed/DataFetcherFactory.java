package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataFetcherFactory<R> {

  /**
   * Creates the transition (x70) for the given Glide DataSource and first-resource flag.
   */
  x70<R> createFetcher(DataSource source, boolean byDiskCacheStrategy);
}
