/*
 * Encodes a byte array of palette indices with variable-width LZW and writes it as length-prefixed
 * packets. encode writes the minimum code size, runs compress over width × height pixels read
 * through readPixel, then writes a zero terminator byte. compress looks up (prefix, pixel) pairs
 * in an open-addressed hash table. output packs codes of nBits width into bytes, widening the
 * codes as the dictionary grows and resetting the dictionary with a clear code when it is full.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {

    private static final int EOF = -1;

    public byte[] pixelData;
    public int imageWidth;
    public int imageHeight;
    public int initCodeSize;
    public int remainingPixels;
    public int pixelIndex;

    public int nBits, maxCode, initBits, clearCode, eofCode, maxBits = 12, maxMaxCode = 1 << maxBits;
    public int[] hashTable = new int[5003], codeTable = new int[5003];
    public int hashSize = 5003, freeEntry = 0;
    public boolean clearFlag = false;
    public int curAccum = 0, curBits = 0, accumCount;
    public int[] bitMasks = {0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF};
    public byte[] accumBytes = new byte[256];

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        imageWidth = width;
        imageHeight = height;
        pixelData = pixels;
        // The code size is never below 2, so a 1-bit depth still gets clear code 4 and end code 5.
        initCodeSize = Math.max(2, colorDepth);
    }

    public void addByte(byte b, OutputStream os) throws IOException {
        accumBytes[accumCount++] = b;
        // Flushes at 254 bytes, so each packet holds at most 254 data bytes after its length byte.
        if (accumCount >= 254)
            flushPacket(os);
    }

    public void encode(OutputStream os) throws IOException {
        // pixels must hold at least width × height bytes, since readPixel reads that many in
        // order.
        os.write(initCodeSize);

        remainingPixels = imageWidth * imageHeight;
        pixelIndex = 0;

        // Codes start one bit wider than the code size: with depth 8 they start at 9 bits,
        // clearCode is 256, eofCode is 257 and the first new entry is 258.
        compress(initCodeSize + 1, os);
        os.write(0);
    }

    public void flushPacket(OutputStream os) throws IOException {
        if (accumCount > 0) {
            os.write(accumCount);
            os.write(accumBytes, 0, accumCount);
            accumCount = 0;
        }
    }

    public final int maxCode(int bits) {
        return (1 << bits) - 1;
    }

    public void emitClearCode(OutputStream os) throws IOException {
        clearHash(hashSize);
        freeEntry = clearCode + 2;
        clearFlag = true;
        output(clearCode, os);
    }

    public void output(int code, OutputStream os) throws IOException {
        // Keeps only the curBits pending bits before placing the new code above them.
        curAccum &= bitMasks[curBits];

        if (curBits > 0)
            curAccum |= (code << curBits);
        else
            curAccum = code;

        curBits += nBits;

        while (curBits >= 8) {
            addByte((byte) (curAccum & 0xff), os);
            curAccum >>= 8;
            curBits -= 8;
        }

        // Code width grows once the next free code no longer fits. At 9 bits maxCode is 511, so
        // when freeEntry reaches 512 later codes use 10 bits. At 12 bits maxCode becomes 4096, and
        // freeEntry never exceeds it.
        if (freeEntry > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxCode(nBits = initBits);
                clearFlag = false;
            } else {
                ++nBits;
                if (nBits == maxBits)
                    maxCode = maxMaxCode;
                else
                    maxCode = maxCode(nBits);
            }
        }

        if (code == eofCode) {
            // The end code flushes the remaining partial byte and the open packet.
            while (curBits > 0) {
                addByte((byte) (curAccum & 0xff), os);
                curAccum >>= 8;
                curBits -= 8;
            }

            flushPacket(os);
        }
    }

    public void clearHash(int hsize) {
        for (int i = 0; i < hsize; ++i)
            hashTable[i] = -1;
    }

    public void compress(int initCodeSize, OutputStream os) throws IOException {
        this.initBits = initCodeSize;

        clearFlag = false;
        nBits = this.initBits;
        maxCode = maxCode(nBits);

        clearCode = 1 << (initCodeSize - 1);
        eofCode = clearCode + 1;
        freeEntry = clearCode + 2;

        accumCount = 0;

        int ent = readPixel();

        int hshift = 0;
        // hashSize 5003 doubles four times before reaching 65536, so hshift is 8 − 4 = 4. The
        // index (c << 4) ^ ent then stays below 4096 for pixel values up to 255 and codes up to
        // 4095, which is inside the table.
        for (int fcode = hashSize; fcode < 65536; fcode *= 2)
            ++hshift;
        hshift = 8 - hshift;

        int hsizeReg = hashSize;
        clearHash(hsizeReg);

        output(clearCode, os);

        outer_loop:
        while (true) {
            int c = readPixel();
            if (c == EOF)
                break;

            // fcode packs the pair uniquely: the prefix code sits in the low 12 bits and the pixel
            // above them.
            int fcode = (c << maxBits) + ent;
            int i = (c << hshift) ^ ent;

            if (hashTable[i] == fcode) {
                ent = codeTable[i];
                continue;
            } else if (hashTable[i] >= 0) {
                // On a collision the probe steps backwards by hashSize − i, wrapping around, until
                // it finds the pair or an empty slot (-1); an empty slot then receives the new
                // entry.
                int disp = hsizeReg - i;
                if (i == 0)
                    disp = 1;
                do {
                    if ((i -= disp) < 0)
                        i += hsizeReg;

                    if (hashTable[i] == fcode) {
                        ent = codeTable[i];
                        continue outer_loop;
                    }
                } while (hashTable[i] >= 0);
            }
            output(ent, os);
            ent = c;
            // Once 4096 codes are used, no entry is added; instead a clear code resets the table
            // and the code width.
            if (freeEntry < maxMaxCode) {
                codeTable[i] = freeEntry++;
                hashTable[i] = fcode;
            } else
                emitClearCode(os);
        }
        output(ent, os);
        output(eofCode, os);
    }


    /**
     * 取8位作为像素值
     */

    public final int readPixel() {
        // Returns EOF (-1) after width × height pixels; the & 0xff turns signed bytes into values
        // 0–255.
        if (remainingPixels == 0) {
            return EOF;
        } else {

            --remainingPixels;
            int k = pixelData[pixelIndex++];
            return k & 0xff;

        }
    }
}
