/*
 * Binds a paid audio card: cover, title, brief info, price, and a five-star rating decoded from an
 * integer score, with the whole background acting as one click target. The constructor inflates
 * the layout and looks up every view once. bind() stores the card and the delegate, then
 * bindData() fills the views and calls bindScore(). Clicks read the stored card and delegate to
 * send a statistics event, then open the album detail page, so bind() must run before any click is
 * handled.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;
import unnamed.MediaReportFactory2;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;

public class FMPayAudioViewHolder extends BaseViewHolder5<FMPayAudioCard, AdvertisementCardDelegate> implements View.OnClickListener {
    public FMPayAudioCard card;
    public YdRelativeLayout bgLayout;
    public YdNetworkImageView coverImage;
    public YdTextView titleText;
    public YdTextView briefInfoText;
    public YdTextView priceText;
    public ImageView starImage1;
    public ImageView starImage2;
    public ImageView starImage3;
    public ImageView starImage4;
    public ImageView starImage5;
    public YdTextView scoreText;
    public YdLinearLayout starGroup;
    /**
     * Kept from bind() only so onClick can read its refreshData when building the media report
     * element.
     */
    public AdvertisementCardDelegate extraData;

    /**
     * The views are looked up here so every field is set before bind() can run.
     */
    public FMPayAudioViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_pay_audio_ns);
        initViews();
    }

    public final void initViews() {
        bgLayout = findView(R.id.fm_bg);
        coverImage = findView(R.id.fm_img_cover);
        titleText = findView(R.id.fm_title);
        briefInfoText = findView(R.id.fm_brief_info);
        priceText = findView(R.id.fm_price);
        starGroup = findView(R.id.fm_star_group);
        starImage1 = findView(R.id.fm_star1);
        starImage2 = findView(R.id.fm_star2);
        starImage3 = findView(R.id.fm_star3);
        starImage4 = findView(R.id.fm_star4);
        starImage5 = findView(R.id.fm_star5);
        scoreText = findView(R.id.fm_score);
        bgLayout.setOnClickListener(this);
    }

    /**
     * Maps a 1-based star position to its view and returns null outside 1..5; callers in bindScore
     * check for null rather than assume a view.
     */
    public final ImageView getStarView(int i) {
        switch (i) {
            case 1:
                return starImage1;
            case 2:
                return starImage2;
            case 3:
                return starImage3;
            case 4:
                return starImage4;
            case 5:
                return starImage5;
            default:
                return null;
        }
    }

    public final void bindData() {
        // The rounding argument 5 also makes loadCoverImage apply its custom 180×240 size.
        loadCoverImage(coverImage, card.image, 5);
        titleText.setText(card.title);
        briefInfoText.setText(card.briefInfo);
        priceText.setText(card.price);
        bindScore();
    }

    /**
     * Reads the score as tens plus units, so 37 gives starNum 3 and finalScore 7, shown as "3.7"
     * with stars 1–3 full, star 4 half and star 5 empty.
     */
    public final void bindScore() {
        int score = card.score;
        int starNum = score / 10;
        int finalScore = score % 10;
        // Scores of 60 and above, or -10 and below, fall outside 0..5 stars, and both the stars
        // and the number are hidden.
        if (starNum > 5 || starNum < 0) {
            starGroup.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            return;
        }

        // For a score of zero or more the remainder is always 0..9, so this branch only catches
        // negative scores such as -5, where Java gives starNum 0 and finalScore -5.
        if (finalScore < 0 || finalScore > 9) {
            starGroup.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            return;
        }
        starGroup.setVisibility(View.VISIBLE);
        scoreText.setVisibility(View.VISIBLE);
        scoreText.setText(starNum + "." + finalScore);
        // i is declared outside the loop so the later steps continue from the first star after the
        // full ones.
        int i = 1;
        for (; i <= starNum; i++) {
            ImageView starView = getStarView(i);
            if (starView != null) {
                starView.setImageResource(R.drawable.star_full);
            }
        }

        // When starNum is 5, i ends at 6 and no half or empty stars are drawn, so 50 shows five
        // full stars.
        if (i <= 5) {
            // A zero units digit draws no half star, so 30 gives three full stars and two empty
            // ones.
            if (finalScore != 0) {
                // The post-increment moves i past the half star so the empty-star loop starts at
                // the next position.
                ImageView starView = getStarView(i++);
                if (starView != null) {
                    if (!NightModePrefs.getInstance().isNightMode()) {
                        starView.setImageResource(R.drawable.star_half);
                    } else {
                        starView.setImageResource(R.drawable.star_half_nt);
                    }
                }
            }

            for (; i <= 5; i++) {
                ImageView starView = getStarView(i);
                if (starView != null) {
                    if (!NightModePrefs.getInstance().isNightMode()) {
                        starView.setImageResource(R.drawable.star_empty);
                    } else {
                        starView.setImageResource(R.drawable.star_empty_nt);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fm_bg) {
            Context context = getContext4();
            // Stays 0 when the hosting context does not supply a page id.
            int pageEnumId = 0;
            if (context instanceof PageEnumProvider) {
                pageEnumId = ((PageEnumProvider) context).getPageEnumId();
            }

            MediaReportElement mediaReportElement = MediaReportFactory2.create(card, extraData.refreshData);
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
            eventBuilder.setActionId(95);
            eventBuilder.setChannelId(card.channelId);
            eventBuilder.setChannelFromId(card.channelFromId);
            eventBuilder.setDocId(card.id);
            eventBuilder.setGroupId(card.groupId);
            eventBuilder.setGroupFromId(card.groupFromId);
            eventBuilder.setImpId(card.impId);
            eventBuilder.setPageEnumId(pageEnumId);
            eventBuilder.send();
            // Uses the card id as the album id for the detail page and passes the report element
            // built above.
            XimaRouterActivity.launchToAlbumDetailPage(getContext4(), card.id, "album", null, mediaReportElement);
        }
    }

    @Override
    public void bind(FMPayAudioCard card, AdvertisementCardDelegate extraData) {
        // Both fields are stored before bindData(), because bindData() and later clicks read them.
        this.card = card;
        this.extraData = extraData;
        bindData();
    }

    /**
     * The cover is always made visible and its background transparent. The URL is only loaded when
     * ProfileIconUtils reports light mode and the URL is non-empty; otherwise the default profile
     * drawable is set.
     */
    public final void loadCoverImage(YdNetworkImageView cover, String url, int round) {
        cover.setVisibility(View.VISIBLE);
        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(url)) {
            if (round == 5) {
                cover.setCustomizedImageSize(180, 240);
            }
            // The flag is true only for a plain "http:" prefix, so an "https:" URL passes false.
            if (url.startsWith("http:")) {
                cover.setImageUrl(url, round, true);
            } else {
                cover.setImageUrl(url, round, false);
            }
        } else {
            cover.setDefaultImageResId(R.drawable.profile_default);
        }
        cover.setBackgroundResource(android.R.color.transparent);
    }

}
