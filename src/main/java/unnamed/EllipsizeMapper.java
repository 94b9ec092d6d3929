package unnamed;

import android.text.TextUtils;

/**
 * Layout-engine converter for a text view's "lineBreakMode": head, middle, tail or marquee (also
 * written truncatingHead, truncatingMiddle, truncatingTail) to the TextView's TruncateAt.
 */
public class EllipsizeMapper implements StringConverter<TextUtils.TruncateAt> {

    public boolean accepts(String value) {
        return convert(value) != null;
    }

    public boolean canApply(String value) {
        return accepts(value);
    }

    public TextUtils.TruncateAt apply(String value) {
        return convert(value);
    }

    private static TextUtils.TruncateAt convert(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "head":
            case "truncatingHead":
                return TextUtils.TruncateAt.START;
            case "middle":
            case "truncatingMiddle":
                return TextUtils.TruncateAt.MIDDLE;
            case "tail":
            case "truncatingTail":
                return TextUtils.TruncateAt.END;
            case "marquee":
                return TextUtils.TruncateAt.MARQUEE;
            default:
                return null;
        }
    }
}
