/*
 * Parses one shape object from a JSON stream. It reads keys until "ty" gives the shape type, then
 * hands the same open object to that type's parser, which reads the keys after "ty". Anything that
 * parser leaves is skipped and the object is closed, so the reader ends just past it. An unknown
 * type is logged and yields null, as does an object with no "ty" key.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;

public class ShapeJsonParser {

    @Nullable
    public static ItemFactory parseShape(
            JsonReader reader, AnimationComposition composition) throws IOException {
        ItemFactory item = null;

        // Default for "d", which only the ellipse parser receives. It is read only when "d" comes
        // before "ty", so {"d":3,"ty":"el"} passes 3 while {"ty":"el","d":3} passes 2.
        int hd = 2;
        String type = null;

        reader.beginObject();
        loop:
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "ty":
                    type = reader.nextString();
                    // Stops at the type key so the remaining keys stay unread for the type's own
                    // parser.
                    break loop;
                case "d":
                    hd = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        if (type == null) {
            return null;
        }

        switch (type) {
            case "gr":
                item = CardListParser.parseSection(reader, composition);
                break;
            case "st":
                item = ShapeStrokeParser.parseShapeStroke(reader, composition);
                break;
            case "gs":
                item = StrokeParser.parseStroke(reader, composition);
                break;
            case "fl":
                item = FillParser.parse(reader, composition);
                break;
            case "gf":
                item = GradientFillParser.parse(reader, composition);
                break;
            case "tr":
                item = LayerParser.parse(reader, composition);
                break;
            case "sh":
                item = ItemJsonParser.parseItem(reader, composition);
                break;
            case "el":
                item = ShapeParser.parse(reader, composition, hd);
                break;
            case "rc":
                item = ShapeContentParser.parse(reader, composition);
                break;
            case "tm":
                item = ShapeTrimPathParser.parse(reader, composition);
                break;
            case "sr":
                item = PolystarParser.parse(reader, composition);
                break;
            case "mm":
                // A warning is added to the composition for every merge-paths shape parsed.
                item = MergePathsParser.parse(reader);
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;

            case "rp":
                item = RepeaterParser.parse(reader, composition);
                break;
            default:
                Log.w("LOTTIE", "Unknown shape type " + type);
        }

        // Drains keys the sub-parser did not consume, so endObject can close this object.
        while (reader.hasNext()) {
            reader.skipValue();
        }

        reader.endObject();

        return item;
    }

}
