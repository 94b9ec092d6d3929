/*
 * Reads a stroke shape from a JSON object whose opening brace the caller has already consumed,
 * collecting name, color, opacity, width, dash pattern, cap, join and miter limit into one
 * ShapeStroke. Keys are matched by their short names, and unknown keys are skipped. Fields never
 * seen stay null, or 0 for the miter limit. The reader is left before the object's closing brace,
 * which the caller must end.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.model.content.ShapeStroke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class ShapeStrokeParser {

  public static ShapeStroke parseShapeStroke(
      JsonReader reader, AnimationComposition composition) throws IOException {

    String name = null;
    AnimatableFloatValue opacity = null;
    AnimatableValue width = null;
    IntegerKeyframeAnimation color = null;
    AnimatableValue offset = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;

    // The list is shared across repeated d keys, so a second d array adds to the first.
    List dashPatternAnimations = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "c":
          color = ContentParsers.parseKeyframeAnimation(reader, composition);
          break;
        case "o":
          opacity = ContentParsers.parseAnimatableFloat(reader, composition);
          break;
        case "w":
          width = ContentParsers.parseAnimatableValue(reader, composition);
          break;
        case "d":
          // Each array entry is an object whose n names a role and whose v holds the value. An o
          // role sets the offset, with the last one winning; d and g are appended to the dash list
          // in order; any other role is read but dropped.
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "n":
                  n = reader.nextString();
                  break;
                case "v":
                  val = ContentParsers.parseAnimatableValue(reader, composition);
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                dashPatternAnimations.add(val);
                break;
            }
          }

          reader.endArray();
          if (dashPatternAnimations.size() == 1) {
            // If there is only 1 value then it is assumed to be equal parts on and off.
            dashPatternAnimations.add(dashPatternAnimations.get(0));
          }

          break;
        case "lc":
          // Cap and join codes are 1-based: a code of 2 maps to values()[1], while 0 or a code
          // past the enum's size throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case "lj":
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case "ml":
          miterLimit = (float) reader.nextDouble();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeStroke(
        name,
        offset,
        dashPatternAnimations,
        color,
        opacity,
        width,
        capType,
        joinType,
        miterLimit
    );
  }
}
