/*
 * Theme helper that, on each applyTheme, reads the text stored under the inherited themeAttr in
 * the given theme, sets it on the view and recycles the TypedArray; its default attribute is the
 * platform text attribute.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.TextView;

public class TextAttrBinder<T extends TextView & Themeable> extends ThemeHelper<T> {

    public TextAttrBinder(T view) {
        super(view);
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        TypedArray ta = theme.obtainStyledAttributes(new int[]{themeAttr});
        CharSequence text = ta.getText(0);
        view.setText(text);
        ta.recycle();
    }

    @Override
    public long getStableId() {
        return 8L;
    }

    @Override
    public int getDefaultAttr() {
        return android.R.attr.text;
    }
}
