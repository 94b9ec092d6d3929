/*
 * Abstract Task whose only constructor passes its name to Task.
 */
package unnamed;

public abstract class NamedTask extends Task {

    public NamedTask(String name) {
        super(name);
    }
}
