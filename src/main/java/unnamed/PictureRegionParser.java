/*
 * Parses picture regions from JSON into PictureRegion entries holding left, width and height. The
 * input can be an object with a "pics" array or a bare array. The result is null when the input
 * fits neither form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureRegionParser {


    public static class PictureRegion {
        public double left;
        public double width;
        public double height;

        /**
         * optDouble gives NaN for a missing or non-numeric key, so a region without a width still
         * parses. A null object returns false and is skipped.
         */
        public boolean parseJson(JSONObject jsonData) {
            if (jsonData != null) {
                left = jsonData.optDouble("left");
                double top = jsonData.optDouble("top");
                width = jsonData.optDouble("width");
                height = jsonData.optDouble("height");
                return true;
            }
            return false;
        }
    }

    public List<PictureRegion> regions = new ArrayList<>();

    public static PictureRegionParser parseRegions(String data) {
        try {
            // Accept either {"pics": [...]} or a bare array
            try {
                // A valid object that lacks "pics" gives a null array and therefore a null result;
                // the bare-array form is not tried.
                JSONObject jsonObj = new JSONObject(data);
                JSONArray jsonArray = jsonObj.optJSONArray("pics");
                return parseRegions(jsonArray);
            } catch (JSONException e) {
                JSONArray jsonArray = new JSONArray(data);
                return parseRegions(jsonArray);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static PictureRegionParser parseRegions(JSONArray jsonArray) {
        if (jsonArray != null) {
            PictureRegionParser parser = new PictureRegionParser();
            for (int i = 0; i < jsonArray.length(); i++) {
                PictureRegion region = new PictureRegion();
                // optJSONObject returns null for non-object elements, and parseJson rejects them,
                // so [{...}, 5] yields one region.
                JSONObject jsonData = jsonArray.optJSONObject(i);
                if (region.parseJson(jsonData)) {
                    parser.regions.add(region);
                }
            }
            return parser;
        }
        return null;
    }

}
