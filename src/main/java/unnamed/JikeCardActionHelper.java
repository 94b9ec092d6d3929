package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.newslist.data.JikeCard;

/**
 * Follow actions of a Jike card's author for JikeCardReporter (the follow button of
 * BaseJikeViewHolder): a UGC author (UgcInfo.utk) goes through UgcFollowHandler, a we-media
 * channel through WeMediaFollowHandler, the same split the two handlers make elsewhere. Each
 * handle* answers through the ResultCallback as those handlers do (followed, pending).
 */
public class JikeCardActionHelper {

    public final UgcFollowHandler ugcHandler;
    public final WeMediaFollowHandler weMediaHandler;
    public final UgcProfileHandler profileHandler;

    public JikeCardActionHelper(Context context) {
        ugcHandler = new UgcFollowHandler(context);
        weMediaHandler = new WeMediaFollowHandler(context);
        profileHandler = new UgcProfileHandler(context);
    }

    /** A card posted by a user: it carries UgcInfo with the author's utk. */
    public boolean isUgcCard(JikeCard card) {
        return card instanceof UgcCard && ((UgcCard) card).getUgcInfo() != null;
    }

    /** A card of a we-media channel (callers test isUgcCard first). */
    public boolean isWeMediaCard(JikeCard card) {
        return card != null && card.getWeMediaChannel() != null;
    }

    /**
     * True for the signed-in user's own utk: BaseJikeViewHolder then shows no follow button (as
     * WeMediaFollowHandler refuses to follow one's own channel).
     */
    public boolean isChannelAllowed(String utk) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account != null && !TextUtils.isEmpty(utk) && TextUtils.equals(utk, account.utk);
    }

    /** Follows the author. */
    public void handleClick(JikeCard card, ItemAnimationCallback.ResultCallback callback) {
        if (isUgcCard(card)) {
            ugcHandler.follow((UgcCard) card, callback);
        } else if (isWeMediaCard(card)) {
            weMediaHandler.onSelect(card, callback);
        }
    }

    /** Unfollows the author. */
    public void handleLongClick(JikeCard card, ItemAnimationCallback.ResultCallback callback) {
        if (isUgcCard(card)) {
            ugcHandler.unfollow((UgcCard) card, callback);
        } else if (isWeMediaCard(card)) {
            weMediaHandler.onDisappear(card, callback);
        }
    }

    /** Opens the author's profile. */
    public void handleShare(JikeCard card, ItemAnimationCallback.ResultCallback callback) {
        if (isUgcCard(card)) {
            profileHandler.openProfile((UgcCard) card, callback);
        } else if (isWeMediaCard(card)) {
            weMediaHandler.onDeselect(card, callback);
        }
    }

    /** Reports whether the author is followed. */
    public void handleAction(JikeCard card, ItemAnimationCallback.ResultCallback callback) {
        if (isUgcCard(card)) {
            ugcHandler.queryFollowState((UgcCard) card, callback);
        } else if (isWeMediaCard(card)) {
            weMediaHandler.onAppear(card, callback);
        }
    }
}
