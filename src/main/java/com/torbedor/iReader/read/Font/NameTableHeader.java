/*
 * Reads the 6-byte header at the start of the name table; count bounds the record loop, and
 * stringOffset is added to the table offset to find the string data.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class NameTableHeader {
    public int format;
    public int count;
    public int stringOffset;

    public void read(DataInput dataInput) throws IOException {
        format = dataInput.readShort() & 0x7FFFFFFF;
        count = dataInput.readShort() & 0x7FFFFFFF;
        stringOffset = dataInput.readShort() & 0x7FFFFFFF;
    }
}
