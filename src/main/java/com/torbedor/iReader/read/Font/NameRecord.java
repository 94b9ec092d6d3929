/*
 * Reads one 12-byte name-table record of six 16-bit big-endian fields and picks the charset used
 * to decode its string.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class NameRecord {
    public int platformId;
    public int encodingId;
    public int languageId;
    public int nameId;
    public int length;
    public int offset;

    public void read(DataInput dataInput) throws IOException {
        platformId = dataInput.readShort() & 0x7FFFFFFF;
        encodingId = dataInput.readShort() & 0x7FFFFFFF;
        languageId = dataInput.readShort() & 0x7FFFFFFF;
        nameId = dataInput.readShort() & 0x7FFFFFFF;
        // Length and offset are read unsigned, so strings up to 65535 bytes keep their size;
        // offset is relative to the name table's string storage.
        length = dataInput.readUnsignedShort();
        offset = dataInput.readUnsignedShort();
    }

    public final String getCharsetName() {
        // Platform 1 is Macintosh
        if(1 == platformId) {
            // ISO-8859-1 maps each byte to one char, while the UTF-16BE branch decodes two bytes
            // per char.
            return "ISO-8859-1";
        } else {
            return "UTF-16BE";
        }
    }
}
