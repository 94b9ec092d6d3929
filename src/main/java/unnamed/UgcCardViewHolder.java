/*
 * Shows an author header for a JokeCard row: avatar, nickname, a formatted date and a review-state
 * tag. bind stores the card, and updateStateTag and onClick read it later, so bind must run before
 * either. The header is hidden when the card's header info is not effective. Tapping the avatar or
 * the name passes the author's utk to CardActions.showProfile.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;

public class UgcCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
    public ConstraintLayout container;
    public YdRoundedImageView roundAvatarView;
    public TextView userNameView;
    public TextView contentView;
    public View followView;
    /**
     * Set only by bind, after its null check. Read by updateStateTag and onClick.
     */
    public JokeCard card;
    public final Context context;
    public final TextView stateTagView;

    public UgcCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = itemView.findViewById(R.id.ugc_container);
        roundAvatarView = itemView.findViewById(R.id.ugc_round_view);
        userNameView = itemView.findViewById(R.id.ugc_user_name);
        contentView = itemView.findViewById(R.id.ugc_text);
        ImageView selectImageView = itemView.findViewById(R.id.ugc_img_select);
        followView = itemView.findViewById(R.id.user_follow);
        // Set to INVISIBLE rather than GONE, so the follow view keeps its space in the layout.
        followView.setVisibility(View.INVISIBLE);
        stateTagView=itemView.findViewById(R.id.ugc_state_tag);
    }

    public final void updateStateTag(){
        // Only cards that implement ReviewableCard can show the tag. A card that passed review
        // hides it. Otherwise the tag is shown with a night-aware background and text colour, and
        // reads the failure text if review failed or the pending text if not.
        if(card instanceof  ReviewableCard) {
            ReviewableCard card = (ReviewableCard) this.card;
            if (card.isPassReview()) {
                stateTagView.setVisibility(View.GONE);
            } else {
                stateTagView.setVisibility(View.VISIBLE);
                stateTagView.setBackgroundResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                stateTagView.setTextColor(NightModePrefs.getInstance().isNightMode() ? this.itemView.getResources().getColor(R.color.gray_first_nt) : this.itemView.getResources().getColor(R.color.gray_first));
                if (card.isReviewFailed()) {
                    stateTagView.setText(this.itemView.getResources().getString(R.string.ugc_review_fail));
                } else {
                    stateTagView.setText(this.itemView.getResources().getString(R.string.ugc_under_review));
                }
            }
        }else{
            stateTagView.setVisibility(View.GONE);
        }
    }

    public void bind(JokeCard jokeCard) {
        // Returns without changes if any view or the card is null, leaving the previous card
        // bound.
        if (!areAllNonNull(roundAvatarView, contentView, userNameView, jokeCard)) return;
        card = jokeCard;
        if (JokeCard.JokeHeaderInfoEffective(card)) {
            container.setVisibility(View.VISIBLE);
            roundAvatarView.setCircular(true);
            roundAvatarView.setImageUrl(card.mAuthorInfo.profile, 0, false, true);
            roundAvatarView.setOnClickListener(this);
            // This text view receives the card's date, formatted against UserDataStore's
            // lastDiffTime.
            contentView.setText(DateUtils.formatDate(((Card) card).date, context, UserDataStore.getInstance().lastDiffTime));
            userNameView.setText(card.mAuthorInfo.nikeName);
            userNameView.setOnClickListener(this);
            updateStateTag();
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void shareCard(String utk) {
        CardActions.showProfile(context, card, utk);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.ugc_round_view:
            case R.id.ugc_user_name:
                // Both the avatar and the name reach this branch with the author's utk.
                shareCard(card.mAuthorInfo.utk);
                break;
            default:
                break;
        }
    }

    /**
     * A null array returns false. An empty argument list returns true, since no element fails the
     * check.
     */
    public final boolean areAllNonNull(Object... obj) {
        if (obj == null) return false;
        for (Object parameter : obj) {
            if (parameter == null) return false;
        }
        return true;
    }
}
