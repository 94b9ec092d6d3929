/*
 * Parses one JSON shape object, optionally wrapped in an array, into a PathShape made of cubic
 * segments. Each field name maps to a slot for the closed flag, the vertices, the in-tangents or
 * the out-tangents. Each segment's control points are formed by adding a tangent to a vertex, so
 * tangents act as relative offsets.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeKeyframeParser implements FloatJsonParser<PathShape> {
    public static final ShapeKeyframeParser PARSER = new ShapeKeyframeParser();

    @Override
    public PathShape parse(JsonReader reader, float scale) throws IOException {
        // The surrounding array is optional, and only one object is read from it.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }

        List<PointF> points = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            int field = -1;
            // The hash selects a candidate and equals confirms it. This gives slot 0 for the
            // closed flag, 1 for vertices, 2 for in-tangents and 3 for out-tangents; any other
            // name keeps slot -1.
            switch (name.hashCode()) {
                case 99:
                    if (name.equals("")) {
                        field = 0;
                    }
                    break;
                case 105:
                    if (name.equals("")) {
                        field = 2;
                    }
                    break;
                case 111:
                    if (name.equals("")) {
                        field = 3;
                    }
                    break;
                case 118:
                    if (name.equals("")) {
                        field = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    points = LottieValueParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = LottieValueParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = LottieValueParser.parsePoints(reader, scale);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three point lists are required, even when the shape is open.
        if (points == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list yields an open shape at the origin with no segments.
        if (points.isEmpty()) {
            return new PathShape(new PointF(), false, Collections.<PointTriple>emptyList());
        }

        int length = points.size();
        PointF initialPoint = points.get(0);
        List<PointTriple> pathPoints = new ArrayList<>(length);
        // Segment i runs from vertex i-1 to vertex i. With vertices (0,0) and (10,0), out-tangent
        // (2,0) at index 0 and in-tangent (-3,0) at index 1, it gets control points (2,0) and
        // (7,0) and ends at (10,0). Tangent lists shorter than the vertex list make get throw.
        for (int i = 1; i < length; i++) {
            PointF vertex = points.get(i);

            int previousIndex = i - 1;
            PointF previousVertex = points.get(previousIndex);
            PointF cp1 = outTangents.get(previousIndex);
            PointF cp2 = inTangents.get(i);

            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex, cp2);
            PointTriple triple = new PointTriple(shapeCp1, shapeCp2, vertex);
            pathPoints.add(triple);
        }

        if (closed) {
            // Connect the last vertex back to the first
            PointF vertex = points.get(0);
            // After the loop pathPoints holds length-1 segments, so this index is the last vertex.
            // With 3 vertices it uses vertex 2 and out-tangent 2, and the segment ends at vertex 0
            // with in-tangent 0.
            PointF previousVertex = points.get(pathPoints.size());
            PointF cp1 = outTangents.get(pathPoints.size());
            PointF cp2 = inTangents.get(0);

            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex, cp2);
            PointTriple triple = new PointTriple(shapeCp1, shapeCp2, vertex);

            pathPoints.add(triple);
        }

        return new PathShape(initialPoint, closed, pathPoints);
    }
}
