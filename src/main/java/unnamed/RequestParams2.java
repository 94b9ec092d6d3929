/*
 * Read-only accessors for a request's parameters: three strings, a map of counts, a key list, and
 * two maps for flags and extras.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface RequestParams2 {

  String getAction();

  String getSource();

  String getType();

  Map<String, Integer> getCounts();

  List<String> getKeys();

  Map<String, Object> getFlags();

  Map<String, Object> getExtras();
}
