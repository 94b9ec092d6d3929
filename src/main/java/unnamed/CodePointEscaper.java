package unnamed;

import java.io.IOException;
import java.io.Writer;

public abstract class CodePointEscaper extends px0 {

    /**
     * Reads the full code point at index, so a surrogate pair arrives as one value. Returns 1 if
     * translated, else 0.
     */
    @Override
    public final int a (CharSequence input, int index, Writer out) throws IOException {
        final int codePoint = Character.codePointAt(input, index);
        final boolean consumed = translateCodePoint(codePoint, out);

        return consumed ? 1 : 0;
    }

    /**
     * @param codePoint the unicode code point
     * @param out the writer
     *
     * @return true if this sequence was translated
     *
     * @throws java.io.IOException ioexception if anything goes wrong on writing to the writer
     */
    public abstract boolean translateCodePoint (int codePoint, Writer out)
            throws IOException;
}
