/*
 * Reads one 16-byte table directory entry, a 4-byte tag and three 32-bit values masked to 31 bits;
 * offset is an absolute file position that callers seek to.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class TableRecord {
    public byte[] tag = new byte[4];
    public long checksum;
    public long offset;
    public long length;
    
    public void read(DataInput dataInput) throws IOException {
        dataInput.readFully(tag);
        checksum = 0x7FFFFFFFL & dataInput.readInt();
        offset = 0x7FFFFFFFL & dataInput.readInt();
        length = 0x7FFFFFFFL & dataInput.readInt();
    }

    /**
     * The caller must position the input at the table's start. The length is rounded up to whole
     * 4-byte words, e.g. length 10 gives 13 & ~3 = 12, or 3 words. The word sum is then compared,
     * in its low 31 bits, with the stored checksum.
     */
    public final boolean verifyChecksum(DataInput dataInput) throws IOException {
        long checksum2 = 0;
        int j = (int) (3 + length & 0xFFFFFFFC) / 4;
        for (int l = 0; l < j; ++l)
            checksum2 += 0xFFFFFFFFL & dataInput.readInt();

        return (checksum2 & 0x7FFFFFFFL) == checksum;
    }
}
