/*
 * Reads the response to a paragraph idea request into an IdeaGroup. The JSON total becomes the
 * group's index and each data element is parsed into an IdeaEntry. Each entry is tagged with the
 * request's book, chapter and paragraph and marked as not local.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParagraphIdeaRequest extends HttpJsonChannel {
    public int bookId;
    public int chapterId;
    public Double paragraph;

    public ParagraphIdeaRequest(int bookId, int chapterId, Double paragraph) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.paragraph = paragraph;
    }

    @Override
    public Object reportError(String json) throws JSONException {
        // The same parsing is used for this override.
        return parseIdeas(json);
    }

    public IdeaGroup parseIdeas(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        IdeaGroup result = new IdeaGroup();
        // A missing total gives 0 through optInt. A missing data array makes getJSONArray throw
        // JSONException.
        int num = jsonObject.optInt("total");
        result.setIndex(num);
        JSONArray inputs = jsonObject.getJSONArray("data");
        ArrayList<IdeaEntry> ideas = new ArrayList<IdeaEntry>();
        for (int i = 0; i < inputs.length(); i++) {
            // Each element is read as a string and handed to IdeaEntry.parse.
            String line = inputs.getString(i);
            IdeaEntry idea = IdeaEntry.parse(line);
            idea.bookId = bookId;
            idea.chapterId = chapterId;
            idea.paragraph = paragraph;
            idea.isLocal = false;
            ideas.add(idea);
        }
        result.setIdeas(ideas);
        return result;
    }
}
