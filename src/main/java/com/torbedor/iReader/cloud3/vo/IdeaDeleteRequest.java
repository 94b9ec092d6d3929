package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.read.Book.BookItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CloudBookUtils;

/**
 * Body of a request to delete one idea from the cloud backup (Cloud.Del), in the form the cloud
 * delete task sends: {"usr", "rgt", "delItems": [{"type": 2 for a highlight, 3 for a percent
 * idea, "bookid", "uniquecheks": [key]}]}.
 */
public class IdeaDeleteRequest {

    public final BaseIdea idea;
    public final BookItem book;

    public IdeaDeleteRequest(BaseIdea idea, BookItem book) {
        this.idea = idea;
        this.book = book;
    }

    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            String bookKey = CloudBookUtils.getBookKey(book);
            JSONObject item = new JSONObject();
            item.put("type", idea instanceof BookHighLight ? 2 : 3);
            item.put("bookid", bookKey);
            JSONArray keys = new JSONArray();
            keys.put(idea.unique != null ? idea.unique
                    : CloudBookUtils.joinThreeParts(bookKey, idea.positionS, idea.positionE));
            item.put("uniquecheks", keys);
            jo.put("usr", Account.getInstance().getUserName());
            jo.put("rgt", Account.getInstance().getCredential());
            jo.put("delItems", new JSONArray().put(item));
        } catch (JSONException e) {
        }
        return jo;
    }
}
