/*
 * A list of strings that also exposes a related list of entries of unspecified type.
 */
package unnamed;

import java.util.List;

public interface NamedStringList extends List<String> {
    List<?> getEntries();
}
