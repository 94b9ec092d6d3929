/*
 * Reads the fields of one Lottie rectangle shape from a JSON object the caller has already opened,
 * and builds a RectangleShape from them.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;

public class ShapeContentParser {
  public static RectangleShape parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue size = null;
    AnimatableFloatValue cornerRadius = null;

    // hasNext turns false at the end of the current object, which is not consumed here, so the
    // caller must close the object.
    while (reader.hasNext()) {
      String name1 = reader.nextName();
      switch (name1) {
        case "nm":
          name = reader.nextString();
          break;
        case "p":
          position = AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case "s":
          size = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case "r":
          cornerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        // Unknown keys are skipped whole. Any of the four fields missing from the JSON reaches the
        // constructor as null.
        default:
          reader.skipValue();
      }
    }
    return new RectangleShape(name, position, size, cornerRadius);
  }
}
