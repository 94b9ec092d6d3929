/*
 * Builds a view's GradientDrawable background from a style string, keeping one drawable in the
 * view's tag so repeated calls change it in place. applyTheme gives the style source to the color
 * reader and the stroke updater. applyBackground then resolves the background, corner and shadow
 * keys through the color reader. The gradient, stroke, corner and shadow helpers then modify the
 * drawable in that order.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.chameleon.R;

public class BackgroundStyleParser implements StringConverter<GradientDrawable> {
    public AttributeReader colorStyle;
    public StrokeBinder cornerStyle;
    public StrokeDrawableUpdater strokeStyle;
    public ShadowBinder shadowStyle;
    public GradientBinder gradientStyle;

    public BackgroundStyleParser() {
        colorStyle = new AttributeReader();
        cornerStyle = new StrokeBinder();
        strokeStyle = new StrokeDrawableUpdater();
        shadowStyle = new ShadowBinder();
        gradientStyle = new GradientBinder();
    }

    /**
     * Only colorStyle and strokeStyle receive the source; the gradient, corner and shadow helpers
     * get values already resolved by colorStyle in applyBackground.
     */
    public void applyTheme(ScriptDataSource bundle) {
        colorStyle.setSource(bundle);
        strokeStyle.setSource(bundle);
    }

    public void applyTheme(IntStyleAttr themeHelper) {
        colorStyle.setSource(themeHelper);
        strokeStyle.setSource(themeHelper);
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
    public GradientDrawable apply(final String value) {
        return null;
    }

    /**
     * The drawable is stored under the dynamicui_view_bg tag, so a view gets a new instance on the
     * first call and that same instance afterwards; any non-GradientDrawable object in the tag is
     * replaced.
     */
    public final GradientDrawable getOrCreateBackground(View view) {
        Object tag = view.getTag(R.id.dynamicui_view_bg);
        if(tag instanceof  GradientDrawable) {
            return (GradientDrawable)tag;
        } else {
            GradientDrawable decor = new GradientDrawable();
            view.setTag(R.id.dynamicui_view_bg, decor);
            return decor;
        }
    }

    public GradientDrawable applyBackground(View view, String data) {
        // The marker is compared case-insensitively, so "empty_bg" also returns null before any
        // drawable is created or changed.
        if ("EMPTY_BG".equalsIgnoreCase(data)) {
            return null;
        }

        colorStyle.resolve(data);
        GradientDrawable decor = getOrCreateBackground(view);

        gradientStyle.apply(decor, colorStyle.resolve(colorStyle.getBackgroundKey()));

        strokeStyle.applyStroke(decor, data);

        cornerStyle.apply(decor, colorStyle.resolve(colorStyle.getCornerKey()));

        shadowStyle.apply(decor, colorStyle.resolve(colorStyle.getShadowKey()));

        return decor;
    }
}
