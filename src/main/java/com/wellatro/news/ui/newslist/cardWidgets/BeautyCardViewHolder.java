/*
 * Shows a picture card: an image scaled to a width shared by every instance, a title whose size
 * follows the font-size setting, and a like, comment and share panel. Clicks on the card and on
 * the panel are forwarded to the BeautyCardHelper created in the constructor. The holder is
 * registered with EventBus while attached and, on an EmptyBaseEvent, widens the image to the full
 * screen width. The static cardWidth is computed once by updateCardWidth and read by every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.annotation.Dimension;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.PictureCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.EmptyBaseEvent;
import unnamed.FontSizeManager;
import unnamed.BeautyCardHelper;
import unnamed.ScreenUtil;

public class BeautyCardViewHolder extends BaseItemViewHolderWithExtraData<PictureCard, BeautyCardHelper<PictureCard>>
        implements FontSizeManager.FontSizeListener,
        View.OnClickListener,
        CardUserInteractionPanel.ShareClickListener, CardUserInteractionPanel.CommentClickListener,
        CardUserInteractionPanel.ThumbUpClickListener {
    /**
     * Shared by all instances, and -1 means not yet computed. updateCardWidth sets it to the
     * shorter screen side minus two paddings, and onEventComming sets it to the full screen width.
     */
    public static int cardWidth = -1;
    public final YdNetworkImageView imageView = (YdNetworkImageView) findView(R.id.imageView);
    public final ReadStateTitleView titleView = (ReadStateTitleView) findView(R.id.title);
    public final CardUserInteractionPanel interactionPanel = (CardUserInteractionPanel) findView(R.id.user_interaction_panel);
    /**
     * Title size in dp, read from the layout on the first font change, so each later scaling
     * starts from the layout size instead of compounding on the last scaled size.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;

    public BeautyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_beauty_ns, new BeautyCardHelper<PictureCard>());
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
        findView(R.id.channel_beauty_item).setOnClickListener(this);

        // onFontSizeChange is called directly so the title has the current scaled size before the
        // first bind.
        FontSizeManager.addListener(this);
        onFontSizeChange();
        Context context = getContext4();
        // Only the first holder computes the width; later holders reuse the static value.
        if(cardWidth == -1){
            updateCardWidth(context);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The check avoids a second registration, which EventBus rejects, when onAttach runs again
        // without a detach in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.channel_beauty_item) {
            // actionHelper is not null here because the constructor always passes a new helper.
            actionHelper.openDetail(item, imageView);
            actionHelper.saveUnique(item);
        }
    }

    @Override
    public boolean onCommentClick() {
        actionHelper.recordCardEvent(item);
        return false;
    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public boolean onShareClick() {
        actionHelper.onShare(item);
        return false;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public boolean onThumbUpClick() {
        actionHelper.handle(item);
        return false;
    }

    @Override
    public void afterThumbUpClick() {

    }

    /**
     * Any IBaseEvent posted on the default bus arrives here on the main thread, but only an
     * EmptyBaseEvent acts. It overwrites the shared cardWidth for every holder and reads item, so
     * it relies on bind having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof EmptyBaseEvent) {
            cardWidth = ScreenUtil.getScreenWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Height keeps the picture's aspect ratio, multiplying before dividing in integer
            // math; e.g. cardWidth 1080 and a 600x800 picture give 1080*800/600 = 1440.
            layoutParams.height = cardWidth * item.height / item.width;
            layoutParams.width = cardWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFontSizeChange() {
        // baseTextSize is zero only before the first call.
        if (baseTextSize == 0) {
            baseTextSize = ScreenUtil.pxToDp(titleView.getTextSize());
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.getScaledSize(baseTextSize));
    }

    @Override
    public void bind(PictureCard item, @Nullable AdvertisementCardDelegate dataHolder) {
        super.bind(item, dataHolder);
        this.interactionPanel.bind(item, dataHolder);
        // Without an image URL the image view is hidden; otherwise it is sized from cardWidth as
        // in onEventComming before the URL is loaded.
        if (TextUtils.isEmpty(item.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = cardWidth * item.height / item.width;
            layoutParams.width = cardWidth;
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(item.image, 7, false);
        }
        // The title is hidden when empty or when, after zero-width spaces (U+200B) are removed, it
        // starts with the fixed prefix 一点精选.
        if (TextUtils.isEmpty(item.title) || (item.title != null && item.title.replaceAll("\u200B", "").startsWith("一点精选"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setCard(item);
        }
    }

    /**
     * Uses the shorter screen side so the width is the same in portrait and landscape, truncated
     * to int; e.g. a 1080x1920 screen with 16px padding gives 1080 - 32 = 1048.
     */
    public static void updateCardWidth(Context context) {
        cardWidth = (int) (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) -
                context.getResources().getDimension(R.dimen.news_list_beauty_padding) * 2);
    }
}
