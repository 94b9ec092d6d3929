/*
 * Iterator over Object that also declares nextElement returning ch6.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectIterator extends Iterator<Object> {
    @Override
    boolean hasNext();

    ch6 nextElement();

}
