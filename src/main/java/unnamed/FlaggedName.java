/*
 * Adds a mutable enabled flag to a NamedBase built from the given name.
 */
package unnamed;

public class FlaggedName extends NamedBase {
	public boolean enabled;
	
	public FlaggedName(String name, boolean enabled) {
		super(name);
		this.enabled = enabled;
	}
}
