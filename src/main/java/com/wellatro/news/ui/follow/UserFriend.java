/*
 * Holds one user from a follow list, built from a JSON object by fromJson, together with that
 * user's relation type as one of the RE_ constants.
 */
package com.wellatro.news.ui.follow;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UserFriend implements Serializable, Cloneable {
    public static final long serialVersionUID = 0L;

    public static final int RE_UNKOWN = -1;
    public static final int RE_FOLLOWER = 0;
    public static final int RE_FOLLOWING = 1;
    public static final int RE_BIO = 2;

    /**
     * Shared instance that fromJson returns for null input, so every null call yields the same
     * object.
     */
    public static UserFriend EMPTY_USER_FRIENT = new UserFriend();

    public String mUserName = "";
    public String mNickName = "";
    public String mProfile = "";
    public String mUserId = "";
    public String mUtk = "";
    public String mDescription = "";
    public int mRelationType = RE_UNKOWN;

    /**
     * A missing string key comes back from optString as an empty string. A missing or non-numeric
     * "relation" falls back to the relationType argument.
     */
    public static UserFriend fromJson(JSONObject jObject, int relationType) {
        if (jObject == null) {
            return EMPTY_USER_FRIENT;
        }

        UserFriend re = new UserFriend();

        re.mUserId = jObject.optString("userid");
        re.mUserName = jObject.optString("username");
        re.mProfile = jObject.optString("profile");
        re.mUtk = jObject.optString("utk");
        re.mNickName = jObject.optString("nickname");
        re.mDescription = jObject.optString("description");

        re.mRelationType = jObject.optInt("relation", relationType);
        return re;
    }

    public UserFriend() {

    }

    /**
     * Two friends match on utk when both have the same non-empty utk, and otherwise on user id
     * when both ids are non-empty; the relation type must match as well. For example, the same utk
     * with relations 0 and 1 is not equal. A different utk with the same user id and relation
     * reaches the id branch and is equal. When both utk and user id are empty, the result is
     * always false.
     */
    @Override
    public boolean equals(Object object) {
        boolean ret = false;
        if (object != null) {
            Class clsCmp = object.getClass();
            if (UserFriend.class == clsCmp) {
                UserFriend friend = (UserFriend) object;
                if (!TextUtils.isEmpty(mUtk) && !TextUtils.isEmpty(friend.mUtk) && mUtk.equals(friend.mUtk)) {
                    ret = mRelationType == friend.mRelationType;
                } else if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(friend.mUserId)) {
                    ret = mUserId.equals(friend.mUserId) && (mRelationType == friend.mRelationType);
                }
            }
        }
        return ret;
    }

    @Override
    public UserFriend clone() {
        UserFriend userFriend = null;
        try {
            userFriend = (UserFriend) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return userFriend;
    }
}
