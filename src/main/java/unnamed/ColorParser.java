/*
 * Reads a colour given as four numbers in red, green, blue, alpha order, with or without
 * surrounding array brackets, and packs it into an ARGB int.
 */
package unnamed;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class ColorParser implements FloatJsonParser<Integer> {

  public static final ColorParser INSTANCE = new ColorParser();

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    double a = reader.nextDouble();
    if (isArray) {
      reader.endArray();
    }
    // The components are treated as 0–1 fractions only when all four are at most 1: [1, 0.5, 0, 1]
    // becomes 255, 127, 0, 255 after scaling and truncation.
    if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      a *= 255;
    }
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
