/*
 * Reads one font JSON object into a FontInfo, keeping only the family, name, style and ascent
 * keys.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class FontParser2 {
  public static FontInfo parseFont(JsonReader reader) throws IOException {
    String family = null;
    String name = null;
    String style = null;
    float ascent = 0f;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "fFamily":
          family = reader.nextString();
          break;
        case "fName":
          name = reader.nextString();
          break;
        case "fStyle":
          style = reader.nextString();
          break;
        case "ascent":
          ascent = (float) reader.nextDouble();
          break;
        // Unknown keys are skipped; absent keys leave null strings and an ascent of 0.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new FontInfo(family, name, style, ascent);
  }
}
