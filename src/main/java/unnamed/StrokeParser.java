/*
 * Reads the members of one gradient stroke object from a JsonReader into a GradientStroke. The
 * caller must already have entered the object: the loop reads names until hasNext is false and
 * leaves endObject to the caller. Each known key fills one field, nested values go through
 * ContentParsers, and unknown keys are skipped. Fields never seen stay null, miterLimit stays 0
 * and the dash list stays empty.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class StrokeParser {

    public static GradientStroke parseStroke(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColor color = null;
        AnimatableFloatValue opacity = null;
        AnimatableSizeValue startPoint = null;

        AnimatableSizeValue endPoint = null;
        AnimatableValue width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0f;
        AnimatableValue dashOffset = null;

        List<AnimatableValue> dashPatterns = new ArrayList<>();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "g":
                    reader.beginObject();
                    // The point count "p" must come before the "k" colors in this object; if "k"
                    // is read first, the parser gets -1.
                    int points = -1;
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "p":
                                points = reader.nextInt();
                                break;
                            case "k":
                                color = ContentParsers.parseGradientColor(reader, composition, points);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "o":
                    opacity = ContentParsers.parseFloatValue(reader, composition);
                    break;
                case "t":
                    // Any value other than 1, such as 2, gives a radial gradient.
                    gradientType = reader.nextInt() == 1 ? GradientType.Linear : GradientType.Radial;
                    break;
                case "s":
                    startPoint = ContentParsers.parseSizeValue(reader, composition);
                    break;
                case "e":
                    endPoint = ContentParsers.parseSizeValue(reader, composition);
                    break;
                case "w":
                    width = ContentParsers.parseAnimatableValue(reader, composition);
                    break;
                case "lc":
                    // The stored value is 1-based: 1 selects the first enum constant and 2 the
                    // second. A 0, or a value past the last constant, throws
                    // ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case "lj":
                    joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case "ml":
                    // nextDouble is narrowed to float.
                    miterLimit = (float) reader.nextDouble();
                    break;
                case "d":
                    reader.beginArray();
                    // Each dash entry is an object with a name "n" and a value "v". The name "o"
                    // sets the offset, "d" or "g" add to the pattern in array order, and other
                    // names are ignored; a later "o" replaces an earlier one.
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String n = null;
                        AnimatableValue val = null;
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "n":
                                    n = reader.nextString();
                                    break;
                                case "v":
                                    val = ContentParsers.parseAnimatableValue(reader, composition);
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        if (n.equals("o")) {
                            dashOffset = val;
                        } else if (n.equals("d") || n.equals("g")) {
                            dashPatterns.add(val);
                        }
                    }
                    reader.endArray();
                    if (dashPatterns.size() == 1) {
                        // A single dash value is repeated so the pattern has two entries.
                        dashPatterns.add(dashPatterns.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Every field is passed as read, so members that were missing reach GradientStroke as
        // null.
        return new GradientStroke(name, gradientType, color, opacity, startPoint, endPoint, width, capType, joinType,
                miterLimit, dashPatterns, dashOffset);
    }
}
