/*
 * Reads a layer transform from a Lottie JSON stream into a ByteReader holding anchor, position,
 * scale, rotation, opacity and start and end opacity values. Keys are handled one at a time and
 * unknown keys are skipped. After the loop, a missing anchor, scale or opacity gets a default.
 * Position, rotation and the two opacity ends may stay null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableValue;

/**
 * Parses a layer transform from JSON.
 */
public class LayerParser {
    public static ByteReader parse(JsonReader reader, AnimationComposition composition)
            throws IOException {
        // The transform may arrive as its own object or as keys inside an object that is already
        // open. Only in the first case does this method open the object and later close it.
        boolean hasParent = reader.peek() == JsonToken.BEGIN_OBJECT;

        if (hasParent) {
            reader.beginObject();
        }

        PointFAnimatableValue anchor = null;
        AnimatableValue<PointF, PointF> position = null;
        ScaleKeyframes scale = null;
        IntegerAnimatableValue opacity = null;
        FloatAnimatableValue startOpacity = null;
        FloatAnimatableValue endOpacity = null;
        FloatAnimatableValue rotation = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "a":
                    reader.beginObject();
                    // Only the k entry of the anchor object is parsed. If k repeats, the last one
                    // wins.
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        if (name.equals("k")) {
                            anchor = PointParser.parseKeyframes(reader, composition);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    position = PointParser.parseSplitPoint(reader, composition);
                    break;
                case "s":
                    scale = ContentParsers.parseScale(reader, composition);
                    break;
                case "rz":
                    // 3D rotation is not supported; rz is read as the plain rotation.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case "r":
                    rotation = ContentParsers.parseFloat(reader, composition, false);
                    break;
                case "o":
                    opacity = ContentParsers.parseInteger(reader, composition);
                    break;
                case "so":
                    startOpacity = ContentParsers.parseFloat(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = ContentParsers.parseFloat(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }

        }

        if (hasParent) {
            reader.endObject();
        }

        // A missing anchor means the object had no a key. This is logged as a likely unsupported
        // layer before a default is used.
        if (anchor == null) {
            Log.w("LOTTIE",
                    "Layer has no transform property. " +
                            "You may be using an unsupported layer type such as a camera.");
            anchor = new PointFAnimatableValue();
        }

        // Default to a 1, 1 scale when none is given.
        if (scale == null) {
            scale = new ScaleKeyframes(new PointPair(1f, 1f));
        }

        // Default opacity value when none is given.
        if (opacity == null) {
            opacity = new IntegerAnimatableValue();
        }

        return new ByteReader(anchor, position, scale, rotation, opacity, startOpacity, endOpacity);
    }
}
