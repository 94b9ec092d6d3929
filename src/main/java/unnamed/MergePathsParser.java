/*
 * Reads a merge-paths object's fields from a JsonReader that is already inside the object. "nm"
 * gives the name and "mm" the mode id; either stays null if absent.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.model.content.MergePaths;

import java.io.IOException;

public class MergePathsParser {
  public static MergePaths parse(JsonReader reader)
      throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "mm":
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        default:
          // Skipping keeps the reader aligned on the next name.
          reader.skipValue();
      }
    }
    return new MergePaths(name, mode);
  }
}
