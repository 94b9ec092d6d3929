/*
 * Iterator over Object that also exposes its next item as an ElementsHolder.
 */
package unnamed;

import java.util.Iterator;

public abstract interface NextItemIterator extends Iterator<Object> {

    @Override
    public abstract boolean hasNext();

    public abstract ElementsHolder getNextItem();
}
