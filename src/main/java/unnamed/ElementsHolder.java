package unnamed;

import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.ParseException;

/**
 * A name/value pair that can be parsed into elements (an HTTP header; the name/value pair and the
 * elements are the httpclient library's).
 */
public interface ElementsHolder extends NameValuePair {

    /**
     * Throws ParseException when the value cannot be split into elements.
     */
    HeaderElement[] getElements() throws ParseException;
}
