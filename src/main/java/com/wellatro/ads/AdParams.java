package com.wellatro.ads;

/**
 * What to load: the ad position (slot id) at the ad platform, how many ads and the wanted view
 * size in dp (0 = any height).
 */
public class AdParams {
    public final String posId;
    public final int adCount;
    public final float width;
    public final float height;

    public AdParams(Builder builder) {
        this.posId = builder.posId;
        this.adCount = builder.adCount;
        this.width = builder.width;
        this.height = builder.height;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public static class Builder {
        public String posId;
        public int adCount = 1;
        public float width;
        public float height;

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
