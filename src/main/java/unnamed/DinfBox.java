/*
 * An Mp4Box whose four-character type is dinf; Mp4Box supplies everything else.
 */
package unnamed;

public class DinfBox extends Mp4Box {
    public DinfBox() {
        super("dinf");
    }
}
