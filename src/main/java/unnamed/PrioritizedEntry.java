/*
 * Named event that carries an enabled flag and an integer priority.
 */
package unnamed;

public class PrioritizedEntry extends NamedBaseEvent {
    public boolean enabled;
    public int priority;

    public PrioritizedEntry(String name, boolean en, int pri) {
        super(name);
        this.enabled = en;
        this.priority = pri;
    }
}
