/*
 * Turns a background state string into a GradientDrawable for a view. applyBackground parses the
 * string into colorResolver, fetches or creates the drawable cached on the view, then runs
 * cornerBinder, strokeBinder, shadowBinder and gradientBinder over it in that order. applyTheme
 * gives a style source only to colorResolver and cornerBinder, and the get*Color methods resolve
 * their values through colorResolver.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.chameleon.R;

public class ViewBackgroundStyler implements StringConverter<GradientDrawable> {

    public AttributeReader colorResolver = new AttributeReader();
    public StrokeBinder strokeBinder = new StrokeBinder();
    public StrokeStyleApplier cornerBinder = new StrokeStyleApplier();
    public ColorDrawableBinder shadowBinder = new ColorDrawableBinder();
    public GradientBinder gradientBinder = new GradientBinder();

    public String getNormalColor() {
        return colorResolver.resolve(colorResolver.getNormal());
    }

    public String getPressedColor() {
        return colorResolver.resolve(colorResolver.getPressed());
    }

    public String getSelectedColor() {
        return colorResolver.resolve(colorResolver.getSelected());
    }

    public void applyTheme(ScriptDataSource ds) {
        colorResolver.setStringStyle(ds);
        cornerBinder.setStringStyle(ds);
    }

    public void applyTheme(IntStyleAttr ds) {
        colorResolver.setIntStyle(ds);
        cornerBinder.setIntStyle(ds);
    }

    public final GradientDrawable getOrCreateDrawable(View view) {
        // The drawable is cached in a view tag, so repeated calls on one view mutate and return
        // the same object; a tag of any other type is replaced with a fresh drawable.
        Object tag = view.getTag(R.id.dynamicui_view_bg);
        if (tag instanceof GradientDrawable) {
            return (GradientDrawable) tag;
        }
        GradientDrawable bg = new GradientDrawable();
        view.setTag(R.id.dynamicui_view_bg, bg);
        return bg;
    }

    public GradientDrawable applyBackground(View refView, String state) {
        // The check is case-insensitive and runs before parsing, so "empty_bg" also returns null
        // and leaves colorResolver and the view's tag as they were.
        if ("EMPTY_BG".equalsIgnoreCase(state)) {
            return null;
        }

        colorResolver.parse(state);
        GradientDrawable bg = getOrCreateDrawable(refView);
        cornerBinder.applyStroke(bg, state);
        strokeBinder.bind(bg, colorResolver.resolve(colorResolver.getStroke()));
        shadowBinder.applyColor(bg, colorResolver.resolve(colorResolver.getNormal()));
        // after the colour: GradientDrawable.setColor drops any gradient colours
        gradientBinder.bind(bg, colorResolver.resolve(colorResolver.getGradient()));
        return bg;
    }

    /**
     * A background value is handled whenever there is one; the drawable itself is built by
     * applyBackground(view, value), which needs the view.
     */
    @Override
    public boolean canApply(String value) {
        return !TextUtils.isEmpty(value);
    }

    @Override
    public GradientDrawable apply(String state) {
        return null;
    }

}
