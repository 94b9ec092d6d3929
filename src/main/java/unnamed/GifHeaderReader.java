/*
 * Parses a GIF byte array's header and frame layout without decoding pixel data. setData2 resets
 * state and wraps the bytes little-endian. parseHeader2 then reads the signature and logical
 * screen descriptor, and readContents walks the blocks, recording each frame's position, size,
 * timing and data offset in a GifHeaderData. All readers share rawData's position and the header's
 * status. Any nonzero status stops further parsing, and parseHeader2 returns what was collected so
 * far.
 */
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifHeaderReader {
    /**
     * Status meaning no error. Read and format failures set 1, and null data sets 2.
     */
    static final int STATUS_OK = 0;

    /**
     * Holds the current data sub-block. Its 256 bytes fit any block, since a size byte is at most
     * 255.
     */
    public final byte[] block = new byte[256];
    public int blockSize = 0;
    public ByteBuffer rawData;
    public GifHeaderData header;

    /**
     * Must be called before parseHeader2. Because reset replaces the header, each call starts a
     * fresh parse.
     */
    public GifHeaderReader setData2(byte[] data) {
        reset();
        if (data != null) {
            rawData = ByteBuffer.wrap(data);
            rawData.rewind();
            rawData.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            rawData = null;
            header.status = 2;
        }
        return this;
    }

    public GifHeaderData parseHeader2() {
        // Also throws after setData2(null), which leaves rawData null.
        if (rawData == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (hasError()) {
            return header;
        }

        readHeader();
        if (!hasError()) {
            readContents();
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }

        return header;
    }

    public final void reset() {
        rawData = null;
        Arrays.fill(block, (byte) 0);
        header = new GifHeaderData();
        blockSize = 0;
    }

    /**
     * Dispatches on the GIF block introducers: 0x21 starts an extension, 0x2c an image descriptor,
     * and 0x3b the trailer that ends the loop. Any other byte sets status 1, which also ends the
     * loop.
     */
    public final void readContents() {
        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {
                case 0x21:
                    code = readByte();
                    switch (code) {
                        // A graphic control extension opens a new frame record, which the
                        // following image descriptor fills.
                        case 0xf9:
                            header.currentFrame = new GifFrameData();
                            readGraphicControlExt();
                            break;
                        // The first block of an application extension is its 11-byte identifier.
                        // Only NETSCAPE2.0 is parsed, for its loop count; other identifiers are
                        // skipped.
                        case 0xff:
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else {
                                skipBlocks();
                            }
                            break;
                        // Plain-text, comment and unknown extensions are all skipped one sub-block
                        // at a time.
                        case 0x01:
                            skipBlocks();
                            break;
                        case 0xfe:
                            skipBlocks();
                            break;
                        default:
                            skipBlocks();
                    }
                    break;
                case 0x2c:
                    // A frame is created here only if no graphic control extension preceded the
                    // image.
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrameData();
                    }
                    readImage();
                    break;
                case 0x3b:
                    done = true;
                    break;
                default:
                    header.status = 1;
            }
        }
    }

    public final void readGraphicControlExt() {
        // Skips the block size byte.
        readByte();

        int packed = readByte();
        // Disposal sits in bits 2-4 of the packed byte. For example, 0x09 gives 0x08>>2 = 2 and
        // sets the transparency flag. A value of 0 is stored as 1.
        header.currentFrame.disposal = (packed & 0x1c) >> 2;
        if (header.currentFrame.disposal == 0) {
            header.currentFrame.disposal = 1;
        }
        header.currentFrame.transparent = (packed & 1) != 0;

        int delayInHundredthsOfASecond = readShort();
        // Delays under 3 hundredths of a second are raised to 10, then converted to milliseconds.
        // A stored 2 becomes 100 ms; a stored 5 becomes 50 ms.
        if (delayInHundredthsOfASecond < 3) {
            delayInHundredthsOfASecond = 10;
        }
        header.currentFrame.delay = delayInHundredthsOfASecond * 10;

        header.currentFrame.transparentIndex = readByte();

        // Consumes the block terminator.
        readByte();
    }

    public final void readImage() {
        header.currentFrame.x = readShort();
        header.currentFrame.y = readShort();
        header.currentFrame.width = readShort();
        header.currentFrame.height = readShort();

        int packed = readByte();
        boolean isHasLocalColor = (packed & 0x80) != 0;
        // The low three bits n give 2^(n+1) colors. For example, packed 0x87 means a local table
        // is present, the image is not interlaced and the table has 256 colors.
        int numOfBitsPerPixel = (int) Math.pow(2, (packed & 0x07) + 1);
        header.currentFrame.interlaced = (packed & 0x40) != 0;

        if (isHasLocalColor) {
            header.currentFrame.localColorTable = readColorTable(numOfBitsPerPixel);
        } else {
            header.currentFrame.localColorTable = null;
        }
        // Records the offset of the LZW code-size byte, where this frame's image data starts,
        // before that data is skipped.
        header.currentFrame.dataStart = rawData.position();

        skipImageData();

        // A frame whose data runs past the end of input is neither counted nor added.
        if (hasError()) {
            return;
        }

        header.frameCount++;
        header.frames.add(header.currentFrame);
    }

    public final void readNetscapeExt() {
        do {
            readBlock();
            // Sub-block id 1 carries the loop count as a little-endian short in bytes 1 and 2. For
            // example, bytes 0x00 and 0x01 give 256.
            if (block[0] == 1) {
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff;
                header.loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    public final void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        // Only the "GIF" prefix is checked; the three version characters are read but not
        // compared.
        if (!id.startsWith("GIF")) {
            header.status = 1;
            return;
        }
        readLogicalScreenDescriptor();
        if (header.hasGlobalColorTable && !hasError()) {
            header.globalColorTable = readColorTable(header.globalColorTableSize);
            if (header.globalColorTable != null) {
                // backgroundIndex is at most 255 and the table always has 256 slots, so this
                // lookup stays in bounds even for a small table.
                header.backgroundColor = header.globalColorTable[header.backgroundIndex];
            }
        }
    }

    public final void readLogicalScreenDescriptor() {
        header.width = readShort();

        header.height = readShort();

        int packed = readByte();
        header.hasGlobalColorTable = (packed & 0x80) != 0;
        // Example: low bits 7 give 2 << 7 = 256 entries, and low bits 0 give 2.
        header.globalColorTableSize = 2 << (packed & 7);

        header.backgroundIndex = readByte();

        header.pixelAspect = readByte();
    }

    public final void skipImageData() {
        // Skips the LZW minimum code-size byte, then the data sub-blocks.
        readByte();
        skipBlocks();
    }

    public final void skipBlocks() {
        int blockSize;
        do {
            blockSize = readByte();
            // The position is clamped to the limit, so a truncated block never throws. At end of
            // input, readByte returns 0 and sets status 1, which ends the loop.
            rawData.position(Math.min(rawData.position() + blockSize, rawData.limit()));
        } while (blockSize > 0);
    }

    public final int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                for (; n < blockSize; ) {
                    // The body runs once and copies the whole block. If fewer bytes remain, get
                    // throws, status becomes 1, and 0 is returned.
                    int count = blockSize - n;
                    rawData.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                header.status = 1;
            }
        }
        return n;
    }

    public final int readByte() {
        int currByte = 0;
        try {
            // Masked to 0-255. Past the end of input this returns 0 and sets status 1 instead of
            // throwing.
            currByte = rawData.get() & 0xff;
        } catch (Exception e) {
            header.status = 1;
        }
        return currByte;
    }

    public final int readShort() {
        // Unlike readByte, an underflow here throws BufferUnderflowException out of the parse.
        // Because getShort is signed, values of 0x8000 or more come back negative.
        return rawData.getShort();
    }

    public final boolean hasError() {
        return header.status != STATUS_OK;
    }

    /**
     * Leaves header null, so setData2 must be called before any other method, since only it
     * rebuilds both fields.
     */
    public void clear() {
        rawData = null;
        header = null;
    }

    public final int[] readColorTable(int ncolors) {
        byte[] rgb = new byte[3 * ncolors];
        int n = 0;
        int[] result = null;
        try {
            rawData.get(rgb);
            // The result has 256 slots whatever ncolors is, and unused slots stay 0. On underflow,
            // the method sets status 1 and returns null.
            result = new int[256];
            int i = 0;
            while (i < ncolors) {
                int r = ((int) rgb[n++]) & 0xff;
                int g = ((int) rgb[n++]) & 0xff;
                int b = ((int) rgb[n++]) & 0xff;
                // Packs each entry as opaque ARGB. For example, r 0x12, g 0x34, b 0x56 gives
                // 0xff123456.
                result[i++] =
                        0xff000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            header.status = 1;
        }
        return result;
    }
}
