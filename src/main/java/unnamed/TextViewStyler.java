/*
 * Keeps a TextView single-line, centered and end-ellipsized, with a pixel text size and fixed
 * layout size. It holds the text, size, dimensions and color so each setter updates both the field
 * and the view. The constructor runs initView once, which sets the text, size, color and new
 * layout params. The color comes from the theme attribute attrResId unless that is -1, in which
 * case the plain textColor is used.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewStyler {

    public final TextView textView;
    public final Context context;

    /**
     * -1 means no theme attribute; any other value makes the color follow the current theme.
     */
    public final int attrResId;

    public String text;
    public int textSize;
    public int height;
    public int width;
    public int textColor;
    public Resources.Theme theme;

    public TextViewStyler(TextView textView, String text, int width, int height,
                          int textSize, int textColor, int attrResId) {
        this.context = textView.getContext();
        this.textView = textView;
        this.text = text;

        this.width = width;
        this.height = height;

        this.textSize = textSize;
        this.textColor = textColor;
        this.attrResId = attrResId;

        this.theme = context.getTheme();

        initView();
    }

    /**
     * Re-resolves the color against the new theme; when attrResId is -1, this just re-applies
     * textColor.
     */
    public void setTheme(Resources.Theme theme) {
        this.theme = theme;
        applyTextColor();
    }

    public final void initView() {
        textView.setText(text);
        // Size is in pixels here, as in setTextSize below.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        applyTextColor();
        textView.setGravity(Gravity.CENTER);
        // Replaces whatever params the view had with a plain ViewGroup.LayoutParams of width by
        // height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        textView.setLayoutParams(params);
    }

    public final void applyTextColor() {
        if (attrResId != -1) {
            // With a null theme and an attribute set, the color is left as it was.
            if (theme != null) {
                int[] attrs = new int[]{attrResId};
                TypedArray typedArray = theme.obtainStyledAttributes(attrs);
                ColorStateList colorStateList = typedArray.getColorStateList(0);
                textView.setTextColor(colorStateList);
                // Recycled once the color is read, as the TypedArray contract requires.
                typedArray.recycle();
            }
        } else {
            textView.setTextColor(textColor);
        }
    }

    public final void applyLayoutParams() {
        // Edits the params that initView installed, in place, instead of creating new ones.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        textView.setLayoutParams(layoutParams);
    }

    public void setWidth(int width) {
        this.width = width;
        applyLayoutParams();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setText(@StringRes int id) {
        this.text = this.context.getResources().getString(id);
        textView.setText(this.text);
    }

    public void setHeight(int height) {
        this.height = height;
        applyLayoutParams();
    }

    /**
     * Sets the color directly. When attrResId is not -1, the theme color wins again the next time
     * applyTextColor runs, for example after setTheme.
     */
    public void setTextColor(@ColorInt int resource) {
        this.textColor = resource;
        textView.setTextColor(this.textColor);
    }
}
