/*
 * Named object that can merge two lists of Mergeable objects.
 */
package unnamed;

import java.util.List;

public interface Mergeable {
    void merge(List<Mergeable> mergeableList, List<Mergeable> mergeableList2);

    String getName();
}
