package unnamed;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link java.io.InputStream} that inserts an exif orientation byte array into the start of
 * an existing {@link java.io.InputStream} and exposes the result as a single
 * continuous {@link java.io.InputStream}. Exif orientation is an optional header that comes before
 * actual image headers and image data, but after some other byte data.
 */
public final class ExifOrientationStream extends FilterInputStream {
    /**
     * Inserted after the first two bytes of the wrapped stream, with the orientation byte after
     * it. It is 29 bytes, so TOTAL_HEADER_LENGTH is 31.
     */
    public static final byte[] EXIF_HEADER = new byte[]{
            (byte) 0xFF,
            (byte) 0xE1,
            (byte) 0x00,
            (byte) 0x1C,
            (byte) 0x45, (byte) 0x78, (byte) 0x69, (byte) 0x66, 0, 0, (byte) 0x4d, (byte) 0x4d, 0,
            0, 0, 0, 0, 0x08, 0, 0x01, 0x01, 0x12, 0, 0x02, 0, 0, 0, 0x01, 0
    };

    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;

    // Header length plus the two leading SOI bytes
    public static final int TOTAL_HEADER_LENGTH = EXIF_HEADER_LENGTH + 2;

    public final byte orientation;

    /**
     * Counts the bytes delivered so far, inserted ones included. Positions 0 and 1 come from the
     * stream, 2 to 30 from EXIF_HEADER, 31 is the orientation, and 32 onward come from the stream
     * again.
     */
    public int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);

        // Only -1 through 8 are accepted. The value is then stored as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }

        this.orientation = (byte) orientation;
    }

    @Override
    public void mark(int readLimit) {
        // Position is tracked by hand, so rewinding into the inserted bytes is not supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        final int result;
        // If we're not done writing the header, read from the header.
        if (position < 2) {
            // Read the SOI header.
            result = super.read();
        } else if (position > TOTAL_HEADER_LENGTH) {
            // Once we've read past the header, read from the underlying stream.
            result = super.read();
        } else if (position == TOTAL_HEADER_LENGTH) {
            // If we've finished writing the header, write the segment byte.
            result = orientation;
        } else {
            // Otherwise read the header.
            result = EXIF_HEADER[position - 2] & 0xFF;
        }

        // End of stream leaves position unchanged.
        if (result != -1) {
            position++;
        }

        return result;
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Position advances by whatever count the wrapped stream reports as skipped.
        final long skipped = super.skip(byteCount);
        if (skipped > 0) {
            position += skipped;
        }
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        final int numBytesRead;
        if (position > TOTAL_HEADER_LENGTH) {
            numBytesRead = super.read(buffer, byteOffset, byteCount);
        } else if (position == TOTAL_HEADER_LENGTH) {
            // On reaching the orientation slot, exactly one byte is returned, whatever byteCount
            // is.
            buffer[byteOffset] = orientation;
            numBytesRead = 1; // We've read one byte from the segment, increment accordingly.
        } else if (position < 2) {
            // Reads only up to the end of the two leading bytes, so header insertion starts
            // exactly at position 2.
            numBytesRead = super.read(buffer, byteOffset, 2 - position);
        } else {
            // Copies the inserted header, stopping at its end. At position 10 with byteCount 100,
            // this copies 31 - 10 = 21 bytes.
            final int amountToRead = Math.min(TOTAL_HEADER_LENGTH - position, byteCount);
            System.arraycopy(EXIF_HEADER, position - 2, /*dest*/ buffer, byteOffset, amountToRead);
            numBytesRead = amountToRead;

        }

        if (numBytesRead > 0) {
            position += numBytesRead;
        }
        return numBytesRead;
    }
}
