package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;

public abstract class ThemeDrawables implements SkinSource, SkinAware {
    /**
     * An empty state set matches every state, so it only works as the last, fallback entry of a
     * StateListDrawable.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    public static Drawable panelBackground() {
        if (NightModePrefs.c().a()) {
            return ResourceUtil.b(R.color.panel_bg_nt);
        }
        return ResourceUtil.b(R.color.panel_bg);
    }

    public Drawable getRoundedDrawable(int radius) {
        int resId = getDefaultDrawableRes();
        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplicationContext(), resId);

        drawable = applyCornerRadius(drawable, radius);

        return drawable;
    }

    @Override
    public SkinStyle createSkinStyle() {
        return new SkinStyle();
    }

    @Override
    public boolean isEnabled() {
        return SkinManager.getInstance().isEnabled();
    }

    @Override
    public SkinFlags createFlags() {
        boolean enabled = isEnabled();
        SkinFlags flags = new SkinFlags();
        // Both flags always follow isEnabled together.
        if (enabled) {
            flags.setPrimaryEnabled(true);
            flags.setSecondaryEnabled(true);
        } else {
            flags.setPrimaryEnabled(false);
            flags.setSecondaryEnabled(false);
        }
        return flags;
    }

    /**
     * Same as getRoundedDrawable, but built from the alternate resource.
     */
    public Drawable getRoundedDrawableAlt(int radius) {
        int resId = getAltDrawableRes();
        Drawable drawable = ContextCompat.getDrawable(HipuApplication.getInstance().getApplicationContext(), resId);

        drawable = applyCornerRadius(drawable, radius);

        return drawable;
    }

    /**
     * Negative radii are clamped to 0. Drawables that are neither GradientDrawable nor
     * StateListDrawable are returned unchanged.
     */
    public final Drawable applyCornerRadius(Drawable drawable, int radius) {
        if (drawable instanceof GradientDrawable) {
            // mutate() keeps the new radius from changing the constant state shared with other
            // drawables loaded from the same resource.
            drawable.mutate();
            ((GradientDrawable) drawable).setCornerRadius(radius < 0 ? 0 : radius);
        } else if (drawable instanceof StateListDrawable) {
            // The list's children are not reached here, so each state is reloaded from its own
            // resource and the list is rebuilt.
            final Context ctx = HipuApplication.getInstance().getApplicationContext();
            final Drawable disabled = ContextCompat.getDrawable(ctx, getDisabledResId());
            final Drawable pressed = ContextCompat.getDrawable(ctx, getPressedResId());
            final Drawable normal = ContextCompat.getDrawable(ctx, getNormalResId());
            if (!(disabled instanceof GradientDrawable) || !(pressed instanceof GradientDrawable) ||
                    !(normal instanceof GradientDrawable)) {
                //Not applicable. Keep the state list
                return drawable;
            }

            // Each reloaded state is mutated before rounding, for the same shared-state reason as
            // above.
            disabled.mutate();
            pressed.mutate();
            normal.mutate();
            ((GradientDrawable) disabled).setCornerRadius(radius < 0 ? 0 : radius);
            ((GradientDrawable) pressed).setCornerRadius(radius < 0 ? 0 : radius);
            ((GradientDrawable) normal).setCornerRadius(radius < 0 ? 0 : radius);

            // The first matching entry wins, so disabled is added before pressed and the catch-all
            // normal entry goes last.
            StateListDrawable stateList = new StateListDrawable();
            stateList.addState(new int[]{-android.R.attr.state_enabled}, disabled);
            stateList.addState(new int[]{android.R.attr.state_pressed}, pressed);
            stateList.addState(EMPTY_STATE_SET, normal);

            return stateList;
        }

        return drawable;
    }

    @Override
    public void onSkinChanged(String skinName) {}

    abstract public int getDisabledResId();

    abstract public int getNormalResId();

    abstract public int getPressedResId();

}
