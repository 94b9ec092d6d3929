/*
 * A StreamSink that also accepts an int of flags through setFlags.
 */
package unnamed;

public interface FlagsSettable extends StreamSink {

    void setFlags(int flags);
}
