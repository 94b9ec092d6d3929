/*
 * Request channel that parses an idea-list body into an IdeaMapGroup for one chapter and idea
 * type. The body holds a total object, whose values are summed into the group's index, and a data
 * object that maps ratio strings to arrays of idea JSON. Each idea is parsed and stamped with the
 * chapter, the type, its ratio and a remote flag.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaMapGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdeaJsonParser2 extends HttpJsonChannel {
    public int chapterIndex;
    public int ideaType;

    public IdeaJsonParser2(int chapter, int type) {
        chapterIndex = chapter;
        ideaType = type;
    }

    @Override
    public Object reportError(String body) throws JSONException {
        return parseIdeaJson(body);
    }

    public IdeaMapGroup parseIdeaJson(String data) throws JSONException {
        IdeaMapGroup group = new IdeaMapGroup();
        JSONObject jo = new JSONObject(data);

        JSONObject joTotal = jo.optJSONObject("total");
        Iterator<String> joTotalKeys = joTotal.keys();
        // Every value in total is added regardless of its key: {"0.1":3,"0.5":2} gives index 5,
        // and a non-numeric value counts as 0.
        int total = 0;
        while (joTotalKeys.hasNext()) {
            String ratio = joTotalKeys.next();
            total += joTotal.optInt(ratio);
        }
        group.setIndex(total);

        HashMap<Double, ArrayList<IdeaEntry>> ideaMap = new HashMap<Double, ArrayList<IdeaEntry>>();
        JSONObject joData = jo.optJSONObject("data");
        Iterator<String> it = joData.keys();
        while (it.hasNext()) {
            String hint = it.next();
            JSONArray ideaArray = joData.optJSONArray(hint);
            // Keys whose value is not an array, or that do not parse as a number, are skipped; a
            // key that parses always gets a list, even an empty one.
            if (ideaArray == null) {
                continue;
            }

            Double ratio;
            try {
                ratio = Double.parseDouble(hint);
            } catch (Exception e) {
                continue;
            }

            ArrayList<IdeaEntry> arrayList = new ArrayList();
            ideaMap.put(ratio, arrayList);
            IdeaEntry bean;
            for (int i = 0; i < ideaArray.length(); i++) {
                bean = IdeaEntry.fromJson(ideaArray.getString(i));
                bean.chapterIndex = chapterIndex;
                bean.ideaType = ideaType;
                bean.ratio = ratio;
                bean.remote = true;
                arrayList.add(bean);
            }
        }
        group.setIdeaMap(ideaMap);
        return group;
    }

}
