package com.wellatro.apidatasource.api.comment.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.wellatro.news.data.Comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson adapter for the comment arrays of the comment answers: each element is read with the
 * app's own parser (Comment.fromJSON), whose field names differ from the JSON keys.
 */
public class CommentListAdapter extends TypeAdapter<List<Comment>> {

    @Override
    public void write(JsonWriter out, List<Comment> value) throws IOException {
        // the answers are only read
        out.nullValue();
    }

    @Override
    public List<Comment> read(JsonReader in) throws IOException {
        List<Comment> comments = new ArrayList<>();
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return comments;
        }
        JsonElement element = JsonParser.parseReader(in);
        if (!element.isJsonArray()) {
            return comments;
        }
        try {
            JSONArray array = new JSONArray(element.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                Comment comment = item == null ? null : Comment.fromJSON(item);
                if (comment != null) {
                    comments.add(comment);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return comments;
    }
}
