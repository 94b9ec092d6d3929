/*
 * Reads one shape object's name, position, size and hidden flag from a JSON stream, skips other
 * keys and builds a ShapeLayerContent. The caller opens and closes the JSON object.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class ShapeParser {

  public static ShapeLayerContent parse(
      JsonReader json, AnimationComposition composition, int codedShapes)
      throws IOException {
    String shapeName = null;
    AnimatableValue<PointF, PointF> position = null;
    PointValue size = null;
    // codedShapes equal to 3 sets the initial flag. A "d" key overrides it and yields true only
    // when its value is 3.
    boolean isHidden = codedShapes == 3;

    while (json.hasNext()) {
      switch (json.nextName()) {
        case "nm":
          shapeName = json.nextString();
          break;
        case "p":
          position = PointParser.parseSplitPoint(json, composition);
          break;
        case "s":
          size = ContentParsers.parseSize(json, composition);
          break;
        case "d":
          isHidden = json.nextInt() == 3;
          break;
        default:
          json.skipValue();
      }
    }

    return new ShapeLayerContent(shapeName, position, size, isHidden);
  }
}
