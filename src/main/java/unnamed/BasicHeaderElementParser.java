/*
 * Reads one header element from a char buffer: the first name/value pair becomes the element's
 * name and value, and each later pair up to the cursor's end becomes a parameter.
 * parseNameValuePair does all the reading and moves the shared ParserCursor past each pair, so
 * both methods must be given the same cursor.
 */
package unnamed;

import cz.msebera.android.httpclient.ParseException;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import cz.msebera.android.httpclient.message.BasicHeaderElement;

/**
 * Basic parser for header elements.
 * This class is immutable and therefore thread-safe.
 *
 */
public class BasicHeaderElementParser {

    /**
     * A name ends at '=' or ';' but a value only at ';', so a value may itself contain '='.
     */
    public static final BitSet NAME_DELIMITERS = TokenParser.INIT_BITSET('=', ';');
    public static final BitSet VALUE_DELIMITERS = TokenParser.INIT_BITSET(';');

    public final TokenParser tokenParser;

    public final static BasicHeaderElementParser DEFAULT = new BasicHeaderElementParser();


    public BasicHeaderElementParser() {
        this.tokenParser = TokenParser.INSTANCE;
    }

    
    public HeaderElement parseElements(
            final CharArrayBuffer buffer,
            final ParserCursor cursor) throws ParseException {
        Args.notNull(buffer, "Char array buffer");
        Args.notNull(cursor, "Parser cursor");
        NameValuePair nvp = parseNameValuePair(buffer, cursor);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        while (!cursor.atEnd()) {
            NameValuePair param = parseNameValuePair(buffer, cursor);
            params.add(param);
        }
        return new BasicHeaderElement(
                nvp.getName(), nvp.getValue(),
                params.toArray(new NameValuePair[params.size()]));
    }

    /**
     * For "a=1;b" the first call reads name a, consumes '=', reads value 1 and skips the ';'; the
     * second reads b, reaches the end and returns a null value. A name followed by ';' also gets a
     * null value once the ';' is consumed.
     */
    public final NameValuePair parseNameValuePair(
            final CharArrayBuffer buffer,
            final ParserCursor cursor) {
        String name = tokenParser.parseToken(buffer, cursor, NAME_DELIMITERS);
        if (cursor.atEnd()) {
            return new BasicNameValuePair(name, null);
        }
        int valueDelim = buffer.charAt(cursor.getPos());
        cursor.updatePos(cursor.getPos() + 1);
        if (valueDelim != '=') {
            return new BasicNameValuePair(name, null);
        }
        String value = tokenParser.parseToken(buffer, cursor, VALUE_DELIMITERS);
        if (!cursor.atEnd()) {
            cursor.updatePos(cursor.getPos() + 1);
        }
        return new BasicNameValuePair(name, value);
    }
}
