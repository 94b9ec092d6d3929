/*
 * Provides fixed, stateless disk-cache policies as constant objects. Each answers whether raw
 * source data and decoded resources may be cached, which Glide DataSource counts as remote-only,
 * and whether a loaded result should be encoded into cache. Callers choose NONE, ALL, RESOURCE or
 * AUTOMATIC and query it. The policies differ mainly in which layers they cache and how selective
 * shouldEncode is.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {
    /**
     * Answers false to every query, so nothing is cached or encoded.
     */
    public static final CacheStrategy NONE = new CacheStrategy() {
        @Override
        public boolean isRemoteOnly(DataSource paramDataSource) {
            return false;
        }
        
        @Override
        public boolean isDataCacheable() {
            return false;
        }
        
        @Override
        public boolean isResourceCacheable() {
            return false;
        }
        
        @Override
        public boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    /**
     * Caches both source data and resources, and treats only REMOTE as remote-only.
     */
    public static final CacheStrategy ALL = new CacheStrategy() {
        @Override
        public boolean isRemoteOnly(DataSource paramDataSource) {
            return paramDataSource == DataSource.REMOTE;
        }
        
        @Override
        public boolean isDataCacheable() {
            return true;
        }
        
        @Override
        public boolean isResourceCacheable() {
            return true;
        }
        
        @Override
        public boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // Encodes any result except one that already came from the resource disk cache or
            // memory cache, since that one is already stored.
            return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
        }
    };
    /**
     * Caches decoded resources but never the raw source data.
     */
    public static final CacheStrategy RESOURCE = new CacheStrategy() {
        @Override
        public boolean isRemoteOnly(DataSource paramDataSource) {
            // No source counts as remote-only.
            return false;
        }
        
        @Override
        public boolean isDataCacheable() {
            return false;
        }
        
        @Override
        public boolean isResourceCacheable() {
            return true;
        }
        
        @Override
        public boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
        }
    };

    static {
        // Created and discarded; not kept in any field.
        new CacheStrategy() {
            @Override
            public boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy) {
                return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
            }

            @Override
            public boolean isDataCacheable() {
                return false;
            }

            @Override
            public boolean isRemoteOnly(DataSource paramDataSource) {
                return false;
            }

            @Override
            public boolean isResourceCacheable() {
                return true;
            }
        };
    }

    /**
     * Caches both layers, like ALL, but encodes much more selectively.
     */
    public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
        @Override
        public boolean isRemoteOnly(DataSource paramDataSource) {
            return paramDataSource == DataSource.REMOTE;
        }
        
        @Override
        public boolean isDataCacheable() {
            return true;
        }
        
        @Override
        public boolean isResourceCacheable() {
            return true;
        }
        
        @Override
        public boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // Because && binds tighter than ||, this reads as (cached data-disk result or LOCAL)
            // and TRANSFORMED. For example, LOCAL with TRANSFORMED gives true whatever isFromCache
            // is. DATA_DISK_CACHE with isFromCache false gives false, and REMOTE always gives
            // false.
            return (isFromCache && dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.LOCAL)
                    && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
    };
    
    /**
     * Whether raw, undecoded source data may be written to disk.
     */
    public abstract boolean isDataCacheable();
    
    public abstract boolean isRemoteOnly(DataSource paramDataSource);
    
    /**
     * Whether decoded, transformed resources may be written to disk.
     */
    public abstract boolean isResourceCacheable();
    
    /**
     * Decides per loaded result whether to write it to cache, given where it came from and how it
     * would be encoded.
     */
    public abstract boolean shouldEncode(boolean isFromCache, DataSource dataSource, EncodeStrategy encodeStrategy);
}
