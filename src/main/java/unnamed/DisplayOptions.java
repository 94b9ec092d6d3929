/*
 * Holds the loading and failed drawables and the scale type for an image load, picked from day and
 * night variants by the night-mode preference. The Builder loads its four variants from resource
 * ids that are read once into static fields, and setters can replace any of them. build copies the
 * variant pair for the current mode into loadingDrawable and failedDrawable, and the
 * DisplayOptions constructor copies that pair plus the scale type. The mode is checked again in
 * build, so the result follows the mode at build time, not at Builder creation.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DisplayOptions {

    public static class Builder {
        public Drawable loadingDrawable;
        public Drawable failedDrawable;

        public Drawable dayLoadingDrawable;
        public Drawable nightLoadingDrawable;
        public Drawable dayFailedDrawable;
        public Drawable nightFailedDrawable;

        /**
         * Stays CENTER_INSIDE unless setScaleType changes it.
         */
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

        public Builder() {
            dayLoadingDrawable = ContextHolder5.getAppContext().getResources().getDrawable(dayFailedResId);
            nightLoadingDrawable = ContextHolder5.getAppContext().getResources().getDrawable(nightFailedResId);
            dayFailedDrawable = ContextHolder5.getAppContext().getResources().getDrawable(dayLoadingResId);
            nightFailedDrawable = ContextHolder5.getAppContext().getResources().getDrawable(nightLoadingResId);
            // Resolves the pair once so a Builder's own fields are set even before build, which
            // resolves it again.
            applyThemeDrawables();
        }

        public Builder setDayFailedDrawable(Drawable dayFailedDrawable) {
            // A null argument restores the same default the constructor loaded for this field.
            if (dayFailedDrawable == null) {
                this.dayFailedDrawable = ContextHolder5.getAppContext().getResources().getDrawable(dayLoadingResId);
            } else {
                this.dayFailedDrawable = dayFailedDrawable;
            }
            return this;
        }

        public Builder setNightFailedDrawable(Drawable nightFailedDrawable) {
            if (nightFailedDrawable == null) {
                this.nightFailedDrawable = ContextHolder5.getAppContext().getResources().getDrawable(nightLoadingResId);
            } else {
                this.nightFailedDrawable = nightFailedDrawable;
            }
            return this;
        }

        public Builder setDayLoadingDrawable(Drawable dayLoadingDrawable) {
            if (dayLoadingDrawable == null) {
                this.dayLoadingDrawable = ContextHolder5.getAppContext().getResources().getDrawable(dayFailedResId);
            } else {
                this.dayLoadingDrawable = dayLoadingDrawable;
            }
            return this;
        }

        public Builder setNightLoadingDrawable(Drawable nightLoadingDrawable) {
            if (nightLoadingDrawable == null) {
                this.nightLoadingDrawable = ContextHolder5.getAppContext().getResources().getDrawable(nightFailedResId);
            } else {
                this.nightLoadingDrawable = nightLoadingDrawable;
            }
            return this;
        }

        /**
         * Stored as given, null included; build copies it unchanged.
         */
        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public final void applyThemeDrawables() {
            // Only the resolved loadingDrawable and failedDrawable change; the four variants stay
            // as they were.
            if (!NightModePrefs.getInstance().isNightMode()) {
                loadingDrawable = dayLoadingDrawable;
                failedDrawable = dayFailedDrawable;
            } else {
                loadingDrawable = nightLoadingDrawable;
                failedDrawable = nightFailedDrawable;
            }
        }

        public DisplayOptions build() {
            if (!NightModePrefs.getInstance().isNightMode()) {
                loadingDrawable = dayLoadingDrawable;
                failedDrawable = dayFailedDrawable;
            } else {
                loadingDrawable = nightLoadingDrawable;
                failedDrawable = nightFailedDrawable;
            }
            return new DisplayOptions(this);
        }

    }

    /**
     * Read once from AppHelper's manager when the class initializes, which the first Builder
     * construction triggers.
     */
    public static final int nightLoadingResId = AppHelper.getManager().getNightLoadingResId();
    public static final int dayLoadingResId = AppHelper.getManager().getDayLoadingResId();
    public static final int dayFailedResId = AppHelper.getManager().getDayFailedResId();
    public static final int nightFailedResId = AppHelper.getManager().getNightFailedResId();

    public Drawable loadingDrawable;
    public Drawable failedDrawable;
    public ImageView.ScaleType scaleType;

    /**
     * Only the resolved pair is copied, so a built instance cannot switch between day and night
     * afterwards.
     */
    public DisplayOptions(Builder builder) {
        this.scaleType = builder.scaleType;
        this.loadingDrawable = builder.loadingDrawable;
        this.failedDrawable = builder.failedDrawable;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Drawable getFailedDrawable() {
        return failedDrawable;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
