/*
 * Reads the 12-byte directory header of six 16-bit fields that begins each font; numTables tells
 * callers how many 16-byte table records follow it.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class TableDirectoryHeader {
    public int majorVersion;
    public int minorVersion;
    public int numTables;
    public int searchRange;
    public int entrySelector;
    public int rangeShift;

    /**
     * 读取字体文件中Font的信息
     * 
     * @param dataInput
     * @throws IOException
     */
    public void read(DataInput dataInput) throws IOException, FontException {
        majorVersion = dataInput.readShort() & 0x7FFFFFFF;
        minorVersion = dataInput.readShort() & 0x7FFFFFFF;

        // Throws only when majorVersion is not 1 and minorVersion is also not 0; the error detail
        // packs both values, e.g. major 2 and minor 1 give 0x20001.
        if (majorVersion != 1 && minorVersion != 0)
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, majorVersion << 16 | minorVersion);

        numTables = dataInput.readShort() & 0x7FFFFFFF;
        searchRange = dataInput.readShort() & 0x7FFFFFFF;
        entrySelector = dataInput.readShort() & 0x7FFFFFFF;
        rangeShift = dataInput.readShort() & 0x7FFFFFFF;
    }
}
