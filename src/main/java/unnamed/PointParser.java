/*
 * Reads Lottie point values from a JsonReader. parseKeyframes turns an array into a linked list of
 * keyframes, or a single value into one static keyframe. parseSplitPoint reads an object whose k
 * entry goes through parseKeyframes, while x and y are parsed as separate float values.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class PointParser {
  public static PointFAnimatableValue parseKeyframes(JsonReader reader,
                                                         AnimationComposition composition) throws IOException {
    List<Keyframe<PointF>> keyframes = new ArrayList<>();
    // Any array is taken as a keyframe list; anything else is read as one point, parsed with the
    // screen density, and becomes the only keyframe.
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        keyframes.add(AnimatableParser.parse(reader, composition));
      }
      reader.endArray();
      // Linking runs only once the list is complete.
      KeyframeListParser.linkKeyframes(keyframes);
    } else {
      keyframes.add(new Keyframe<>(LottieValueParser.parsePoint(reader, PathUtils.getDensity())));
    }
    return new PointFAnimatableValue(keyframes);
  }

  /**
   * Returns the animated point nested under "k" if present, otherwise a split point
   * built from separate "x" and "y" values. String values for "x" or "y" are expressions,
   * which are skipped and reported as a warning.
   */
  public static AnimatableValue<PointF, PointF> parseSplitPoint(JsonReader reader,
      AnimationComposition composition) throws IOException {
    AnimatableValue<PointF, PointF> pathAnimation = null;
    FloatAnimatableValue xAnimation = null;
    FloatAnimatableValue yAnimation = null;

    boolean hasExpression = false;

    reader.beginObject();
    // Every name is consumed together with its value, so the loop stops at the closing brace;
    // unknown keys are skipped.
    while (reader.peek() != JsonToken.END_OBJECT) {
      switch (reader.nextName()) {
        case "k":
          pathAnimation = parseKeyframes(reader, composition);
          break;
        case "x":
          if (reader.peek() == JsonToken.STRING) {
            hasExpression = true;
            reader.skipValue();
          } else {
            xAnimation = ContentParsers.parseValue(reader, composition);
          }
          break;
        case "y":
          if (reader.peek() == JsonToken.STRING) {
            hasExpression = true;
            reader.skipValue();
          } else {
            yAnimation = ContentParsers.parseValue(reader, composition);
          }
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    if (hasExpression) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // A k entry wins over x and y; if none of the three is present, the split point gets two
    // nulls.
    if (pathAnimation != null) {
      return pathAnimation;
    }
    return new AnimatableSplitPointValue(xAnimation, yAnimation);
  }

}
