/*
 * Share click handler for a profile comment item. It registers itself on the given view, and on a
 * click it lets the listener try first before showing the default share dialog.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;

public class ProfileCommentItemHolder extends BaseCardPresenter implements View.OnClickListener {
    public ProfileCommentUserInteractionPanel.ShareClickListener listener;

    public ProfileCommentItemHolder(TextWithImageView textWithImageView) {
        textWithImageView.setOnClickListener(this);
    }

    public void setListener(ProfileCommentUserInteractionPanel.ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A listener that returns true consumes the click; otherwise the share dialog opens for
        // the bound view's card, if a view is bound.
        if (listener != null && listener.onShareClick()) {
            return;
        }
        if (view == null) {
            return;
        }
        CardActions.showShareDialog(v.getContext(), view.toCard(), 113, 0);
    }
}
