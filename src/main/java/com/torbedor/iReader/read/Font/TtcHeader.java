/*
 * Parses a font collection header: a ttcf tag in any letter case, then version, font count, one
 * offset per font and, for version 2.0, three DSIG fields. read either returns true with the
 * offsets filled or throws. A tag that does not match throws ERR_TTC_TAG_EXCEPTION after 4 bytes
 * have been consumed, and FontNameReader answers that by seeking back to 0.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class TtcHeader {
    public byte[] tag = new byte[4];
    public int version;
    public int numFonts;
    public long[] offsets;
    /** DSIG Tag  */
    public long dsigTag;
    /** DSIG 长度   */
    public long dsigLength;
    /** DSIG Offset   */
    public long dsigOffset;

    public final boolean hasTtcTag(){
        return (tag[0] == 't' || tag[0] == 'T') 
             && (tag[1] == 't' || tag[1] == 'T')
             && (tag[2] == 'c' || tag[2] == 'C')
             && (tag[3] == 'f' || tag[3] == 'F');
    }
    
    public boolean read(DataInput dataInput) throws IOException, FontException {
        tag[0] = 0;
        dataInput.readFully(tag);
        if (hasTtcTag()) {
            // 有TTC Tag，需要预读取offset
            version = dataInput.readInt();
            // Only versions 1.0 and 2.0 in 16.16 fixed-point form are accepted.
            if(version != 0x10000 && version != 0x20000){
                throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, version);
            }
            numFonts = dataInput.readInt();
            if (numFonts < 0) {
                throw new IOException("invalid font count: " + numFonts);
            }
            if (dataInput instanceof RandomAccessFile) {
                RandomAccessFile raf = (RandomAccessFile) dataInput;
                // Each offset takes 4 bytes, so 3 fonts need 12 bytes left. A larger count is
                // rejected before the array is allocated, and the long multiply cannot overflow.
                if ((long) numFonts * 4L > raf.length() - raf.getFilePointer()) {
                    throw new IOException("invalid font count: " + numFonts);
                }
            }

            // The array is reused when it is large enough, so it may hold more than numFonts
            // entries; readers bound their loops on numFonts.
            if (offsets == null || offsets.length < numFonts){
                offsets = new long[numFonts];
            }
            for (int i = 0; i < numFonts; ++i)
                offsets[i] = 0x7FFFFFFFL & dataInput.readInt();

            if (version == 0x20000) {
                dsigTag = 0x7FFFFFFFL & dataInput.readInt();
                dsigLength = 0x7FFFFFFFL & dataInput.readInt();
                dsigOffset = 0x7FFFFFFFL & dataInput.readInt();
            }
            return true;
        }
        throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);
    }
}
