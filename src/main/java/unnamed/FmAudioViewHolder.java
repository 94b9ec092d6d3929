/*
 * Binds one FM audio album item in a recycler list: cover, title, brief info, price, a 0–5 star
 * score and a separator line. bind stores the item and its delegate, and the click listener set in
 * the constructor reads both. A click logs a statistics event, turns the item into an
 * FMPayAudioCard, opens the album detail page, and marks the doc visited so the title switches to
 * the read colour. Title colours depend on the read state and on night mode.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FmAudioViewHolder extends RecyclerView.ViewHolder {

    public final YdNetworkImageView coverImage;
    public final YdTextView titleView;
    public final YdTextView briefInfoView;
    public final YdTextView scoreView;
    public final YdTextView priceView;
    public final YdLinearLayout starGroup;
    public final ImageView starView1;
    public final ImageView starView2;
    public final ImageView starView3;
    public final ImageView starView4;
    public final ImageView starView5;
    public final YdView separatorLine;

    /**
     * Set by bind; the click listener reads it, so clicks before the first bind do nothing.
     */
    public ColumnItemCard itemCard;
    /**
     * Set by bind; its refreshData goes into the media report when the album page is launched.
     */
    public AdvertisementCardDelegate dataContext;

    public final View rootView;

    public FmAudioViewHolder(View itemView) {
        super(itemView);

        this.rootView = itemView;

        // All child views are looked up once here and reused on every bind.
        coverImage = (YdNetworkImageView) itemView.findViewById(R.id.fm_img_cover);
        titleView = (YdTextView) itemView.findViewById(R.id.fm_title);
        briefInfoView = (YdTextView) itemView.findViewById(R.id.fm_brief_info);
        scoreView = (YdTextView) itemView.findViewById(R.id.fm_score);
        priceView = (YdTextView) itemView.findViewById(R.id.fm_price);
        starGroup = (YdLinearLayout) itemView.findViewById(R.id.fm_star_group);
        starView1 = (ImageView) itemView.findViewById(R.id.fm_star1);
        starView2 = (ImageView) itemView.findViewById(R.id.fm_star2);
        starView3 = (ImageView) itemView.findViewById(R.id.fm_star3);
        starView4 = (ImageView) itemView.findViewById(R.id.fm_star4);
        starView5 = (ImageView) itemView.findViewById(R.id.fm_star5);
        separatorLine = (YdView) itemView.findViewById(R.id.fm_sep_line);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click needs a bound item with a non-empty id; otherwise nothing is logged or
                // opened.
                if (itemCard != null && !TextUtils.isEmpty(((Card) itemCard).id)) {

                    if(rootView == null) {
                        return;
                    }
                    rootView.getContext();

                    Channel channel = ChannelManager.getInstance().getChannelByFromId(((Card) itemCard).channelFromId);
                    // When no channel matches the item's channelFromId, the event gets an empty
                    // channel id.
                    String channelId = channel != null ? channel.id : "";
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
                    builder.card(95);
                    builder.channelId(channelId);
                    builder.fromId(((Card) itemCard).channelFromId);
                    builder.docId(((Card) itemCard).id);
                    builder.groupId(AppConfig.getInstance().groupId);
                    builder.groupFromId(AppConfig.getInstance().groupFromId);
                    builder.page(17);
                    builder.impId(itemCard.impId);
                    builder.dispatch();

                    // The album page receives an FMPayAudioCard copy, not the ColumnItemCard
                    // itself.
                    FMPayAudioCard card = toPayAudioCard();
                    MediaReportElement mMediaReportElement = MediaReportFactory2.create(card, dataContext.refreshData);
                    XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), card.id, "album", null, mMediaReportElement);

                    // The doc is marked visited before the title is recoloured, so a later bind
                    // also shows the read colour.
                    UserDataStore.getInstance().markDocVisited(((Card) itemCard).id,null);
                    setTitleRead(titleView, true);
                }
            }
        });
    }

    /**
     * Copies the display and source fields of the bound item into a new FMPayAudioCard; mSource
     * becomes src. It must be called after bind, because it reads itemCard.
     */
    public final FMPayAudioCard toPayAudioCard() {
        FMPayAudioCard card = new FMPayAudioCard();

        card.image = itemCard.image;
        card.title = itemCard.title;
        card.briefInfo = itemCard.briefInfo;
        card.score = itemCard.score;
        card.price = itemCard.price;
        card.globalId = itemCard.globalId;
        card.audioSrc = itemCard.audioSrc;
        card.src = itemCard.mSource;
        card.id = itemCard.id;
        return card;
    }

    public static void setTitleRead(YdTextView titleView, boolean readed) {
        applyTextColor(titleView, readed);
    }

    /**
     * Picks one of four colours from read state × night mode. A null view returns without change.
     */
    public static void applyTextColor(YdTextView titleView, boolean readed) {
        if (titleView == null) {
            return;
        }
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (readed) {
            if (isNightMode) {
                titleView.setTextColor(titleView.getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(titleView.getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                titleView.setTextColor(titleView.getResources().getColor(R.color.content_text_nt));
            } else {
                titleView.setTextColor(titleView.getResources().getColor(R.color.content_text));
            }
        }
    }

    /**
     * The visited state is read from UserDataStore on each bind, so recycled holders show the
     * current read colour.
     */
    public void bind(ColumnItemCard itemCard, boolean hideSeparator, AdvertisementCardDelegate context) {
        this.itemCard = itemCard;
        this.dataContext = context;

        coverImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        // Size type 5 makes loadCover request a 180×240 image.
        loadCover(coverImage,((Card) this.itemCard).image,5);

        titleView.setText(((Card) this.itemCard).title);

        boolean visited = UserDataStore.getInstance().isDocVisited(((Card) this.itemCard).id);
        applyTextColor(titleView, visited);

        briefInfoView.setText(this.itemCard.briefInfo);
        priceView.setText(this.itemCard.price);
        bindScore(itemCard);

        //分割线隐藏
        if (hideSeparator) {
            // INVISIBLE keeps the line's space in the layout, so item heights stay equal whether
            // or not the separator shows.
            separatorLine.setVisibility(View.INVISIBLE);
        } else {
            separatorLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The score is stored times ten: 37 gives integer 3 and fraction 7, shown as "3.7", with stars
     * 1–3 full, star 4 half and star 5 empty.
     */
    public final void bindScore(ColumnItemCard itemCard) {
        int scoreValue = itemCard.score;
        int integer = scoreValue / 10;
        int fraction = scoreValue % 10;

        // Scores above 59, such as 60 (integer 6), hide both the stars and the score text.
        if (integer > 5 || integer < 0) {
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        // Java's remainder keeps the sign of the dividend, so a negative score such as -5 gives
        // integer 0 and fraction -5 and is hidden here.
        if (fraction < 0 || fraction > 9) {
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        starGroup.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);

        scoreView.setText(integer + "." + fraction);

        int starNumbers = 5;
        int position = 1;
        // After this loop, position is one past the last full star.
        for (; position <= integer; position++) {
            ImageView view = getStarView(position);
            if (view != null) {
                view.setImageResource(R.drawable.star_full);
            }
        }

        // With score 50 the loop fills all five stars and leaves position at 6, so there is
        // nothing left to draw.
        if (position > starNumbers) {
            return;
        }

        // Any non-zero fraction draws a half star; a score of 31 shows three full stars and one
        // half star.
        if (fraction != 0) {
            ImageView view = getStarView(position);
            if (view != null) {
                boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                int imageResId = !isNightMode ? R.drawable.star_half : R.drawable.star_half_nt;
                view.setImageResource(imageResId);
            }
            position++;
        }

        // The remaining positions up to 5 get empty stars; a score of 0 makes all five empty and
        // shows "0.0".
        for (; position <= starNumbers; position++) {
            ImageView view = getStarView(position);
            if (view != null) {
                boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                int imageResId = !isNightMode ? R.drawable.star_empty : R.drawable.star_empty_nt;
                view.setImageResource(imageResId);
            }
        }
    }

    /**
     * Maps positions 1–5 to the star views; any other number gives null, which the callers skip.
     */
    public final ImageView getStarView(int num) {
        switch (num) {
            case 1:
                return starView1;
            case 2:
                return starView2;
            case 3:
                return starView3;
            case 4:
                return starView4;
            case 5:
                return starView5;
            default:
                return null;
        }
    }


    public final void loadCover(YdNetworkImageView imageView,String url,int sizeType) {
        imageView.setVisibility(View.VISIBLE);

        // Outside light mode, or with an empty URL, only the default profile image is set and no
        // URL is loaded.
        if (!ProfileIconUtils.isLightMode() || TextUtils.isEmpty(url)) {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }else {

            if(sizeType == 5) {
                imageView.setCustomizedImageSize(180,240);
            }

            // The third argument is true only for URLs that start with "http:".
            if(url.startsWith("http:")) {
                imageView.setImageUrl(url, sizeType, true);
            } else {
                imageView.setImageUrl(url, sizeType, false);
            }

        }

        // An existing background is replaced with transparent, so nothing shows behind the loaded
        // cover.
        if (imageView.getBackground() != null) {
            imageView.setBackgroundResource(android.R.color.transparent);
        }
    }
}
