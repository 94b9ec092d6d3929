package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;

/**
 * The reply (comment) control of a profile comment's interaction panel
 * (ProfileCommentUserInteractionPanel), beside ThumbUpClickHandler and ProfileCommentItemHolder:
 * shows the comment's reply count ("Comment" while there is none) and, when tapped, opens the
 * comment's reply page. The panel's listener is asked first and may take the tap over. Written
 * from its callers in the plainest form, after CommentHelper (the same control on news cards).
 */
public class CommentClickHandler extends BaseCardPresenter implements View.OnClickListener {

    public final TextWithImageView commentView;
    public ProfileCommentUserInteractionPanel.CommentClickListener listener;
    /** Opens the reply page for the bound comment, in the page the delegate belongs to. */
    public final CommentActionHelper<ProfileCommentWrapper> actionHelper = CommentActionHelper.create();

    public CommentClickHandler(TextWithImageView commentView) {
        this.commentView = commentView;
        commentView.setOnClickListener(this);
    }

    @Override
    public void bind(ProfileCommentWrapper wrapper, AdvertisementCardDelegate delegate) {
        super.bind(wrapper, delegate);
        actionHelper.bind(delegate);
        int count = wrapper == null ? 0 : wrapper.getCommentCount();
        if (count <= 0) {
            commentView.setText(commentView.getResources().getString(R.string.comment));
        } else {
            commentView.setText(getLabel(count));
        }
    }

    public void setListener(ProfileCommentUserInteractionPanel.CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && listener.onCommentClick()) {
            return;
        }
        // With no bound comment there is nothing to open.
        if (view == null) {
            return;
        }
        actionHelper.openCommentReply(view);
    }
}
