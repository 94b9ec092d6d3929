/*
 * Reads one shape item from a JSON stream into a ShapePath: the name from nm, an index from ind,
 * and the shape from ks, which is parsed through ContentParsers with the composition. Other keys
 * are skipped, and absent keys leave name and shape null and the index 0.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

public class ItemJsonParser {

    public static ShapePath parseItem(JsonReader reader, AnimationComposition composition)
            throws IOException {
        String name = null;
        int ix = 0;
        AnimatableShapeValue sh = null;

        // The loop runs only while names remain, so the reader must already be inside the object.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "ind":
                    ix = reader.nextInt();
                    break;
                case "ks":
                    sh = ContentParsers.parseShapeValue(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapePath(name, ix, sh);
    }
}
