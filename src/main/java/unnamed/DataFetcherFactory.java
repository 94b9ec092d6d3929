package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface DataFetcherFactory<R> {

  /**
   * Creates the transition for the given Glide DataSource and first-resource flag.
   */
  Transition<R> createFetcher(DataSource source, boolean byDiskCacheStrategy);
}
