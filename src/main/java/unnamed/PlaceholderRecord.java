/*
 * Subclass of InterestChooser created with a null argument; calling submit throws
 * NullPointerException.
 */
package unnamed;

public class PlaceholderRecord extends InterestChooser {

    @Override
    public void submit(long id, String error) {
        throw null;
    }

    protected PlaceholderRecord() {
        super(null);
    }

    public interface Listener {
    }
}
