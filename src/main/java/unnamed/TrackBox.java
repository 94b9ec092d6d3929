/*
 * MP4 box whose four-character type is "trak", passed to Mp4Box.
 */
package unnamed;

public class TrackBox extends Mp4Box {

    public TrackBox() {
        super("trak");
    }
}
