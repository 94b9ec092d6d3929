package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stands for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy) under
 * its shrunk name: a policy of which data and resources go to the disk cache.
 */
public abstract class j10 extends DiskCacheStrategy {
}
