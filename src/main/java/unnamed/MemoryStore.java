/*
 * A StoreBase that only passes the name "memory" to its superclass.
 */
package unnamed;

public class MemoryStore extends StoreBase
    {
    public MemoryStore()
        {
        super("memory");
        }
    }
