package unnamed;

import cz.msebera.android.httpclient.ParseException;

/**
 * A name/value pair that can be parsed into elements.
 */
public interface ElementsHolder extends NameValuePair {

    /**
     * Throws ParseException when the value cannot be split into elements.
     */
    HeaderElement[] getElements() throws ParseException;
}
