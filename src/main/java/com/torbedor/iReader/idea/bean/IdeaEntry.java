package com.torbedor.iReader.idea.bean;

import android.text.Spanned;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An idea as the idea server lists it for a paragraph or a percent range of a chapter. The
 * parsers stamp each entry with the book, chapter and position (percent, paragraph or ratio,
 * depending on the list) it was listed under.
 */
public class IdeaEntry extends IdeaItem {

    public int bookId;
    public int chapterId;
    public int chapterIndex;
    public int ideaType;
    public double percent;
    public boolean percentMode;
    public Double ratio;
    public Double paragraph;
    /** True for entries from the server; isLocal is its opposite, set by the paragraph list. */
    public boolean remote;
    public boolean isLocal;

    public String unique;
    public String remark;
    public Spanned remarkFormat;
    public String userName;
    /** Time the idea was written, in milliseconds; the lists sort by it, newest first. */
    public long style;

    /** Parses one idea object of a server list. */
    public static IdeaEntry fromJson(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        IdeaEntry entry = new IdeaEntry();
        entry.unique = jo.optString("unique");
        entry.remark = jo.optString("remark");
        entry.userName = jo.optString("userName");
        entry.style = jo.optLong("style");
        entry.cycleId = jo.optString("cycleId");
        entry.topic_id = jo.optString("topic_id");
        entry.circle_id = jo.optString("circle_id");
        entry.likeNum = jo.optInt("likeNum");
        entry.isAuthor = jo.optInt("isAuthor");
        entry.liked = jo.optBoolean("liked");
        entry.is_vip = jo.optBoolean("is_vip");
        entry.level = jo.optInt("level");
        entry.remote = true;
        return entry;
    }

    /** Same as {@link #fromJson(String)}; the paragraph list uses this name. */
    public static IdeaEntry parse(String json) throws JSONException {
        return fromJson(json);
    }

    @Override
    public String getUserId() {
        return userName;
    }

    @Override
    public String getUnique() {
        return unique;
    }

    @Override
    public long getIdeaTime() {
        return style;
    }

    /**
     * Another reader's idea when it names an author other than the signed-in account; entries
     * made locally for the user's own unsent ideas carry no author.
     */
    @Override
    public boolean isOrthersIdea() {
        return !TextUtils.isEmpty(userName) && !userName.equalsIgnoreCase(Account.getInstance().getUserName());
    }
}
