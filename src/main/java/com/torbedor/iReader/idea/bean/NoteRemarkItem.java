package com.torbedor.iReader.idea.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An idea placed at a percent of a chapter instead of on a highlighted paragraph (books whose
 * text the engine can't highlight). Kept in the percentIdea table and sent to the cloud backup
 * under "bookScaleNotes", with the same keys as highlights plus "percent". noteType is 1 for a
 * private idea and 2 for a public one.
 */
public class NoteRemarkItem extends BaseIdea implements JSONSerializable {

    public int chapterId;
    public double percent;
    public int noteType;

    /** Reads one entry of a book's "bookScaleNotes" array. */
    public static NoteRemarkItem parseNote(JSONObject jo) {
        NoteRemarkItem note = new NoteRemarkItem();
        note.unique = jo.optString("uniquecheck", "");
        note.style = jo.optLong("marktime", 0L);
        if (note.style == 0) note.style = System.currentTimeMillis();
        note.positionS = jo.optString("positionstart", "");
        note.positionE = jo.optString("positionend", "");
        note.chapterId = jo.optInt("chapterId", 0);
        note.chapterName = jo.optString("chaptername");
        note.summary = jo.optString("summary", "");
        note.remark = jo.optString("remark", "");
        note.percent = jo.optDouble("percent", 0);
        note.noteType = jo.optInt("notesType", 0);
        return note;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uniquecheck", unique);
            jo.put("marktime", style);
            jo.put("positionstart", positionS);
            jo.put("positionend", positionE);
            jo.put("chapterId", chapterId);
            jo.put("chaptername", chapterName);
            jo.put("summary", summary == null ? "" : summary);
            jo.put("remark", remark == null ? "" : remark);
            jo.put("percent", percent);
            jo.put("notesType", noteType);
        } catch (JSONException e) {
        }
        return jo;
    }

    @Override
    public boolean isPrivate() {
        return noteType == 1;
    }

    @Override
    public int getChapterId() {
        return chapterId;
    }

    @Override
    public double getGroupId() {
        return percent;
    }

    @Override
    public boolean isPercent() {
        return true;
    }
}
