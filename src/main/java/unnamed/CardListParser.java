/*
 * Reads the fields of the current JSON object into a group name and a list of shapes built by
 * ShapeJsonParser, and returns them wrapped in sk.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CardListParser {
  public static sk parseSection(JsonReader reader, AnimationComposition composition)
      throws IOException {
    String groupName = null;
    List<ItemFactory> shapes = new ArrayList<>();

    while (reader.hasNext()) {
      String key = reader.nextName();
      // keys are matched by hash code first, then by name
      int keyHash = key.hashCode();
      if (keyHash == 3519 && key.equals("")) {
        groupName = reader.nextString();
      } else if (keyHash == 3371 && key.equals("")) {
        reader.beginArray();
        while (reader.hasNext()) {
          ItemFactory shape = ShapeJsonParser.parseShape(reader, composition);
          // Shapes the parser returns as null are dropped rather than stored.
          if (shape != null) {
            shapes.add(shape);
          }
        }
        reader.endArray();
      } else {
        // Any other key has its whole value consumed, which keeps the reader positioned at the
        // next name.
        reader.skipValue();
      }
    }
    return new sk(groupName, shapes);
  }

}
