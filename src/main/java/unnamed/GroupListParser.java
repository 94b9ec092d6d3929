/*
 * Turns the created_groups or updated_groups array of a response into Group objects, with
 * isCreated choosing which array. A null response gives null. Once the array is found, a list is
 * returned even if parsing stops partway.
 */
package unnamed;

import com.wellatro.news.data.Group;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListParser {
    public static final String TAG = "tm1";

    public static ArrayList<Group> parseGroups(JSONObject data, boolean isCreated) {
        if (data == null) {
            return null;
        }
        JSONArray groupArr;
        ArrayList<Group> groups;
        try {

                // org.json's getJSONArray throws JSONException for a missing or non-array key;
                // that is logged and turned into a null result.
                groupArr = data.getJSONArray( isCreated ? "created_groups" : "updated_groups");
                if (groupArr == null) {
                    return null;
                }
                groups = new ArrayList<Group>();

        } catch (JSONException e) {
            Logger3.log(TAG, "parse user channels failed");
            return null;
        }
        // Parsing runs in a separate try, so a failure here keeps the partly filled list instead
        // of giving null.
        final int groupNum = groupArr.length();
        try {
            for (int i = 0; i < groupNum; i++) {
                groups.add(Group.fromJSON((JSONObject) groupArr.get(i)));
            }
        } catch (JSONException e) {
            // the groups parsed so far are still returned
            Logger3.log(TAG, "parse user channels failed");
        }
        return groups;
    }
}
