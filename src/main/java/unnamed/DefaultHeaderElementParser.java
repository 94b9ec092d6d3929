/*
 * Parses a header value into comma-separated elements of the form name=value;param=value.
 * parseElements calls parseHeaderElement repeatedly until the shared cursor reaches the end. Each
 * element reads its name/value pair and then, unless that pair ended on a comma, reads its
 * parameters. Every step advances the same CharCursor, and callers look at the character just
 * before the cursor to learn which delimiter ended the last pair. Result objects are built through
 * createHeaderElement and createNameValuePair.
 */
package unnamed;

import cz.msebera.android.httpclient.ParseException;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class DefaultHeaderElementParser implements HeaderElementParser {

    static {
        new DefaultHeaderElementParser();
    }

    public static final DefaultHeaderElementParser INSTANCE = new DefaultHeaderElementParser();

    public final HeaderTokenizer tokenParser;

    /**
     * Names stop at '=', ';' or ','. Values stop only at ';' or ',', so an '=' can appear inside a
     * value.
     */
    public static final BitSet NAME_TERMINATORS = HeaderTokenizer.bitSetOf(new int[]{'=', ';', ','});
    public static final BitSet VALUE_TERMINATORS = HeaderTokenizer.bitSetOf(new int[]{';', ','});

    public DefaultHeaderElementParser() {
        super();
        this.tokenParser = HeaderTokenizer.INSTANCE;
    }

    /**
     * Copies the string into a buffer, sets a cursor spanning the whole of it, and uses INSTANCE
     * when no parser is given.
     */
    public static HeaderItem[] parseValue (
            final String value,
            final HeaderElementParser parser) throws ParseException {
        ArgChecks.notNull(value, "Value");
        final CharArrayBuffer buffer = new CharArrayBuffer(value.length());
        buffer.append(value);
        final CharCursor cursor = new CharCursor(0, value.length());
        return (parser != null ? parser : INSTANCE).parseElements(buffer, cursor);
    }


	@Override
	public HeaderItem parseHeaderElement(final CharArrayBuffer buffer,
			final CharCursor cursor) {
        ArgChecks.notNull(buffer, "Char array buffer");
        ArgChecks.notNull(cursor, "Parser cursor");

        final NameValue nvp = parseNameValuePair(buffer, cursor);
        NameValue[] params = null;
        if (!cursor.atEnd()) {
            // The pair parser steps past its delimiter, so pos-1 holds that delimiter; a comma
            // there ends this element with no parameters.
            final char ch = buffer.charAt(cursor.getPos() - 1);
            if (ch != ',') {
                params = parseParameters(buffer, cursor);
            }
        }
        return createHeaderElement(nvp.getName(), nvp.getValue(), params);
    }

	public NameValue parseNameValuePair(final CharArrayBuffer buffer,
			final CharCursor cursor) {
        ArgChecks.notNull(buffer, "Char array buffer");
        ArgChecks.notNull(cursor, "Parser cursor");

        final String name = this.tokenParser.parseToken(buffer, cursor, NAME_TERMINATORS);
        // No delimiter follows the name, so the value is null; for example, a lone 'gzip' gives
        // name gzip and a null value.
        if (cursor.atEnd()) {
            return new BasicNameValuePair(name, null);
        }
        final int valueDelim = buffer.charAt(cursor.getPos());
        // Consumes the delimiter so the next read starts after it; a ';' or ',' here gives a name
        // with a null value.
        cursor.updatePos(cursor.getPos() + 1);
        if (valueDelim != '=') {
            return createNameValuePair(name, null);
        }
        final String value = this.tokenParser.parseValue(buffer, cursor, VALUE_TERMINATORS);
        // Steps past the ';' or ',' that stopped the value, so that pos-1 points at it for the
        // callers.
        if (!cursor.atEnd()) {
            cursor.updatePos(cursor.getPos() + 1);
        }
        return createNameValuePair(name, value);
    }

    public NameValue[] parseParameters(
            final CharArrayBuffer buffer,
            final CharCursor cursor) {
        ArgChecks.notNull(buffer, "Char array buffer");
        ArgChecks.notNull(cursor, "Parser cursor");

        this.tokenParser.skipWhiteSpace(buffer, cursor);

        final List<NameValue> params = new ArrayList<NameValue>();
        while (!cursor.atEnd()) {
            final NameValue param = parseNameValuePair(buffer, cursor);
            params.add(param);
            // A comma ends this element's parameters; for example, 'a=1; q=2, b' stops after q=2
            // and leaves b for the next element.
            final char ch = buffer.charAt(cursor.getPos() - 1);
            if (ch == ',') {
                break;
            }
        }
        return params.toArray(new NameValue[params.size()]);
    }

	@Override
	public HeaderItem[] parseElements(final CharArrayBuffer buffer,
			final CharCursor cursor) {
        ArgChecks.notNull(buffer, "Char array buffer");
        ArgChecks.notNull(cursor, "Parser cursor");

        final List<HeaderItem> elements = new ArrayList<HeaderItem>();
        while (!cursor.atEnd()) {
            final HeaderItem element = parseHeaderElement(buffer, cursor);
            // Drops elements that have an empty name and a null value, so stray separators add no
            // entries.
            if (!element.getName().isEmpty() || element.getValue() != null) {
                elements.add(element);
            }
        }
        return elements.toArray(new HeaderItem[elements.size()]);
    }

    public HeaderItem createHeaderElement(
            final String name,
            final String value,
            final NameValue[] params) {
        return new BasicHeaderItem(name, value, params);
    }

    public NameValue createNameValuePair(final String name, final String value) {
        return new BasicNameValuePair(name, value);
    }

}
