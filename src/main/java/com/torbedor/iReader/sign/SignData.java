package com.torbedor.iReader.sign;

import android.text.TextUtils;

import java.util.List;

/**
 * Today's sign-in state on the shelf head: whether the user signed in, the sign button (text,
 * icon, page), the line of tips that scrolls under the digest, and how often to ask the server
 * again. Stored per user and day (DBAdapter, as JSON) and parsed by SignDataHelper.
 */
public class SignData {

    /** A scrolling tip under the digest; tapping it opens its page. */
    public static class DigestItem {
        public String id;
        public String name;
        public String url;
    }

    /** Signed in today (as the server says it). */
    public boolean signed;
    /** Signed in today (as the controller keeps it); kept equal to signed. */
    public boolean isSigned;
    /** Text shown on the sign area (signed or not); empty for the default text. */
    public String signString;
    public String buttonText;
    public String buttonUrl;
    public String buttonIconUrl;
    /** Prefix of the sign icon's download name. */
    public String iconPrefix;
    /** The tip shown when there are no scrolling items. */
    public String tip;
    public List<DigestItem> digestItems;
    /** Seconds before the data may be asked for again. */
    public long requestInterval;
    /** The cached data is old and must be asked for again. */
    public boolean needRefresh;

    /** The tip line: the tip, or the first item's name when there is no tip. */
    public String getSignTip() {
        if (!TextUtils.isEmpty(tip)) {
            return tip;
        }
        if (digestItems != null && !digestItems.isEmpty() && digestItems.get(0) != null) {
            return digestItems.get(0).name;
        }
        return "";
    }
}
