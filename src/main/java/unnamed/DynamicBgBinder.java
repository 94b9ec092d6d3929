/*
 * Applies a configurable stroke and fill to a view's background. bind sets the view's background
 * to whatever buildDrawable returns. buildDrawable edits, in place, the GradientDrawable stored on
 * the view under R.id.dynamicui_view_bg.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.chameleon.R;

/**
 * Dynamic set background of view.
 */
public class DynamicBgBinder implements TypedViewMarker<View> {
    public String strokeWidth;
    public String strokeColor;
    public String fillColor;

    public DynamicBgBinder(String strokeWidth, String strokeColor, String fillColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    /**
     * Without a GradientDrawable tagged on the view, this returns null and bind clears the
     * background. The stroke is set only when both width and color are non-empty, and the fill
     * only when fillColor is non-empty. Each string goes through a mapper's canApply and then its
     * apply.
     */
    public final GradientDrawable buildDrawable(View view) {
        GradientDrawable drawable = null;
        Object tag = view.getTag(R.id.dynamicui_view_bg);
        if (tag instanceof GradientDrawable) {
            drawable = (GradientDrawable) tag;
            if (!TextUtils.isEmpty(strokeWidth) && !TextUtils.isEmpty(strokeColor)) {
                CompositeIntegerFunction integerMapper = new CompositeIntegerFunction();
                CompositeStringMapper stringMapper = new CompositeStringMapper();
                integerMapper.canApply(strokeWidth);
                stringMapper.canApply(strokeColor);
                drawable.setStroke(integerMapper.apply(strokeWidth), stringMapper.apply(strokeColor));
            }
            if (!TextUtils.isEmpty(fillColor)) {
                CompositeStringMapper stringMapper = new CompositeStringMapper();
                stringMapper.canApply(fillColor);
                drawable.setColor(stringMapper.apply(fillColor));
            }
        }
        return drawable;
    }

    @Override
    public void bind(View item) {
        item.setBackground(this.buildDrawable(item));
    }

    /**
     * Contract for receivers of the three raw background strings; nothing in this class implements
     * or calls it.
     */
    public interface BgResValueSetter {
        void setBgResValue(String strokeWidth, String strokeColor, String fillColor);
    }
}
