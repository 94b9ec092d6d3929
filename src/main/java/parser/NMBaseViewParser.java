/*
 * Base for night-mode view parsers that adds background handling on top of `BaseViewParser`.
 */
package parser;

import android.view.View;

import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DynamicBgBinder;
import unnamed.ViewBackgroundStyler;

public abstract class NMBaseViewParser<T extends View> extends BaseViewParser<T> {
    public void setBackground(T v, String value, ViewBackgroundStyler parser) {
        // Both inherited compilers are handed to the styler before it builds the drawable. Views
        // implementing `BgResValueSetter` also receive its selected, pressed and normal colors.
        parser.applyTheme(pathCompiler);
        parser.applyTheme(scriptCompiler);
        v.setBackground(parser.applyBackground(v,value));
        if (v instanceof DynamicBgBinder.BgResValueSetter) {
            ((DynamicBgBinder.BgResValueSetter) v).setBgResValue(parser.getSelectedColor(),parser.getPressedColor(),parser.getNormalColor());
        }
    }
}
