/*
 * Reads the fields of one fill object from a JSON stream and builds a ShapeFill. Known keys set
 * the name, color, opacity, enabled flag and fill type, and any other value is skipped. It never
 * calls beginObject or endObject, so the caller must do both around it.
 */
package unnamed;

import android.graphics.Path;
import android.util.JsonReader;

import java.io.IOException;

public class FillParser {

  public static ShapeFill parse(
      JsonReader json, AnimationComposition composition) throws IOException {
    String name = null;
    ColorValue color = null;
    OpacityValue opacity = null;
    boolean fillEnabled = false;
    int fillTypeInt = 1;

    while (json.hasNext()) {
      switch (json.nextName()) {
        case "nm":
          name = json.nextString();
          break;
        case "c":
          color = ContentParsers.parseColor(json, composition);
          break;
        case "o":
          opacity = ContentParsers.parseFloat(json, composition);
          break;
        case "fillEnabled":
          fillEnabled = json.nextBoolean();
          break;
        case "r":
          fillTypeInt = json.nextInt();
          break;
        default:
          json.skipValue();
      }
    }

    // A missing "r" keeps the default 1, giving WINDING. Any other value, such as 2, gives
    // EVEN_ODD.
    Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
    return new ShapeFill(name, fillEnabled, fillType, color, opacity);
  }
}
