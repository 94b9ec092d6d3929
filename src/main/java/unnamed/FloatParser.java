/*
 * Reads one float from JSON through LottieValueParser and multiplies it by the given scale;
 * INSTANCE is one shared parser.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class FloatParser implements FloatJsonParser<Float> {
  public static final FloatParser INSTANCE = new FloatParser();

  @Override public Float parse(JsonReader reader, float scale) throws IOException {
    return LottieValueParser.parseFloat(reader) * scale;
  }
}
