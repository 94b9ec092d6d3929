/*
 * Bookmark record whose fields are filled through setters and written out as a JSON object by
 * getJSONObject.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.idea.bean.JSONSerializable;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CloudBookUtils;

public class BookMark implements JSONSerializable {
    public long mID;
    public long mBookID;
    public String mPositon;
    public String mSummary;
    public float mPercent;
    public int mStyle;
    public long mDate;

    @Override
    public JSONObject getJSONObject() {
        // The uniquecheck value joins mBookUnique and the position, so mBookUnique has to be set
        // before serialising for that key to carry it.
        String uid = CloudBookUtils.joinTwoParts(mBookUnique, mPositon);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so the object returned may lack the keys after the failing
        // put.
        try {
            jsonObject.put("uniquecheck", uid);
            // A null or blank summary is written as an empty string; the other fields go in
            // unchanged.
            jsonObject.put("marksummary", StringUtils2.isBlank(mSummary) ? "" : mSummary);
            jsonObject.put("markpostion", mPositon);
            jsonObject.put("markpercent", mPercent);
            jsonObject.put("markstyle", mStyle);
            jsonObject.put("marktime", mDate);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Book-unique key, used here only in getJSONObject's uniquecheck value.
     */
    public String mBookUnique;

    public void setID(long ID) {
        mID = ID;
    }

    public void setBookID(long ID) {
        mBookID = ID;
    }

    public void setPositon(String positon) {
        mPositon = positon;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public void setDate(long date) {
        mDate = date;
    }

}
