/*
 * Base for translators that rewrite text code point by code point. Subclasses translate at one
 * position and report how many code points they consumed. The final translate methods loop over
 * the input and copy any unhandled code point unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public abstract class CharSequenceTranslator {
    /**
     * Writes the translation at index and returns the number of code points consumed; 0 means not
     * handled.
     */
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;

    public final String translate(CharSequence charSequence) {
        if (charSequence == null) {
            // Null input gives null output.
            return null;
        } else {
            try {
                // The buffer starts at twice the input length to limit resizing.
                StringWriter stringWriter = new StringWriter(charSequence.length() * 2);
                this.translate(charSequence, stringWriter);
                return stringWriter.toString();
            } catch (IOException e) {
                // StringWriter does not do real I/O, so this only wraps the checked exception.
                throw new RuntimeException(e);
            }
        }
    }

    public final void translate(CharSequence input, Writer out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        } else if (input != null) {
            int pos = 0;
            int len = input.length();

            while (pos < len) {
                int consumed = this.translate(input, pos, out);
                // When nothing is consumed, the code point is copied as is; a surrogate pair
                // advances pos by 2.
                if (consumed == 0) {
                    char[] c = Character.toChars(Character.codePointAt(input, pos));
                    out.write(c);
                    pos += c.length;
                } else {
                    // consumed counts code points, not chars: consuming 2 over "a" plus an emoji
                    // advances pos by 3.
                    for (int pt = 0; pt < consumed; ++pt) {
                        pos += Character.charCount(Character.codePointAt(input, pos));
                    }
                }
            }

        }
    }
}
