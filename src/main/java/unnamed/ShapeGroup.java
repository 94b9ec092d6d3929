/*
 * Names a list of shape factories and, when asked, turns the whole group into one ContentGroup.
 * That ContentGroup receives the drawable, the layer and this group itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeGroup
  implements ItemFactory
{
  public final String name;
  /**
   * Stored by reference, so later changes to the passed list show up in getShapes and in groups
   * created afterwards.
   */
  public final List<ItemFactory> shapes;
  
  public ShapeGroup(String name, List<ItemFactory> shapes)
  {
    this.name = name;
    this.shapes = shapes;
  }
  
  public List<ItemFactory> getShapes()
  {
    return this.shapes;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  @Override
  public String toString()
  {
    // Converts the list to an array so Arrays.toString prints each shape's own string form.
    return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
  }
  
  @Override
  public Mergeable create(LottieDrawable drawable, BaseLayer layer)
  {
    return new ContentGroup(drawable, layer, this);
  }
}
