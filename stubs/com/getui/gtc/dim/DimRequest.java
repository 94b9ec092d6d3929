package com.getui.gtc.dim;

/*
 * Stand-in for Getui GTC's DimRequest: which device-information value to read, and how old a
 * cached value may be.
 */
public final class DimRequest {
    final String key;
    final long storageCacheValidTime;
    final boolean useExpiredCacheForReserve;

    DimRequest(Builder b) {
        this.key = b.key;
        this.storageCacheValidTime = b.storageCacheValidTime;
        this.useExpiredCacheForReserve = b.useExpiredCacheForReserve;
    }

    public static final class Builder {
        private String key;
        private long storageCacheValidTime;
        private boolean useExpiredCacheForReserve;

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder storageCacheValidTime(long millis) {
            this.storageCacheValidTime = millis;
            return this;
        }

        public Builder useExpiredCacheForReserve(boolean use) {
            this.useExpiredCacheForReserve = use;
            return this;
        }

        public DimRequest build() {
            return new DimRequest(this);
        }
    }
}
