/*
 * Base for the ideas loadLocalIdeas returns. It holds an idea's text, position and display state,
 * and answers the display and user queries as the signed-in account. Subclasses supply the
 * chapter, group position and privacy.
 */
package com.torbedor.iReader.idea.bean;

import android.text.Spanned;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;

import java.io.Serializable;

public abstract class BaseIdea extends IdeaItem implements IdeaDisplayInfo, IdeaUserInfo, Serializable {

    /**
     * Kept fixed so that ideas serialized earlier still deserialize. Changing it makes them
     * unreadable.
     */
    public static final long serialVersionUID = -9112877215493961620L;
    public long id;
    public long bookId;
    public String unique;
    public String remark;
    /**
     * IdeaLoader.mergeIdeaLists fills this from remark through ZyEditorHelper.fromHtml.
     */
    public Spanned remarkFormat; // 用于显示
    public String remarkSimpleFormat;
    public String summary;
    public long style;
    public String positionS;
    public String positionE;
    public String chapterName;
    public int floor;
    public boolean mIsSummarySpread;
    public boolean mIsRemarkSpread;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    @Override
    public String getUserId() {
        // Every such idea reports the signed-in user's name as its author, and isOrthersIdea is
        // false for all of them.
        return Account.getInstance().getUserName();
    }

    @Override
    public String getUserIcon() {
        return null;
    }

    @Override
    public String getNickName() {
        // Falls back to the user name when the account has no nickname.
        return TextUtils.isEmpty(Account.getInstance().getNickName()) ? Account.getInstance().getUserName() : Account.getInstance().getNickName();
    }

    @Override
    public String getUserAvatarUrl() {
        return null;
    }

    @Override
    public String getUnique() {
        return unique;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public Spanned getRemarkFormat() {
        return remarkFormat;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public long getIdeaTime() {
        // The idea time is read from the style field.
        return style;
    }

    @Override
    public int getFloor() {
        return floor;
    }

    @Override
    public boolean isOrthersIdea() {
        return false;
    }

    @Override
    public abstract boolean isPrivate();


    public abstract int getChapterId();

    /** The position the idea is grouped under in its chapter: the paragraph or the percent. */
    public abstract double getGroupId();

    /** True for ideas placed by percent of the chapter rather than on a highlighted paragraph. */
    public boolean isPercent() {
        return false;
    }

    /** 1 for a private idea (never uploaded), 2 for a public one. */
    public int getIdeaType() {
        return isPrivate() ? 1 : 2;
    }
}
