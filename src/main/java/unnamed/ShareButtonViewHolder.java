/*
 * Drives a card's share button. A click opens a share dialog built from the bound card and refresh
 * data; an optional panel callback can stop the share first, and it is told once the dialog has
 * been shown. Cards from the Olympic channel get a white share icon and text when bound and again
 * on each night-mode change.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class ShareButtonViewHolder extends CardViewHolderBase implements View.OnClickListener, NightModeListener2 {

    public final TextWithImageView shareButton;
    public CardUserInteractionPanel.ShareClickListener panelCallback;

    public ShareButtonViewHolder(final TextWithImageView shareButton) {
        this.shareButton = shareButton;
        shareButton.setOnClickListener(this);
        // Registered at construction so that onNightModeChange below runs for this holder.
        NightModeObservable.getInstance().addListener(this);
    }

    @Override
    public void bind(final Card card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        // Cards from other channels leave the button's icon and text colour unchanged.
        if (card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            shareButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.user_interaction_share_nt1));
            shareButton.getTextView().setTextColor(ResourceUtil.getResources().getColor(R.color.white_f7f7f7));
        }
    }

    @Override
    public void onClick(View v) {
        // The panel can veto the share; then no dialog opens and afterShareClick is not called.
        if (panelCallback != null && panelCallback.onShareClick())
            return;
        // This needs a bound card and refreshData, and the cast below needs context to be a
        // FragmentActivity. The channel is looked up by the refresh data's fromId.
        BaseCardShareDataAdapter infoProvider = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId));
        ShareDialogFragment.ShareDialogBuilder b = new ShareDialogFragment.ShareDialogBuilder();
        b.setShareDataAdapter(infoProvider);
        b.setCardType(card.cardLogId);
        b.setSourceType(refreshData.sourceType);
        b.setActionSource("newsFeeds");
        ShareDialogFragment df = ShareDialogFragment.newInstance(b);
        // The dialog is shown without a tag.
        df.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        // afterShareClick runs as soon as show has been requested, not after the user actually
        // shares.
        if (panelCallback != null)
            panelCallback.afterShareClick();
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        // Re-applies the same override as bind after every mode change, whichever mode is now
        // active.
        if (card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            shareButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.user_interaction_share_nt1));
            shareButton.getTextView().setTextColor(ResourceUtil.getResources().getColor(R.color.white_f7f7f7));
        }
    }

    public void setInteractionPanel(CardUserInteractionPanel.ShareClickListener panelCallback) {
        this.panelCallback = panelCallback;
    }
}
