/*
 * Declares a pair of methods to store an object under a string name and read it back.
 */
package unnamed;

public interface AttributeStore2 {

	public void setAttribute(String name, Object object);
	
	public Object getAttribute(String name);

}
