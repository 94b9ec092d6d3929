/*
 * Reads one trim-path object from animation JSON into a ShapeTrimPath. The keys nm, s, e, o and m
 * map to name, start, end, offset and type, and unknown keys are skipped.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.io.IOException;

public class ShapeTrimPathParser {

    /**
     * The reader must already be inside the object: the loop reads names until hasNext is false
     * and never opens or closes the object, so endObject is left to the caller. A key that never
     * appears stays null; for example, an object with only nm and m gives null start, end and
     * offset.
     */
    public static ShapeTrimPath parse(
            JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloat start = null;
        AnimatableFloat end = null;
        AnimatableFloat offset = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "s":
                    start = ContentParsers.parseFloat(reader, composition, false);
                    break;
                case "e":
                    end = ContentParsers.parseFloat(reader, composition, false);
                    break;
                case "o":
                    offset = ContentParsers.parseFloat(reader, composition, false);
                    break;
                case "m":
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeTrimPath(name, type, start, end, offset);
    }
}
