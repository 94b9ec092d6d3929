/*
 * Rewrites a layout tree by wrapping a container node whose type is not 1 in a new FlexboxLayout
 * node. The new node copies the container's attributes and takes its place under the same parent.
 */
package unnamed;

import java.util.Map;

public class FlexboxStyleTransformer implements Interceptor3 {

  public DataOwner resultNode;
  public DataOwner inputNode;

  public DataOwner parentNode;

  @Override
  public DataOwner transform(DataOwner node) {
    if (node.getType() != 1 && node.isLayoutContainer()) {
      // The last input, parent and result are kept in fields that buildFlexboxNode reads, so
      // transform must set them before that method runs.
      inputNode = node;
      parentNode = inputNode.getParent();
      buildFlexboxNode();
      return resultNode;
    } else {
      return node;
    }
  }

  // Wraps the input node in a new FlexboxLayout node carrying the same attributes
  public final void buildFlexboxNode() {
    resultNode = new DataOwner();
    resultNode.setName("FlexboxLayout");
    for (Map.Entry<String, SourceSpec> entry : inputNode.getLayout().getAttributes().entrySet()) {
      String key = entry.getKey();
      SourceSpec spec = entry.getValue();
      resultNode.putAttribute(key, spec);
    }

    if (parentNode != null) {
      // The wrapper takes the input's slot in the parent first; only then is the input moved under
      // the wrapper as its child.
      parentNode.replaceChild(inputNode, resultNode);
    }
    resultNode.addChild(inputNode);
    inputNode.setParent(resultNode);
  }

}
