/*
 * Renders the frames of a GIF into ARGB_8888 bitmaps from a pre-parsed GifHeader and the raw file
 * bytes. setData must come first, then advanceFrame, because the frame index starts at -1. A
 * getNextFrame call made earlier sets status 1, which only setData clears. getNextFrame picks the
 * frame's colour table, and decodeFrame applies the previous frame's disposal to the shared
 * pixelBuffer canvas. It then LZW-decodes the frame through decodeImageData into pixelIndices,
 * paints the mapped colours onto the canvas and copies the canvas into a pooled bitmap. The canvas
 * and previousBitmap carry state from frame to frame, so the output depends on frames being drawn
 * in sequence.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.torbedor.iReader.tools.LOG;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifFrameDecoder {

    public static final String TAG = "y07";

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Output bitmaps are obtained from here, and clear returns previousBitmap to it.
     */
    public BitmapPool bitmapPool;
    public ByteBuffer inputBuffer;
    public GifHeader header;
    /**
     * Holds one data sub-block, whose length byte can be at most 255.
     */
    public final byte[] blockBuffer = new byte[256];
    /**
     * One colour index per pixel of the current frame, row by row in frame coordinates, filled by
     * decodeImageData.
     */
    public byte[] pixelIndices;
    /**
     * LZW string table: entry n is the string of its prefix code followed by suffixTable's byte n.
     * The 4096 entries cover 12-bit codes.
     */
    public short[] prefixTable;
    public byte[] suffixTable;
    /**
     * Collects a decoded string's bytes in reverse. It is one entry longer than the table, so a
     * full-length string plus the extra first byte fits.
     */
    public byte[] pixelStack;
    /**
     * Whole-canvas ARGB pixels, kept from frame to frame so that each frame draws over the last.
     */
    public int[] pixelBuffer;

    public int[] activeColorTable;
  /**
   * Set when any frame uses disposal 3, which makes decodeFrame keep canvas snapshots in
   * previousBitmap.
   */
  public boolean hasTransparency;
    public int frameIndex;
    /**
     * Scratch copy of the colour table, so a frame's transparent index can be zeroed without
     * changing the shared tables.
     */
    public final int[] localColorTable = new int[256];
    public Bitmap previousBitmap;
    public int status;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
        header = new GifHeader();
    }

    /**
     * Wraps to 0 after the last frame and moves -1 to 0: with 3 frames, index 2 becomes 0. A frame
     * count of zero throws ArithmeticException.
     */
    public void advanceFrame() {
        frameIndex = (frameIndex + 1) % header.frameCount;
    }

    public int getCurrentDelay() {
        if ((header.frameCount <= 0) || (frameIndex < 0)) {
            return -1;
        }
        return getDelay(frameIndex);
    }

    public int getDelay(int index) {
        if ((index >= 0) && (index < header.frameCount)) {
            return header.frames.get(index).delay;
        }
        return -1;
    }

    public int getFrameCount() {
        return header.frameCount;
    }

    public int getCurrentFrameIndex() {
        return frameIndex;
    }

    /**
     * Maps the header value: -1 gives 1, 0 stays 0, and any other n gives n + 1, so 2 yields 3.
     */
    public int getLoopCount() {
        if (header.loopCount == -1) {
            return 1;
        }
        if (header.loopCount == 0) {
            return 0;
        }
        return header.loopCount + 1;
    }

    public synchronized Bitmap getNextFrame() {
        Bitmap result = null;
        // Status 1 sticks: later calls keep returning null until setData resets it.
        if ((header.frameCount <= 0) || (frameIndex < 0)) {
            status = 1;
        }
        if ((status == 1) || (status == 2)) {
            return result;
        }
        status = 0;
        GifFrame currentFrame = header.frames.get(frameIndex);
        // Only the frame just before in sequence counts. Frame 0 has none, so the canvas is
        // cleared, even when looping back from the last frame.
        int bitmapLoc = frameIndex - 1;
        GifFrame previousFrame = bitmapLoc >= 0 ? header.frames.get(bitmapLoc) : null;

        this.activeColorTable = (currentFrame.localColorTable != null ? currentFrame.localColorTable : header.globalColorTable);
        if (this.activeColorTable == null) {
            if (Log.isLoggable(TAG, 3)) {
                LOG.E(TAG, "No Valid Color Table");
            }
            this.status = 1;
            return result;
        }
        // Copying keeps the frame and global tables unchanged while the transparent index is set
        // to 0, which decodeFrame treats as "leave the pixel unchanged". The source table must not
        // have more than 256 entries.
        if (currentFrame.transparency) {
            System.arraycopy(this.activeColorTable, 0, this.localColorTable, 0,
                    this.activeColorTable.length);
            this.activeColorTable = this.localColorTable;
            this.activeColorTable[currentFrame.transIndex] = 0;
        }
        return decodeFrame(currentFrame, previousFrame);
    }

    /**
     * Afterwards the header is null, so setData is needed before any further decoding.
     */
    public void clear() {
        header = null;
        this.pixelIndices = null;
        this.pixelBuffer = null;
        if (this.previousBitmap != null) {
            this.bitmapPool.release(this.previousBitmap);
        }
        this.previousBitmap = null;
        this.inputBuffer = null;
    }

    /**
     * Resets the status and the frame index, and notes whether any frame needs snapshots. It sizes
     * both per-pixel buffers to the canvas, so a 100 by 50 GIF gets 5000 entries each.
     */
    public void setData(GifHeader gifHeader, byte[] data) {
        header = gifHeader;

        status = 0;
        frameIndex = -1;

        this.inputBuffer = ByteBuffer.wrap(data);
        ((Buffer) this.inputBuffer).rewind();
        // GIF stores its multi-byte fields little-endian.
        this.inputBuffer.order(ByteOrder.LITTLE_ENDIAN);

        this.hasTransparency = false;
        for (GifFrame currentFrame : gifHeader.frames) {
            if (currentFrame.dispose == 3) {
                this.hasTransparency = true;
                break;
            }
        }

        this.pixelIndices = new byte[(gifHeader.width * gifHeader.height)];

        this.pixelBuffer = new int[(gifHeader.width * gifHeader.height)];
    }

    /**
     * At the end of the data this sets status 1 and returns 0 instead of throwing.
     */
    public final int readByte() {
        try {
            return inputBuffer.get() & 0xFF;
        } catch (Exception e) {
            status = 1;
        }
        return 0;
    }

    /**
     * Reads a length byte, then that many bytes into blockBuffer, and returns the count. A bulk
     * get either transfers everything or throws without transferring anything, so a short buffer
     * returns 0 with status 1. A zero length byte also returns 0.
     */
    public final int readBlock() {
        int blockSize = readByte();

        int n = 0;
        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = blockSize - n;
                    inputBuffer.get(blockBuffer, n, count);

                    n += count;
                }
            } catch (Exception e) {
                status = 1;
            }
        }
        return n;
    }

    /**
     * Composes one frame onto the canvas and returns a new bitmap holding the result.
     */
    public final Bitmap decodeFrame(GifFrame currentFrame, GifFrame previousFrame) {
        int width = header.width;
        int height = header.height;
        int[] dest = this.pixelBuffer;
        int savedColor;
        if (previousFrame == null) {
            Arrays.fill(dest, 0);
        }
        if ((previousFrame != null) && (previousFrame.dispose > 0)) {
            // Disposal 2 blanks the previous frame's rectangle to the background colour. It uses 0
            // instead when the current frame is transparent, or when the frame has a local table
            // and the background index equals its transparent index.
            if (previousFrame.dispose == 2) {
                savedColor = 0;
                if (!currentFrame.transparency) {
                    savedColor = header.bgColor;
                    if ((currentFrame.localColorTable != null) && (header.bgIndex == currentFrame.transIndex)) {
                        savedColor = 0;
                    }
                }
                // The rectangle is clamped to the canvas: a previous frame at x = -5 with width 10
                // on a canvas 8 pixels wide clears columns 0 to 4.
                int firstRow = Math.max(0, Math.min(previousFrame.y, height));
                int lastRow = Math.max(0, Math.min(previousFrame.y + previousFrame.height, height));
                int firstColumn = Math.max(0, Math.min(previousFrame.x, width));
                int lastColumn = Math.max(0, Math.min(previousFrame.x + previousFrame.width, width));
                for (int row = firstRow; row < lastRow; row++) {
                    int n = row * width;
                    int rowBound = n + lastColumn;
                    for (int rowPointer = n + firstColumn; rowPointer < rowBound; rowPointer++) {
                        dest[rowPointer] = savedColor;
                    }
                }
            } else if ((previousFrame.dispose == 3) && (this.previousBitmap != null)) {
                // Disposal 3 restores the canvas from the last snapshot.
                this.previousBitmap.getPixels(dest, 0, width, 0, 0, width, height);
            }
        }
        decodeImageData(currentFrame);

        int pass = 1;
        int inc = 8;
        int iline = 0;
        // Decoded row i is placed on canvas row line. With interlacing, a 10-row frame fills rows
        // 0, 8, 4, 2, 6, 1, 3, 5, 7, 9 in that order.
        for (int i = 0; i < currentFrame.height; i++) {
            int line;
            if (currentFrame.interlace) {
                if (iline >= currentFrame.height) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            } else {
                line = i;
            }
            line += currentFrame.y;
            // Rows outside the canvas are skipped, and the right edge is clipped to the canvas
            // width.
            if (line >= 0 && line < header.height) {
                int k = line * width;

                int dx = k + currentFrame.x;
                int dlim = dx + currentFrame.width;
                if (k + width < dlim) {
                    dlim = k + width;
                }
                int sx = i * currentFrame.width;
                while (dx < dlim) {
                    int index = this.pixelIndices[sx] & 0xFF;
                    int c = index < this.activeColorTable.length ? this.activeColorTable[index] : 0;
                    // A colour of zero leaves the canvas pixel untouched, so transparent pixels
                    // show what lies beneath.
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                    sx++;
                }
            }
        }
        // Snapshots are taken only after frames with disposal 0 or 1, so a later disposal 3 frame
        // rolls the canvas back to the last such frame.
        if ((this.hasTransparency) && ((currentFrame.dispose == 0) || (currentFrame.dispose == 1))) {
            if (this.previousBitmap == null) {
                this.previousBitmap = obtainBitmap();
            }
            this.previousBitmap.setPixels(dest, 0, width, 0, 0, width, height);
        }
        // Every call hands out a new bitmap, either from the pool or freshly created.
        Bitmap result = obtainBitmap();
        result.setPixels(dest, 0, width, 0, 0, width, height);
        return result;
    }

    // LZW decoding of the frame's image data into pixelIndices
    public final void decodeImageData(GifFrame currentFrame) {
        byte data = 0;

        int npix = 0;
        // Seeking to the frame's stored offset lets any frame be decoded, wherever the buffer was
        // left.
        if (currentFrame != null) {
            ((Buffer) inputBuffer).position(currentFrame.bufferFrameStart);
        }
        if (currentFrame == null) {
            npix = header.width * header.height;
        } else {
            npix = currentFrame.width * currentFrame.height;
        }
        // The index buffer is only ever grown, never shrunk.
        if ((this.pixelIndices == null) || (this.pixelIndices.length < npix)) {
            this.pixelIndices = new byte[npix];
        }
        if (this.prefixTable == null) {
            this.prefixTable = new short[4096];
        }
        if (this.suffixTable == null) {
            this.suffixTable = new byte[4096];
        }
        if (this.pixelStack == null) {
            this.pixelStack = new byte[4097];
        }
        // The minimum code size fixes the special codes. For 8, clear is 256, end of information
        // is 257 and the first free code is 258; codes start 9 bits wide, with mask 511.
        int dataSize = readByte();

        int clear = 1 << dataSize;

        int end_of_information = clear + 1;

        int available = clear + 2;

        int old_code = -1;

        int code_size = dataSize + 1;

        int code_mask = (1 << code_size) - 1;
        // Single-byte roots: each code below clear stands for itself.
        for (int code = 0; code < clear; code++) {
            this.prefixTable[code] = 0;
            this.suffixTable[code] = ((byte) code);
        }
        int bi = 0;

        int first = 0;

        int top = 0;
        int pi = 0;
        int bits = 0;
        int datum = 0;

        int i = 0;
        int blockSize = 0;
        while (i < npix) {
            if (blockSize == 0) {
                blockSize = readBlock();
                // Running out of data sets status 3 and leaves the remaining pixels to the fill at
                // the end.
                if (blockSize <= 0) {
                    status = 3;
                    break;
                }
                bi = 0;
            }
            // Each byte enters datum above the bits already held, and codes are taken from the low
            // end, which matches GIF's least-significant-bit-first packing.
            datum += (this.blockBuffer[bi] & 0xFF) << bits;

            bits += 8;
            bi++;
            blockSize--;
            while (bits >= code_size) {
                int code = datum & code_mask;
                datum >>= code_size;
                bits -= code_size;
                // A clear code resets the width, mask and table size, and the next code is emitted
                // as a root.
                if (code == clear) {
                    code_size = dataSize + 1;
                    code_mask = (1 << code_size) - 1;
                    available = clear + 2;
                    old_code = -1;
                    continue;
                }
                // A code beyond the next free slot cannot be valid, so decoding stops with status
                // 3.
                if (code > available) {
                    status = 3;
                    break;
                }
                if (code == end_of_information) {
                    break;
                }
                if (old_code == -1) {
                    this.pixelStack[(top++)] = this.suffixTable[code];
                    old_code = code;
                    first = code;
                    continue;
                }
                int in_code = code;
                // A code equal to the next free slot is not in the table yet. Its string is the
                // previous string plus that string's first byte.
                if (code >= available) {
                    this.pixelStack[(top++)] = ((byte) first);

                    code = old_code;
                }
                // Walks the prefix chain, pushing suffixes, so the string ends up reversed on the
                // stack.
                while (code >= clear) {
                    this.pixelStack[(top++)] = this.suffixTable[code];

                    code = this.prefixTable[code];
                }
                first = this.suffixTable[code] & 0xFF;
                this.pixelStack[(top++)] = ((byte) first);

                // The new entry is the previous string plus this string's first byte. When the
                // next free code reaches a power of two, the width grows, up to 12 bits: at width
                // 9, reaching 512 gives width 10 and mask 1023.
                if (available < 4096) {
                    this.prefixTable[available] = ((short) old_code);
                    this.suffixTable[available] = ((byte) first);
                    available++;
                    if (((available & code_mask) == 0) && (available < 4096)) {
                        code_size++;

                        code_mask += available;
                    }
                }
                // Popping reverses the stack back into reading order. Bytes past npix are dropped
                // but still counted.
                while (top > 0) {
                    top--;
                    if (pi < npix) {
                        this.pixelIndices[(pi++)] = this.pixelStack[top];
                    }
                    i++;
                }
                old_code = in_code;
            }
        }
        // Pixels left undecoded get colour index 0.
        for (i = pi; i < npix; i++) {
            this.pixelIndices[i] = data;
        }
    }

    /**
     * Prefers a pooled bitmap of canvas size, and marks whichever bitmap it returns as having
     * alpha.
     */
    public final Bitmap obtainBitmap() {
        Bitmap result = this.bitmapPool.obtain(header.width, header.height, BITMAP_CONFIG);
        if (result == null) {
            result = Bitmap.createBitmap(header.width, header.height, BITMAP_CONFIG);
        }
        setAlpha(result);
        return result;
    }

    /**
     * setHasAlpha exists from API level 12, so older systems skip the call.
     */
    @TargetApi(12)
    public static void setAlpha(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            bitmap.setHasAlpha(true);
        }
    }

    /**
     * obtain may return null, and then obtainBitmap creates the bitmap itself.
     */
    public static abstract interface BitmapPool {
        public abstract Bitmap obtain(int width, int height, Bitmap.Config config);

        public abstract void release(Bitmap bitmap);
    }
}
