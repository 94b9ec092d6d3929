/*
 * Tag attached to a favorite, both serializable and parcelable. The parcel carries only the title,
 * id, new flag and selected flag, written and read in the same order, so mUserId, mCreateTs and
 * mColorString are lost in a parcel round trip. getColorfulTagTitle highlights the first
 * occurrence of mColorString in the title with the class-wide sTitleToBeColorful.
 */
package com.wellatro.news.favorite.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.Serializable;

public class Tag implements Serializable, Parcelable{
    public static final long serialVersionUID = -7845583398073648595L;

    public String mTitle;
    public boolean mSelected;
    public long mUserId;
    public String mID;  // might be tag id,tag name,etc.
    public String mCreateTs;
    public boolean mIsNew;

    public String mColorString;
    public static int sTitleToBeColorful;

    /**
     * Uses placeholder strings for the creation time and id rather than leaving them null.
     */
    public Tag(String title){
        mTitle = title;
        mSelected = false;
        mCreateTs = "NoValueCreateTs";
        mIsNew = false;
        mID = "InvalidId";
    }

    public Tag(String ID,String title){
        // A null or empty title is replaced by a fixed placeholder, so tags built this way always
        // have a non-empty title.
        if(TextUtils.isEmpty(title)){
            title = "未知标题";
        }
        mTitle = title;
        mSelected = false;
        mCreateTs = "NoValueCreateTs";
        mIsNew = false;
        mID = ID;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans carried as 1 or
     * 0. Fields not in the parcel stay null or 0 rather than taking the placeholders the other
     * constructors set.
     */
    public Tag(Parcel in){
        mTitle = in.readString();
        mID = in.readString();
        mIsNew = in.readInt() == 1;
        mSelected = in.readInt() == 1;
    }

    /**
     * Gets the title with the mColorString part colored and bold, if that part is set and found.
     * Returns null if the title is empty.
     * @return title with some colorful letters
     */
    public SpannableStringBuilder getColorfulTagTitle(){
        if (TextUtils.isEmpty(mTitle))
            return null;

        final SpannableStringBuilder sb = new SpannableStringBuilder(mTitle);
        if(TextUtils.isEmpty(mColorString) || !mTitle.contains(mColorString)){
            return sb;
        }

        int start = mTitle.indexOf(mColorString);
        int end = start + mColorString.length();
        sb.setSpan(new ForegroundColorSpan(sTitleToBeColorful), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    public void setNeedColorString(String colorString) {
        this.mColorString = colorString;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mTitle);
        dest.writeString(mID);
        dest.writeInt(mIsNew ? 1 : 0);
        dest.writeInt(mSelected ? 1 : 0);
    }

    /**
     * Required by Parcelable so the platform can rebuild Tag objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<Tag> CREATOR
            = new Parcelable.Creator<Tag>() {
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

}
