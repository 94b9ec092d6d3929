/*
 * Carries the data for one comment action: the card and document, the comment and the comment
 * being replied to, like and anonymous flags, a location and an action string. A fluent Builder
 * assembles these, and build() copies them into public mutable fields. Several setters keep a pair
 * of fields in step. Setting an object fills in its id, and setting an id creates a placeholder
 * object that carries only that id. So whichever setter runs last for a pair decides both values.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

public class ShareComment {
    public Card card;
    public String docId;
    public String impressionId;
    public Comment replyComment;
    public String parentCommentId;
    public Comment comment;
    public String commentId;
    public String action;
    public boolean isLiked;
    public boolean isAnonymous;
    public double latitude;
    public double longitude;

    /**
     * Copies each builder field once, so later builder calls do not change this instance; the Card
     * and Comment objects themselves are shared by reference, not copied.
     */
    private ShareComment(Builder builder) {
        card = builder.card;
        docId = builder.docId;
        impressionId = builder.impressionId;
        replyComment = builder.replyComment;
        parentCommentId = builder.parentCommentId;
        comment = builder.comment;
        commentId = builder.commentId;
        isLiked = builder.isLiked;
        isAnonymous = builder.isAnonymous;
        latitude = builder.latitude;
        longitude = builder.longitude;
        action = builder.action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * The match ignores case, so "Cancel" or "CANCEL" also count, and a null action yields false
     * rather than throwing.
     */
    public boolean isCancel() {
        return "cancel".equalsIgnoreCase(action);
    }

    public static final class Builder {
        private Card card;
        private String docId;
        public String action;
        private String impressionId;
        private Comment replyComment;
        private String parentCommentId;
        private Comment comment;
        private String commentId;
        private boolean isLiked;
        private boolean isAnonymous;
        private double latitude;
        private double longitude;

        private Builder() {
        }

        /**
         * Also takes docId from card.docid; a null card clears the card but leaves any docId set
         * earlier in place.
         */
        public Builder setCard(Card card) {
            this.card = card;
            if(card != null) {
                this.docId = card.docid;
            }
            return this;
        }

        /**
         * Latitude and longitude stay 0.0 when this is never called, which looks the same as a
         * real location at that point.
         */
        public Builder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder setImpressionId(String impressionId) {
            this.impressionId = impressionId;
            return this;
        }

        /**
         * Replaces any card set earlier with a new placeholder Card whose id (not docid) is docId,
         * so a full card passed to setCard before this call is discarded.
         */
        public Builder setDocId(String docId) {
            this.docId = docId;
            Card card = new Card();
            card.id = docId;
            this.card = card;
            return this;
        }

        /**
         * Always replaces the comment with a fresh Comment holding only this id, even when
         * commentId is null, discarding a full comment set earlier.
         */
        public Builder setCommentId(String commentId) {
            this.commentId = commentId;

            Comment comment = new Comment();
            comment.id = commentId;
            this.comment = comment;

            return this;
        }

        /** Delete requests: the comment to delete, by its id. */
        public Builder commentId(String commentId) {
            return setCommentId(commentId);
        }

        /** Delete requests: the reply to delete, by its id (kept in the reply slot). */
        public Builder replyId(String replyId) {
            return setParentCommentId(replyId);
        }

        /** Delete requests: the document the comment belongs to. */
        public Builder sourceId(String docId) {
            return setDocId(docId);
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * A null comment clears the comment field but keeps any commentId set earlier.
         */
        public Builder setComment(Comment comment) {
            this.comment = comment;
            if(comment != null) {
                this.commentId = comment.id;
            }
            return this;
        }

        public Builder setReplyComment(Comment replyComment) {
            this.replyComment = replyComment;
            if(replyComment != null) {
                this.parentCommentId = replyComment.id;
            }
            return this;
        }

        public Builder setLiked(boolean isLiked) {
            this.isLiked = isLiked;
            return this;
        }

        /**
         * Mirror of setReplyComment: the id also becomes a placeholder reply Comment, discarding a
         * full reply comment set before.
         */
        public Builder setParentCommentId(String parentCommentId) {
            this.parentCommentId = parentCommentId;

            Comment c = new Comment();
            c.id = parentCommentId;
            this.replyComment = c;

            return this;
        }

        public Builder setAnonymous(boolean isAnonymous) {
            this.isAnonymous = isAnonymous;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new ShareComment from the builder's
         * current values.
         */
        public ShareComment build() {
            return new ShareComment(this);
        }
    }
}
