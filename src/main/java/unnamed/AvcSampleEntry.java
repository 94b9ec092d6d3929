/*
 * Describes a video sample entry box of type avc1 and writes it to a channel. getSize adds the 78
 * fixed bytes and a header of 8 or 16 bytes to the children's content size. writeTo writes the
 * header from header(), then the 78 fixed bytes, then the children through writeChildren. The
 * public fields and setters feed writeTo, so they must be set before writing.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * avc1
 */
public final class AvcSampleEntry extends WeightedModel implements RequestOptions {
    public double horizResolution = 72;
    public double vertResolution = 72;
    public int frameCount = 1;
    public String compressorName = "";
    public int width;
    public int height;

    public int depth = 24;

    /**
     * Three 32-bit values written as they are, between the two zero 16-bit fields and the width.
     */
    public long[] reserved = new long[3];


    public AvcSampleEntry() {
        super("avc1");
    }

    public void setHorizResolution(double horizResolution) {
        this.horizResolution = horizResolution;
    }

    public void setVertResolution(double vertResolution) {
        this.vertResolution = vertResolution;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public long getSize() {
        // Example: children totalling 100 bytes give 178 here. The header is 8 bytes unless
        // largeSize is set or the total would reach 2^32, so the result is 186.
        long sizePlusHeader = getContentSize() + 78;
        long additionalHeaderSize = !largeSize && sizePlusHeader + 8 < 1L << 32 ? 8 : 16;
        return sizePlusHeader + additionalHeaderSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCompressorName() {
        return compressorName;
    }

    public int getDepth() {
        return depth;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getHeight() {
        return height;
    }

    public double getHorizResolution() {
        return horizResolution;
    }

    public double getVertResolution() {
        return vertResolution;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeTo(WritableByteChannel channel) throws IOException {
        ByteBuffer type = header();
        channel.write(type);
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        ((Buffer) byteBuffer).position(6);
        ByteWriter.writeInt16(byteBuffer, weight);
        ByteWriter.writeInt16(byteBuffer, 0);
        ByteWriter.writeInt16(byteBuffer, 0);
        ByteWriter.writeInt32(byteBuffer, reserved[0]);
        ByteWriter.writeInt32(byteBuffer, reserved[1]);
        ByteWriter.writeInt32(byteBuffer, reserved[2]);
        ByteWriter.writeInt16(byteBuffer, getWidth());
        ByteWriter.writeInt16(byteBuffer, getHeight());
        ByteWriter.writeFixed1616(byteBuffer, getHorizResolution());
        ByteWriter.writeFixed1616(byteBuffer, getVertResolution());
        ByteWriter.writeInt32(byteBuffer, 0L);
        ByteWriter.writeInt16(byteBuffer, getFrameCount());
        // The length byte, the name bytes and the zero padding take 32 bytes together when the
        // name's UTF-8 length is at most 31.
        ByteWriter.writeByte(byteBuffer, StringUtil.utf8Length((String) this.getCompressorName()));
        byteBuffer.put(StringUtil.toBytes((String) this.getCompressorName()));
        int c = StringUtil.utf8Length((String) this.getCompressorName());
        while (c < 31) { // since the compressor name field is fixed size we need to pad the bytes we didn't use
            byteBuffer.put((byte) 0);
            c++;
        }
        ByteWriter.writeInt16(byteBuffer, getDepth());
        // 65535 written as a 16-bit value sets every bit of the last field.
        ByteWriter.writeInt16(byteBuffer, 65535);
        // Rewind moves the position back to 0 so all 78 bytes are written, not only what lies past
        // the current position.
        channel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        writeChildren(channel);
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public AvcSampleEntry(String type) {
        super(type);
    }
}
