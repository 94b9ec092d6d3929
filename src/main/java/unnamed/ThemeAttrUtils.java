/*
 * Finds view XML attributes whose values are theme references written as "?" plus a number, and
 * turns them into the referenced attribute id. It also applies a theme's color or drawable for an
 * attribute to a Themeable view. The resolve methods scan attributes set directly on the view and,
 * when a style attribute is present, also read the attribute through obtainStyledAttributes.
 * applyThemeAttrs passes every id it finds to the matching ThemeHelper. Each TypedArray is
 * recycled on every path after use.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ThemeAttrUtils {

    /**
     * @param context   Context
     * @param attrs     attr
     * @param attrResId attrResId
     * @return the referenced theme attribute id, or -1
     */
    @Deprecated
    public static int resolveThemeAttr(Context context, AttributeSet attrs, int attrResId) {
        if (attrs == null) {
            return -1;
        }

        // A direct attribute matches when its name resource equals attrResId and its value is a
        // theme reference. A style attribute is resolved through the application context and
        // counts only if exactly one index comes back. The first match returns at once, and no
        // match gives -1.
        int themeResColor = 0;
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            // 这种情况适合直接配置style的时候,id资源为0
            if ("style".equals(attrs.getAttributeName(i))) {
                Context appContext = context.getApplicationContext();
                TypedArray a = appContext.obtainStyledAttributes(attrs,
                        new int[]{attrResId});
                if (a.getIndexCount() == 1) {// 只解析一个
                    String value = a.getString(0);
                    if (isThemeAttr(value)) {
                        themeResColor = parseThemeAttr(value);
                        a.recycle();
                        return themeResColor;
                    }
                }
                a.recycle();
            } else {
                int resId = attrs.getAttributeNameResource(i);
                String attributeValue = attrs.getAttributeValue(i);

                if (resId == attrResId && isThemeAttr(attributeValue)) {
                    themeResColor = parseThemeAttr(attributeValue);
                    return themeResColor;
                }
            }
        }

        return -1;
    }

    // Theme attribute references are written as "?<id>".
    public static boolean isThemeAttr(String value) {
        return !TextUtils.isEmpty(value) && value.startsWith("?");
    }

    public static int resolveTextColor(Context context, AttributeSet attrs) {
        // Looks up the android textColor attribute, returning its theme attribute id or -1.
        return resolveThemeAttr(context, attrs, android.R.attr.textColor);
    }

    /**
     * @param themeable themeable
     * @param theme     theme
     * @param attrResId attrResId
     */
    @Deprecated
    public static void applyTextColor(Themeable themeable, Resources.Theme theme, int attrResId) {
        int[] attr = new int[]{attrResId};
        TypedArray a = theme.obtainStyledAttributes(attr);
        ColorStateList color = a.getColorStateList(0);
        // The instanceof test is applied to the Themeable itself, so the color is set only when
        // that object is a TextView.
        if (themeable instanceof TextView) {
            ((TextView) themeable.getView()).setTextColor(color);
        }
        a.recycle();
    }

    /**
     * @param context    context
     * @param attrs      attr
     * @param attrArray  attrArray
     * @param <T>        <T>
     */
    public static <T extends View & Themeable>
    void applyThemeAttrs(Context context, AttributeSet attrs, SparseArray<ThemeHelper<T>> attrArray) {
        if (context == null || attrs == null || attrArray == null || attrArray.size() == 0) {
            return;
        }
        final int count = attrs.getAttributeCount();
        // Still -1 after the loop means no style attribute was seen, and the second pass is
        // skipped.
        int index = -1;
        for (int i = 0; i < count; i++) {
            // 这种情况适合直接配置style的时候,id资源为0
            if ("style".equals(attrs.getAttributeName(i))) {
                index = i;
            } else {
                String attributeValue = attrs.getAttributeValue(i);
                if (isThemeAttr(attributeValue)) {
                    int keyIndex = attrs.getAttributeNameResource(i);
                    // Only attributes whose name resource is a key in attrArray are passed on;
                    // other theme references are ignored.
                    ThemeHelper<T> themeAttribute = attrArray.get(keyIndex);
                    if (themeAttribute != null) {
                        themeAttribute.setThemeAttr(parseThemeAttr(attributeValue));
                    }
                }
            }
        }
        if (index != -1) {
            int size = attrArray.size();
            // SparseArray.keyAt returns keys in ascending order, so attrIds is sorted as
            // obtainStyledAttributes expects.
            int[] attrIds = new int[size];
            for (int i = 0; i < size; i++) {
                attrIds[i] = attrArray.keyAt(i);
            }
            Context appContext = context.getApplicationContext();
            TypedArray a = appContext.obtainStyledAttributes(attrs,
                    attrIds);
            // This pass runs after the direct pass, so its setThemeAttr calls come last for any
            // helper both passes reach.
            for (int i = 0, count1 = a.getIndexCount(); i < count1; i++) {
                String attributeValue = a.getString(i);
                if (isThemeAttr(attributeValue)) {
                    attrArray.get(attrIds[i]).setThemeAttr(parseThemeAttr(attributeValue));
                }
            }
            a.recycle();
        }

    }

    public static int parseThemeAttr(String value) {
        // Everything after the leading "?" is parsed as an int, so "?123" gives 123 and a
        // non-numeric rest throws NumberFormatException.
        return Integer.valueOf(value.substring(1));
    }

    /**
     * @param context   context
     * @param attrs     attr
     * @return the referenced theme attribute id, or -1
     */
    public static int resolveBackground(Context context, AttributeSet attrs) {
        // Looks up the android background attribute, returning its theme attribute id or -1.
        return resolveThemeAttr(context, attrs, android.R.attr.background);
    }

    /**
     * @param themeable themeable
     * @param theme     theme
     * @param attrResId attrResId
     */
    @Deprecated
    public static void applyBackground(Themeable themeable, Resources.Theme theme, int attrResId) {
        int[] attr = new int[]{attrResId};
        TypedArray a = theme.obtainStyledAttributes(attr);
        Drawable backgroundDrawable = a.getDrawable(0);
        // A null Themeable skips the call, but the array is still recycled below.
        if (themeable != null) {
            themeable.getView().setBackgroundDrawable(backgroundDrawable);
        }
        a.recycle();
    }



}
