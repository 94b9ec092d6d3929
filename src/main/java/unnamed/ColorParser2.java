package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Colour helpers for server-given colour strings ("#rrggbb", "#aarrggbb", "rrggbb") and for
 * tinting drawables and text views.
 * <p>
 * The fallback of the parse methods is either a colour or a colour resource id: callers pass
 * both (Color.WHITE, R.color.x). A value in the app's resource range (0x7f......) is resolved
 * as a resource, anything else is used as the colour itself.
 */
public class ColorParser2 {

    /** Suffix of the drawables drawn for the default (red) skin; other skins have siblings. */
    public static final String DEFAULT_SKIN_SUFFIX = "_red";

    public static Context context() {
        return ContextHolder4.getContext();
    }

    /** Resolves a fallback that may be a colour resource id or a colour value. */
    public static int resolveFallback(int fallback) {
        if ((fallback >>> 24) == 0x7f && context() != null) {
            try {
                return ContextCompat.getColor(context(), fallback);
            } catch (Resources.NotFoundException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /** Parses a colour string; a missing or malformed string gives the fallback. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return resolveFallback(fallback);
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return resolveFallback(fallback);
        }
    }

    public static int parse(String color, int fallback) {
        return parseColor(color, fallback);
    }

    public static int getColor(String color, int fallback) {
        return parseColor(color, fallback);
    }

    /** Tints a copy of the drawable so that other users of the same resource keep their colour. */
    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        return tint(drawable, colors);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawable(int drawableRes, int color) {
        return tintDrawable(ContextCompat.getDrawable(context(), drawableRes), color);
    }

    public static Drawable tintDrawable(int drawableRes, ColorStateList colors) {
        return tint(ContextCompat.getDrawable(context(), drawableRes), colors);
    }

    public static Drawable getTintedDrawable(int drawableRes, int color) {
        return tintDrawable(drawableRes, color);
    }

    /** Tints the drawable in place (no copy); used where the caller owns the drawable. */
    public static void setTint(Drawable drawable, ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, colors);
        }
    }

    /**
     * Gives the drawable of the named skin: resources drawn for the default skin end in "_red",
     * the sibling "_&lt;skin&gt;" resource is taken when it exists, else the default one.
     */
    public static Drawable getThemedDrawable(int drawableRes, String skinName) {
        Context context = context();
        Resources res = context.getResources();
        int resId = drawableRes;
        String name = res.getResourceEntryName(drawableRes);
        if (!TextUtils.isEmpty(skinName) && name.endsWith(DEFAULT_SKIN_SUFFIX)) {
            String themed = name.substring(0, name.length() - DEFAULT_SKIN_SUFFIX.length()) + "_" + skinName;
            int id = res.getIdentifier(themed, "drawable", res.getResourcePackageName(drawableRes));
            if (id != 0) {
                resId = id;
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    /** Tints the compound drawables of the text view with the given colour. */
    public static void tintDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = tintDrawable(drawables[i], color);
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Sets the text colour and tints the compound drawables (icons beside the text) alike. */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
        tintDrawables(view, color);
    }

    public static void applyTextColor(TextView view, int color) {
        setTextColor(view, color);
    }

    public static void tintTextView(TextView view, int color) {
        setTextColor(view, color);
    }
}
