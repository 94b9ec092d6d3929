/*
 * Declares the abstract records that a media container reader works with: index entries with a
 * timestamp, and sample and frame locations given as offset and size. StreamReader holds stream
 * counters, length and position, and looks up index entries by number and frames or samples by
 * timestamp.
 */
package unnamed;

import java.io.IOException;

public interface ContainerFormat {

    public static abstract class IndexEntry {
        public long timestamp;
    }

    public static abstract class SampleInfo {
        public long offset, size;
    }

    public static abstract class FrameInfo {
        public long offset, size;
        public long frameTimestamp, duration;
    }

    public static abstract class StreamReader {
        public int frameCount, bufferSize;
        public long length, position;
        public int flags;
        public boolean eof;

        abstract public IndexEntry readIndex(int index) throws IOException;

        abstract public FrameInfo readFrame(long timestamp) throws IOException;

        abstract public SampleInfo readSample(long timestamp, int type) throws IOException;
    }
}
