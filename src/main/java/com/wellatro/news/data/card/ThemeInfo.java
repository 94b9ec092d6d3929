/*
 * Holds the display data for a theme attached to a card: name, source id, type, document and read
 * counts, cover, tag, slide text and icon, and a subscribe flag. Instances are filled either by
 * Gson through the @SerializedName keys or by fromJSON from an org.json object, and both use the
 * same key names. equals compares every field, while hashCode and toString cover all fields but
 * disableSubscribe, so equal objects still get equal hashes.
 */
package com.wellatro.news.data.card;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class ThemeInfo implements Serializable {
    public static final long serialVersionUID = 167500713055998088L;

    public static String TAG = ThemeInfo.class.getSimpleName();

    /**
     * String fields start as empty strings, so a freshly constructed instance, or one whose key
     * Gson never sees, reads as blank rather than null.
     */
    @SerializedName("theme_name")
    public String themeName = "";
    @SerializedName("theme_from_id")
    public String themeFromId = "";
    @SerializedName("theme_type")
    public String themeType = "";
    @SerializedName("theme_doc_count")
    public int themeDocCount;
    @SerializedName("cover")
    public String themeCoverUrl = "";
    @SerializedName("pv")
    public int themeReadCount;
    @SerializedName("show_tag")
    public String showTag = "";
    @SerializedName("slide_word")
    public String slideWord = "";
    @SerializedName("slide_icon")
    public String slideIcon = "";
    /**
     * Gson and the plain constructor leave this at 0 when disable_op is absent, whereas fromJSON
     * puts 3 in its place.
     */
    @SerializedName("disable_op")
    public int disableSubscribe;

    /**
     * Parse theme info from @JSONObject
     *
     * @param themeInfoObj JSONObject
     * @return ThemeInfo
     */
    public static ThemeInfo fromJSON(JSONObject themeInfoObj) {
        // A new instance is returned even for null input, so callers get the field defaults
        // instead of a null reference.
        ThemeInfo themeInfoCopy = new ThemeInfo();
        if (themeInfoObj == null) {
            return themeInfoCopy;
        }
        // optString and optInt never throw; a missing key yields an empty string or 0, so each
        // field here is overwritten whether or not its key is present.
        themeInfoCopy.themeName = themeInfoObj.optString("theme_name");
        themeInfoCopy.themeFromId = themeInfoObj.optString("theme_from_id");
        themeInfoCopy.themeType = themeInfoObj.optString("theme_type");
        themeInfoCopy.themeDocCount = themeInfoObj.optInt("theme_doc_count");
        themeInfoCopy.themeCoverUrl = themeInfoObj.optString("cover");
        themeInfoCopy.themeReadCount = themeInfoObj.optInt("pv");
        themeInfoCopy.showTag = themeInfoObj.optString("show_tag");
        themeInfoCopy.slideWord = themeInfoObj.optString("slide_word");
        themeInfoCopy.slideIcon = themeInfoObj.optString("slide_icon");
        // Unlike the other ints, a missing disable_op falls back to 3 rather than 0.
        themeInfoCopy.disableSubscribe = themeInfoObj.optInt("disable_op", 3);
        return themeInfoCopy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ThemeInfo.class != o.getClass()) {
            return false;
        }

        ThemeInfo themeInfo = (ThemeInfo)o;

        if (themeDocCount != themeInfo.themeDocCount) {
            return false;
        }
        if (themeReadCount != themeInfo.themeReadCount) {
            return false;
        }
        if (disableSubscribe != themeInfo.disableSubscribe) {
            return false;
        }
        // Strings are compared null-safely because the fields are public and may have been set to
        // null after construction.
        if (themeName != null ? !themeName.equals(themeInfo.themeName) : themeInfo.themeName != null) {
            return false;
        }
        if (themeFromId != null ? !themeFromId.equals(themeInfo.themeFromId)
                : themeInfo.themeFromId != null) {
            return false;
        }
        if (themeType != null ? !themeType.equals(themeInfo.themeType) : themeInfo.themeType != null) {
            return false;
        }
        if (themeCoverUrl != null ? !themeCoverUrl.equals(themeInfo.themeCoverUrl)
                : themeInfo.themeCoverUrl != null) {
            return false;
        }
        if (showTag != null ? !showTag.equals(themeInfo.showTag) : themeInfo.showTag != null) {
            return false;
        }
        if (slideWord != null ? !slideWord.equals(themeInfo.slideWord)
                : themeInfo.slideWord != null) {
            return false;
        }
        return slideIcon != null ? slideIcon.equals(themeInfo.slideIcon)
                : themeInfo.slideIcon == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields in a fixed order with multiplier 31, with null strings counting as
        // 0; for example, with every string null, themeDocCount 2 and themeReadCount 5, the steps
        // give 2, 62, 1927, 59737, 1851847 and finally 57407257.
        int result = themeName != null ? themeName.hashCode() : 0;
        result = 31 * result + (themeFromId != null ? themeFromId.hashCode() : 0);
        result = 31 * result + (themeType != null ? themeType.hashCode() : 0);
        result = 31 * result + themeDocCount;
        result = 31 * result + (themeCoverUrl != null ? themeCoverUrl.hashCode() : 0);
        result = 31 * result + themeReadCount;
        result = 31 * result + (showTag != null ? showTag.hashCode() : 0);
        result = 31 * result + (slideWord != null ? slideWord.hashCode() : 0);
        result = 31 * result + (slideIcon != null ? slideIcon.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // disableSubscribe is not part of the text.
        return "ThemeInfo{"
                + "themeName='"
                + themeName
                + '\''
                + ", themeFromId='"
                + themeFromId
                + '\''
                + ", themeType='"
                + themeType
                + '\''
                + ", themeDocCount="
                + themeDocCount
                + ", themeCoverUrl='"
                + themeCoverUrl
                + '\''
                + ", themeReadCount="
                + themeReadCount
                + ", showTag='"
                + showTag
                + '\''
                + ", slideWord='"
                + slideWord
                + '\''
                + ", slideIcon='"
                + slideIcon
                + '\''
                + '}';
    }
}
