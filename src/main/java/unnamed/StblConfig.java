/*
 * An Mp4Box subclass that only sets the box type to "stbl" and adds no behaviour.
 */
package unnamed;

public class StblConfig extends Mp4Box {


    public StblConfig() {
        super("stbl");
    }


}
