/*
 * Receives one result as a list of lists of TreeNode items.
 */
package unnamed;

import java.util.List;

public interface DataCallback<DATA extends TreeNode> {
  void onResult(List<List<DATA>> data);
}
