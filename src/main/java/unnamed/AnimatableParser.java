/*
 * Reads one point-valued keyframe entry from an animation JSON stream and wraps it with its
 * composition in a PathKeyframe.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class AnimatableParser {

  public static PathKeyframe parse(JsonReader reader, AnimationComposition composition)
      throws IOException {
    // True only when the next JSON token opens an object.
    boolean animated = reader.peek() == JsonToken.BEGIN_OBJECT;
    Keyframe keyframe =
        KeyframeParser.parseKeyframe(reader, composition, PathUtils.getDensity(), PointFParser.INSTANCE,
            animated);
    return new PathKeyframe(composition, keyframe);
  }
}
