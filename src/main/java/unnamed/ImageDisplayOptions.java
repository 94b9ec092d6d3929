/*
 * Holds how an image is scaled and how round its corners are, set through a builder.
 */
package unnamed;

import android.widget.ImageView;

public class ImageDisplayOptions {
    public ImageView.ScaleType scaleType;
    public int cornerRadius;

    public static Builder builder() {
        return new Builder();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Copies both values from the builder when built, so later changes to the builder do not reach
     * options already built.
     */
    public ImageDisplayOptions(Builder builder) {
        this.scaleType = Builder.getScaleType(builder);
        this.cornerRadius = Builder.getCornerRadius(builder);
    }

    public static class Builder {
        /**
         * Unless set, the scale type is CENTER_INSIDE and the corner radius is 0.
         */
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        public int cornerRadius;

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Each call makes a new options object, so one builder can produce several.
         */
        public ImageDisplayOptions build() {
            return new ImageDisplayOptions(this);
        }

        public static ImageView.ScaleType getScaleType(Builder builder) {
            return builder.scaleType;
        }

        public static int getCornerRadius(Builder builder) {
            return builder.cornerRadius;
        }

    }
}
