/*
 * An Mp4Box whose box type is fixed to "mdia" when it is constructed.
 */
package unnamed;

public class MdiaConfig extends Mp4Box {

    public MdiaConfig() {
        super("mdia");
    }
}
