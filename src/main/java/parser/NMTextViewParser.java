/*
 * Parser for `NMYdTextView`. It forwards text data, alignment, ellipsize, font size, font style,
 * line spacing and max lines to a `TextViewParser`, each with the view, raw value and mapper
 * unchanged. Text color is handled here instead, so the raw color value can also be kept on views
 * that listen for color resources.
 */
package parser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.TextViewParser;
import com.wellatro.nightmode_widget.NMYdTextView;

import unnamed.GravityMapper;
import unnamed.CompositeIntegerFunction;
import unnamed.CompositeStringMapper;
import unnamed.EllipsizeMapper;
import unnamed.FloatAttribute;
import unnamed.FontStyleParser;
import unnamed.IntegerStringConverter;
import unnamed.TextColorSetter;
import unnamed.TextDataType;

public class NMTextViewParser extends NMBaseViewParser<NMYdTextView> {
    /**
     * Created with the parser and shared by every view it configures.
     */
    public TextViewParser delegateParser = new TextViewParser();

    @Override
    public NMYdTextView createView(Context context) {
        return new NMYdTextView(context);
    }

    public void bindData(NMYdTextView v, String value, TextDataType textDataBinder) {
        delegateParser.bindData(v, value, textDataBinder);
    }

    public void setAlignment(NMYdTextView v, String value, GravityMapper alignment) {
        delegateParser.setAlignment(v, value, alignment);
    }

    public void setEllipsize(NMYdTextView v, String value, EllipsizeMapper ellipsize) {
        delegateParser.setEllipsize(v, value, ellipsize);
    }

    public void setFontSize(NMYdTextView v, String value, CompositeIntegerFunction dimenFunction) {
        delegateParser.setFontSize(v, value, dimenFunction);
    }

    public void setFontStyle(NMYdTextView v, String value, FontStyleParser stateParser) {
        delegateParser.setFontStyle(v, value, stateParser);
    }

    public void setLineSpacing(NMYdTextView v, String value, FloatAttribute lineSpacing) {
        delegateParser.setLineSpacing(v, value, lineSpacing);
    }

    public void setMaxLines(NMYdTextView v, String value, IntegerStringConverter maxLinesMapper) {
        delegateParser.setMaxLines(v, value, maxLinesMapper);
    }

    public void setTextColor(NMYdTextView textView, String value, CompositeStringMapper colorMapper) {
        // Values the mapper rejects leave the color unchanged. An accepted value is applied as the
        // mapped color. On views implementing `ColorResListener`, the original string is also
        // stored through `setTextColorResValue`.
        if (colorMapper.canApply(value)) {
            textView.setTextColor(colorMapper.apply(value));
            if (textView instanceof TextColorSetter.ColorResListener) {
                textView.setTextColorResValue(value);
            }
        }
    }
}
