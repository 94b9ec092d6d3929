/*
 * Drives the thumb-up button on a card: a LikeButtonController animates the Lottie icon and text
 * of a TextWithLeftLottieImageView. The controller's click interception is forwarded to a settable
 * ThumbUpClickListener and its like and unlike outcomes to a settable ThumbUpCompleteListener.
 * Both fields are read at callback time, so they may be set after construction. bind hands the
 * card, channel and lifecycle to the controller. Cards from the Olympic channel get the
 * night-style animation and light text, both in bind and on every night-mode change.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class ThumbUpViewHolder extends  CardViewHolderBase implements NightModeListener2 {

    public final TextWithLeftLottieImageView thumbView;
    public final LikeButtonController thumbUpHelper;

    /**
     * May be null; the interceptor then lets every click through, returning false, and skips
     * afterThumbUpClick.
     */
    public CardUserInteractionPanel.ThumbUpClickListener interactionListener;
    /**
     * May be null; like and unlike results are then not reported to anyone outside the controller.
     */
    public CardUserInteractionPanel.ThumbUpCompleteListener panelListener;


    public void setInteractionListener(CardUserInteractionPanel.ThumbUpClickListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setPanelListener(CardUserInteractionPanel.ThumbUpCompleteListener panelListener) {
        this.panelListener = panelListener;
    }

    public ThumbUpViewHolder(TextWithLeftLottieImageView thumbView) {
        this.thumbView = thumbView;
        // The controller works on the Lottie view and text view taken from thumbView, so those two
        // sub-views must exist when the holder is built.
        thumbUpHelper = new LikeButtonController(thumbView, thumbView.getLottieAnimationView(),
                thumbView.getTextView(), true);
        thumbUpHelper.setClickInterceptor(new LikeButtonController.ClickInterceptor() {

            @Override
            public boolean shouldIntercept() {
                if(interactionListener != null) {
                    // The listener's return value decides interception; onIntercepted then gives
                    // it the follow-up afterThumbUpClick call.
                    return interactionListener.onThumbUpClick();
                }
                return false;
            }

            @Override
            public void onIntercepted() {
                if(interactionListener != null) {
                    interactionListener.afterThumbUpClick();
                }
            }
        });
        // Each of the four outcomes is passed straight through to panelListener when it is set.
        thumbUpHelper.setThumbListener(new LikeButtonController.ThumbStateListener() {
            @Override
            public void onLikeSuccess() {
                if(panelListener != null) {
                    panelListener.onLikeSuccess();
                }
            }

            @Override
            public void onUnlikeSuccess() {
                if(panelListener != null) {
                    panelListener.onUnlikeSuccess();
                }
            }

            @Override
            public void onUnlikeFailed() {
                if(panelListener != null) {
                    panelListener.onUnlikeFailed();
                }
            }

            @Override
            public void onLikeFailed() {
                if(panelListener != null) {
                    panelListener.onLikeFailed();
                }
            }
        });
        // Registers for night-mode changes at construction; the holder removes nothing from
        // NightModeObservable.
        NightModeObservable.getInstance().addListener(this);
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        // Reads the card stored by the last bind; before any bind this is null and nothing
        // changes. isNightMode is not consulted: Olympic cards keep the night assets in either
        // mode.
        Card card = this.card;
        if(card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            thumbView.setAnimationFile("anims/thumbup/thumb_up_night.json");
            thumbView.getLottieAnimationView().setImageAssetsFolder("anims/thumbup");
            // Color is resolved through ResourceUtil at call time, so a theme switch picks up the
            // current value.
            thumbView.getTextView().setTextColor(ResourceUtil.getResources().getColor(R.color.white_f7f7f7));
        }
    }

    @Override
    public void bind(Card card, AdvertisementCardDelegate delegate) {
        // super.bind runs first; this.refreshData and lifecycleOwner are read from the base class
        // only afterward.
        super.bind(card, delegate);
        if(card != null) {
            if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
                thumbView.setAnimationFile("anims/thumbup/thumb_up_night.json");
                thumbView.getLottieAnimationView().setImageAssetsFolder("anims/thumbup");
                thumbView.getTextView().setTextColor(ResourceUtil.getResources().getColor(R.color.white_f7f7f7));
            }

            RefreshData refreshData = this.refreshData;
            // refreshData and its channel are dereferenced without a null check, so the base bind
            // must have set both before any non-null card is bound.
            thumbUpHelper.bind(card, refreshData.channel.id, refreshData.sourceType, lifecycleOwner);
        }
    }

    public LikeButtonController getThumbUpHelper() {
        return thumbUpHelper;
    }
}
