/*
 * Extends ElementsHolder with a character buffer and an int position within it returned by
 * getValuePos.
 */
package unnamed;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

public interface HeaderCursor
        extends ElementsHolder {

    CharArrayBuffer getBuffer();

    int getValuePos();
}
