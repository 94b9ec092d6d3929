/*
 * Parses a JSON object into TextProperties. parseRoot finds the key "a" and hands its object to
 * parseSection. parseSection collects four animated values by key: fill and stroke colour as
 * integer animations, and stroke width and "t" as float values. Keys it does not know are skipped,
 * so extra fields in the input are tolerated.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class CardJsonParser {

    public static TextProperties parseRoot(JsonReader reader, AnimationComposition composition) throws IOException {
        TextProperties root = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
            case "a":
                // If "a" appears more than once, the last section parsed wins.
                root = parseSection(reader, composition);
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        // When "a" is absent, an all-null TextProperties is returned instead of null, so callers
        // need no null check.
        if (root == null) {
            return new TextProperties(null, null, null, null);
        }

        return root;
    }

    public static TextProperties parseSection(
            JsonReader reader, AnimationComposition composition) throws IOException {
        AnimatableValue text = null;
        AnimatableValue strokeWidth = null;
        IntegerKeyframeAnimation colorAnim = null;
        IntegerKeyframeAnimation strokeColor = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "sw":
                    strokeWidth = ContentParsers.parseFloat(reader, composition);
                    break;
                case "t":
                    text = ContentParsers.parseFloat(reader, composition);
                    break;
                case "fc":
                    colorAnim = ContentParsers.parseInteger(reader, composition);
                    break;
                case "sc":
                    strokeColor = ContentParsers.parseInteger(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Any key not seen stays null. For example, an object with only "fc" gives a colour
        // animation and three nulls. The constructor order is fill colour, stroke colour, stroke
        // width, then text.
        return new TextProperties(colorAnim, strokeColor, strokeWidth, text);
    }
}
