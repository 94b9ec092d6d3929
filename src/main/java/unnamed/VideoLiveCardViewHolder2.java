/*
 * View holder for a fixed-size portrait video card in a themed list. init looks up the views,
 * computes the card width from the shorter screen side, and sizes the root layout to a 2:3 box.
 * bindCard fills in the title, play count, avatar and verified badge for VideoLiveCard items,
 * hides those extras for other cards, and then loads the cover. A click on the toggle button opens
 * a feedback dialog whose choice removes the card through the click action. Other clicks launch
 * the card list at this position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class VideoLiveCardViewHolder2 extends ThemeBaseViewHolder {
    public YdNetworkImageView coverImage;
    public YdRelativeLayout rootLayout;
    public ImageView toggleButton;
    public YdTextView titleText;
    public YdTextView labelText;
    public YdTextView watchNumText;
    public YdRoundedImageView sourceIconView;
    public YdNetworkImageView sourceVerifiedIcon;
    public YdImageView numIcon;

    public Card card;

    /**
     * The 45 dp start value is replaced in init, which the constructor calls.
     */
    public int cardWidth2 = ScreenUtil.dpToPx(45.0f);

    public VideoLiveCardViewHolder2(View view) {
        super(view);
        init();
    }

    public void bindCard(ListItem2 item, int position, ThemeSpecialTopicActions clickAction) {
        bind(item, position, (CardItemHelper) clickAction);
        card = item.card;
        titleText.setText(TextFormatUtil.formatTitle(((Card) card).title));
        if (card instanceof VideoLiveCard) {
            String videoDuration = NumberAndTouchUtil.formatDuration(((VideoLiveCard) card).videoDuration);
            labelText.setText(videoDuration);
            // The duration label is formatted and set, but kept hidden.
            labelText.setVisibility(View.GONE);
            String countString = NumberAndTouchUtil.formatCountWithSuffix((long) ((VideoLiveCard) card).playTimes, '万');
            // An empty formatted count hides both the count text and its icon.
            boolean hasWatchNumText = !TextUtil.isEmpty(countString);
            watchNumText.setVisibility(hasWatchNumText ? View.VISIBLE : View.GONE);
            watchNumText.setText(countString);
            numIcon.setVisibility(hasWatchNumText ? View.VISIBLE : View.GONE);
            sourceIconView.setVisibility(View.VISIBLE);
            sourceVerifiedIcon.setVisibility(View.VISIBLE);
            // The avatar gets a 1 dp white border.
            sourceIconView.setImageUrl(getAvatarUrl((VideoLiveCard) card), 4, false);
            sourceIconView.setBorderWidth(ScreenUtil.dpToPx(1.0f));
            sourceIconView.setBorderColor(0xFFFFFFFF);
            // The verified badge resource depends on the card's weMediaPlusV value.
            sourceVerifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(((VideoLiveCard) card).weMediaPlusV));
        } else {
            // INVISIBLE keeps the space of these views, so cards of other types keep the same
            // layout.
            sourceIconView.setVisibility(View.INVISIBLE);
            sourceVerifiedIcon.setVisibility(View.INVISIBLE);
            labelText.setVisibility(View.INVISIBLE);
            watchNumText.setVisibility(View.INVISIBLE);
            numIcon.setVisibility(View.INVISIBLE);
        }
        // The requested height is width / 4 * 7, so a width of 280 gives 490. The overridden
        // loadImage below ignores both sizes.
        loadImage(this.gifView, ((Card) card).image, this.cardWidth2, (int) ((((float) this.cardWidth2) / 4.0f) * 7.0f));
    }


    public final void init() {
        // The width is (shorter screen side - (divider + base card width)) / 2.3, so about 2.3
        // cards fit across. For example, 1080 - 60 = 1020, and 1020 / 2.3 = 443.47, which is cut
        // to 443.
        int w = ThemeSpecialKuaishouVideoCardView.dividerHeight + ThemeBaseViewHolder.cardWidth;
        cardWidth2 = (int) ((minScreenSide - w) * 1d / 2.3f);
        sourceIconView = (YdRoundedImageView) rootView.findViewById(R.id.sourceIcon);
        sourceVerifiedIcon = (YdNetworkImageView) rootView.findViewById(R.id.sourceIconV);
        coverImage = (YdNetworkImageView) rootView.findViewById(R.id.cover);
        titleText = (YdTextView) rootView.findViewById(R.id.tvTitle);
        labelText = (YdTextView) rootView.findViewById(R.id.tvLabel);
        watchNumText = (YdTextView) rootView.findViewById(R.id.tvWatchNum);
        rootLayout = (YdRelativeLayout) rootView.findViewById(R.id.rlRoot);
        toggleButton = (ImageView) findView(R.id.btnToggle);
        // The holder handles toggle clicks itself in onClick.
        toggleButton.setOnClickListener(this);
        numIcon = (YdImageView) findView(R.id.what_num_icon);
        // Must run after cardWidth2 is computed and rootLayout is found.
        resizeCover();
    }

    public final void resizeCover() {
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = cardWidth2;
        // The height is 1.5 times the width. For example, 443 gives 221.5 * 3 = 664.5, which is
        // cut to 664.
        params.height = (int) ((params.width / 2.0f) * 3.0f);
        rootLayout.setLayoutParams(params);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnToggle) {
            if (card instanceof VideoLiveCard) {
                showShareDialog(v, (VideoLiveCard) card);
            }
        } else {
            // Other clicks act only when clickAction is a ThemeSpecialTopicActions.
            if (clickAction instanceof ThemeSpecialTopicActions) {
                ((ThemeSpecialTopicActions) clickAction).launchCardList(rootView.getContext(), position, card);
            }
        }
    }

    @Override
    public void loadImage(YdGifView imageView, String imageUrl, int w, int h) {
        // The GIF view is always hidden. The URL is given to coverImage as its fallback when that
        // view exists.
        imageView.setVisibility(View.GONE);
        if (this.coverImage != null) {
            this.coverImage.setFallbackUrl2(imageUrl).build();
        }
    }

    public final String getAvatarUrl(VideoLiveCard card) {
        // A null card gives an empty URL.
        if (card == null) {
            return "";
        }
        UgcInfo ugcInfo = card.ugcInfo;
        // A UGC profile picture takes precedence, and without UGC info the card's source picture
        // is used.
        return ugcInfo == null ? card.sourcePic : ugcInfo.profile;
    }

    public final void showShareDialog(View view, VideoLiveCard card) {
        new DislikeFeedbackProvider().showDislikeFeedback(view.getContext(), card, view, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem actionType) {
                // The chosen item is disabled before the card at this position is removed through
                // the click action.
                actionType.setEnabled2(false);
                ((ThemeSpecialTopicActions) clickAction).removeVideoLive(position, actionType);
            }
        });
    }
}
