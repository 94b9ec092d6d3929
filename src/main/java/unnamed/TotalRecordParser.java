/*
 * SAX handler that stores the integer text of a totalRecord element in recordCount. It tracks
 * which element is open through bit flags in state, which startElement sets and endElement clears.
 */
package unnamed;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class TotalRecordParser extends DefaultHandler2 {
    public int recordCount;
    public int state;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // These are exact comparisons: 288 is 256 plus 32 and is set by totalRecord, while 256
        // alone means only vs is open.
        if (this.state == 288) {
            String text = new String(ch, start, length);
            int count;
            if (TextUtils.isEmpty(text)) {
                count = 0;
            } else {
                // Non-numeric text, whitespace included, makes parseInt throw
                // NumberFormatException.
                count = Integer.parseInt(text);
            }

            this.recordCount = count;
        } else if (this.state == 256) {
            Integer.parseInt(new String(ch, start, length));
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.compareTo("totalRecord") == 0) {
            // -289 is the bitwise complement of 288, so this clears both bits set at start; -257
            // likewise clears only 256.
            this.state &= -289;
        } else if (localName.compareTo("vs") == 0) {
            this.state &= -257;
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (localName.compareTo("totalRecord") == 0) {
            this.state |= 288;
        } else if (localName.compareTo("vs") == 0) {
            this.state |= 256;
        }

    }
}
