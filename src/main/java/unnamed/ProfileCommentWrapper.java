/*
 * Presents three different sources through one set of comment accessors: a ProfileComment, a
 * NewProfileComment or a JikeCard. Each setter stores its argument and nulls the other two, so
 * after any setter at most one source is set. Every getter checks profileComment first, then
 * newProfileComment, then jikeCard. It returns a fixed default such as "", 0, "normal", false or
 * null when no source is set or the set source has no matching field.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileInfo;

public class ProfileCommentWrapper implements CommentItem {
    public NewProfileComment newProfileComment;
    public ProfileComment profileComment;
    public JikeCard jikeCard;

    public void setNewProfileComment(NewProfileComment newProfileComment) {
        this.profileComment = null;
        this.newProfileComment = newProfileComment;
        this.jikeCard = null;
    }

    public void setProfileComment(ProfileComment profileComment) {
        this.profileComment = profileComment;
        this.newProfileComment = null;
        this.jikeCard = null;
    }

    public void setJikeCard(JikeCard jikeCard) {
        this.profileComment = null;
        this.newProfileComment = null;
        this.jikeCard = jikeCard;
    }

    public int getLikeCount() {
        if (profileComment != null) {
            return profileComment.likeCount;
        }
        if (newProfileComment != null) {
            return newProfileComment.likeCount;
        }
        if (jikeCard != null) {
            return jikeCard.likeCount;
        }
        return 0;
    }

    /**
     * Writes to the same source that getLikeCount reads. With no source set it does nothing.
     */
    public void setLikeCount(int likeCount) {
        if (profileComment != null) {
            profileComment.likeCount = likeCount;
        } else if (newProfileComment != null) {
            newProfileComment.likeCount = likeCount;
        } else if (jikeCard != null) {
            jikeCard.likeCount = likeCount;
        }
    }

    /**
     * A JikeCard has no comment id here, so a wrapper holding only a card returns "".
     */
    public String getCommentId() {
        if (profileComment != null) {
            return profileComment.commentId;
        }
        if (newProfileComment != null) {
            return newProfileComment.commentId;
        }
        return "";
    }

    public String getCommentText() {
        if (profileComment != null) {
            return profileComment.comment;
        }
        if (newProfileComment != null) {
            return newProfileComment.commentContent;
        }
        return "";
    }

    public String getCommentGif() {
        if (profileComment != null) {
            // A null gif on a ProfileComment falls through to the newProfileComment check. That
            // field is null after setProfileComment, so the result is "".
            if (profileComment.commentGif != null) {
                return profileComment.commentGif;
            }
        }
        if (newProfileComment != null) {
            return newProfileComment.commentGif;
        }
        return "";
    }

    public String getCommentType() {
        if (profileComment != null) {
            return profileComment.type;
        }
        if (newProfileComment != null) {
            return newProfileComment.type;
        }
        return "normal";
    }

    public int getWonderfulType() {
        if (profileComment != null) {
            return profileComment.wonderful_type;
        }
        if (newProfileComment != null) {
            return newProfileComment.wonderful_type;
        }
        return 0;
    }

    public boolean isReply() {
        if (profileComment != null) {
            // Old comments count as replies when reply_info is present. New ones count as replies
            // when rootCommentId is non-empty and differs from replyId. For example, root "a" with
            // reply "b" gives true, while root "a" with reply "a" gives false.
            return !(profileComment.reply_info == null);
        }
        if (newProfileComment != null) {
            return !TextUtil.isEmpty(newProfileComment.rootCommentId) && !newProfileComment.rootCommentId.equals(newProfileComment.replyId);
        }
        return false;
    }

    public Comment getReplyInfo() {
        if (profileComment != null) {
            return profileComment.reply_info;
        }
        if (newProfileComment != null) {
            return newProfileComment.replyInfo;
        }
        return null;
    }

    public String getReplyId() {
        if (profileComment != null) {
            // This expects reply_info to be non-null, so callers should check isReply first when
            // holding a ProfileComment.
            return profileComment.reply_info.id;
        }
        if (newProfileComment != null) {
            return newProfileComment.replyId;
        }
        return "";
    }

    public boolean isAncestorDeleted() {
        if (profileComment != null) {
            return profileComment.isAncestorDeleted();
        }
        if (newProfileComment != null) {
            return newProfileComment.isAncestorDeleted();
        }
        return false;
    }

    public Comment getComment() {
        if (profileComment != null) {
            // A ProfileComment returns its nested comment_info when there is one. Otherwise it
            // returns itself, since it is a Comment in its own right.
            if (profileComment.comment_info != null) {
                return profileComment.comment_info;
            } else {
                return profileComment;
            }
        }
        if (newProfileComment != null) {
            return newProfileComment.commentInfo;
        }
        return null;
    }

    public String getRootCommentId() {
        if (profileComment != null) {
            return profileComment.rootCommentId;
        }
        if (newProfileComment != null) {
            return newProfileComment.rootCommentId;
        }
        return "";
    }

    public String getDocId() {
        if (profileComment != null) {
            return profileComment.docId;
        }
        if (newProfileComment != null) {
            return newProfileComment.docId;
        }
        if (jikeCard != null) {
            return jikeCard.docid;
        }
        return "";
    }

    public Card toCard() {
        if (profileComment != null) {
            // A ProfileComment is not a Card, so a bare Card is built that carries only its docId
            // as the id. The other two sources are returned as they are.
            Card c = new Card();
            c.id = profileComment.docId;
            return c;
        }

        if (newProfileComment != null) {
            return newProfileComment;
        }

        if (jikeCard != null) {
            return jikeCard;
        }
        return null;
    }

    public ContentCard getDocInfo() {
        if (profileComment != null) {
            return profileComment.doc_info;
        }

        if (newProfileComment != null) {
            return newProfileComment.docInfo;
        }

        // A JikeCard serves as its own document info.
        if (jikeCard != null) {
            return jikeCard;
        }
        return null;
    }

    public String getDate() {
        if (profileComment != null) {
            return profileComment.date;
        }
        if (newProfileComment != null) {
            return newProfileComment.date;
        }
        return "";
    }

    @Override
    public String getUniqueIdentify() {
        if (profileComment != null) {
            return profileComment.getUniqueIdentify();
        }
        if (newProfileComment != null) {
            return newProfileComment.getUniqueIdentify();
        }
        if (jikeCard != null) {
            return jikeCard.getUniqueIdentify();
        }
        return null;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        if (profileComment != null) {
            return profileComment.getProfileInfo();
        }
        if (newProfileComment != null) {
            return newProfileComment.getProfileInfo();
        }
        if (jikeCard != null) {
            return jikeCard.getProfileInfo();
        }
        return null;
    }

    public String getUtk() {
        if (profileComment != null) {
            return profileComment.mCommentUtk;
        } else if (newProfileComment != null) {
            // New comments and cards read utk through profileInfo, which must be non-null.
            return newProfileComment.profileInfo.utk;
        } else if (jikeCard != null) {
            return jikeCard.profileInfo.utk;
        }
        return null;
    }

    public String getSourceName() {
        return "profile_comment";
    }

    public int getCommentCount() {
        if (profileComment != null) {
            return profileComment.commentCount;
        }
        if (newProfileComment != null) {
            // Replies report replyN. Top-level new comments use commentInfo's count when it
            // exists. A JikeCard, or a new comment without commentInfo, gives 0.
            if (isReply()) {
                return newProfileComment.replyN;
            }
            if (newProfileComment.commentInfo != null) {
                return newProfileComment.commentInfo.commentCount;
            }
        }
        return 0;
    }
}
