package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;

/**
 * A wonderful note of a chapter, one entry of the notes list the server returns: text, likes,
 * replies, its author, the circle it was posted in and the book text it quotes.
 */
public class Note implements NoteItem, Parcelable {
    public static final Parcelable.Creator CREATOR = new NoteCreator();

    public int id;
    public boolean liked;
    public int replyNum;
    public int likeNum;
    public int isAuthor;
    public String name;
    public String timestamp;
    public String content;
    public String rel;
    public NoteCircle circle;
    public User user;
    public ExtendInfo extendInfo;

    public Note() {
    }

    public Note(Parcel in) {
        id = in.readInt();
        liked = in.readInt() != 0;
        replyNum = in.readInt();
        likeNum = in.readInt();
        isAuthor = in.readInt();
        name = in.readString();
        timestamp = in.readString();
        content = in.readString();
        rel = in.readString();
        circle = in.readParcelable(NoteCircle.class.getClassLoader());
        user = (User) in.readSerializable();
        extendInfo = in.readParcelable(ExtendInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(replyNum);
        dest.writeInt(likeNum);
        dest.writeInt(isAuthor);
        dest.writeString(name);
        dest.writeString(timestamp);
        dest.writeString(content);
        dest.writeString(rel);
        dest.writeParcelable(circle, flags);
        dest.writeSerializable(user);
        dest.writeParcelable(extendInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The signed-in reader's own notes use the own-idea row, the others the other-reader row. */
    @Override
    public int getUIType() {
        String me = Account.getInstance().getUserName();
        boolean own = user != null && !TextUtils.isEmpty(me) && me.equals(user.getName());
        return own ? IdeaItem.UI_TYPE_OWN : IdeaItem.UI_TYPE_OTHERS;
    }

    /** The chapter the note's quotation comes from, or null when it quotes nothing. */
    public Quotation getChapter() {
        return extendInfo == null ? null : extendInfo.getQuotation();
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public int getReplyNum() { return replyNum; }
    public void setReplyNum(int replyNum) { this.replyNum = replyNum; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public int getIsAuthor() { return isAuthor; }
    public void setIsAuthor(int isAuthor) { this.isAuthor = isAuthor; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRel() { return rel; }
    public void setRel(String rel) { this.rel = rel; }
    public NoteCircle getCircle() { return circle; }
    public void setCircle(NoteCircle circle) { this.circle = circle; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public ExtendInfo getExtendInfo() { return extendInfo; }
    public void setExtendInfo(ExtendInfo extendInfo) { this.extendInfo = extendInfo; }
}
