/*
 * Binds an ad card with a title, up to two images, up to three short title lines and up to three
 * tag labels separated by dividers, and turns clicks on the tag row into opening the ad's landing
 * page. bindData drives the binding through three private helpers. These share names with private
 * methods of AdCardWithFeedback but, being private, neither override nor call them. initViews must
 * run before bindData, because each helper writes into the view fields and arrays it fills. Every
 * click path ends in openLink, which falls back to the ad's clickUrl, launches the web view and
 * reports the click and the open.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AdReporter;
import unnamed.AdUrlUtil;

/**
 *
 * 模板8
 */
public class AdCardTemplate8 extends AdCardWithFeedback {

    private static final String TAG = AdCardTemplate8.class.getSimpleName();

    /**
     * Gets the first image only when the ad has two; a single image goes to secondCardImage
     * instead.
     */
    YdNetworkImageView cardImage;

    YdNetworkImageView secondCardImage;

    TextView titleView;

    /**
     * Three slots for the short title lines, all looked up inside the vertical text container.
     */
    TextView[] titleTextViews = new TextView[3];

    LinearLayout tagContainer;

    TextView[] tagTextViews = new TextView[3];

    /**
     * Two dividers; divider i sits before tag i+1, so it is shown only when that tag slot is in
     * use.
     */
    View[] tagSeparatorViews = new View[2];

    public AdCardTemplate8(Context context) {
        this(context, null);
    }

    public AdCardTemplate8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // An empty or null title hides the title view; otherwise the text is set and the view is
        // shown.
        if (TextUtils.isEmpty(adData.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(adData.title);
            titleView.setVisibility(View.VISIBLE);
        }
        initDisplayMetrics();
        addMaskView();
        removeCardFromList();
    }

    /**
     * Loads images by count: two URLs fill both views in order, one URL fills only the second
     * view, and any other count loads nothing, leaving both views as they were.
     */
    private void initDisplayMetrics() {
        int imageCount = adData.imageUrls.length;
        if (imageCount == 2) {
            loadImage(cardImage, adData.imageUrls[0], 0);
            loadImage(secondCardImage, adData.imageUrls[1], 0);
        }
        if (imageCount == 1) {
            loadImage(secondCardImage, adData.imageUrls[0], 0);
        }
    }

    private void removeCardFromList() {
        // Binds at most three tags, and with no tags nothing is touched, so the views keep their
        // state from a previous bind. Example: two tags show tags 1 and 2 and the first divider,
        // then hide tag 3 and the second divider; five tags are clipped to three and both dividers
        // show.
        int tagTextsLength = adData.tagTexts.length;
        if (tagTextsLength >= 1) {
            int index = 0;
            int realLength = Math.min(tagTextsLength, 3);
            for (; index < realLength; index++) {
                if (index > 0) {
                    // A divider is shown even when the tag after it is empty and hidden.
                    tagSeparatorViews[index - 1].setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(adData.tagTexts[index])) {
                    tagTextViews[index].setVisibility(View.GONE);
                } else {
                    tagTextViews[index].setText(adData.tagTexts[index]);
                    tagTextViews[index].setVisibility(View.VISIBLE);
                }
            }
            // Hides the unused tail; index starts at realLength, which is at least 1 here, so
            // index - 1 is always a valid divider slot.
            for (; index < 3; index++) {
                tagTextViews[index].setVisibility(View.GONE);
                tagSeparatorViews[index - 1].setVisibility(View.GONE);
            }
        }
    }

    private void addMaskView() {
        // Uses the same clipping as the tags: up to three lines are bound, empty ones are hidden,
        // and slots past the array's length are hidden. An empty array leaves all three untouched.
        // Non-empty lines get their text, but their visibility is not changed here.
        int maskTextsLength = adData.titleTexts.length;
        if (maskTextsLength >= 1) {
            int index = 0;
            int realLength = Math.min(maskTextsLength, 3);
            for (; index < realLength; index++) {
                if (TextUtils.isEmpty(adData.titleTexts[index])) {
                    titleTextViews[index].setVisibility(View.GONE);
                } else {
                    titleTextViews[index].setText(adData.titleTexts[index]);
                }
            }
            for (; index < 3; index++) {
                titleTextViews[index].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        // The lookups run only while initialized is false. The parent's initViews is not called
        // here, so moreButton is not looked up for this card.
        if (!initialized) {
            cardImage = (YdNetworkImageView) findViewById(R.id.image_card);
            secondCardImage = (YdNetworkImageView) findViewById(R.id.second_image_card);
            titleView = (TextView) findViewById(R.id.ad_title);

            View verticalLinearLayout = findViewById(R.id.ll_vertical_text);
            titleTextViews[0] = (TextView) verticalLinearLayout.findViewById(R.id.li_title_masked_1);
            titleTextViews[1] = (TextView) verticalLinearLayout.findViewById(R.id.li_title_masked_2);
            titleTextViews[2] = (TextView) verticalLinearLayout.findViewById(R.id.li_title_masked_3);

            tagTextViews[0] = (TextView) findViewById(R.id.tv_tag_1);
            tagTextViews[1] = (TextView) findViewById(R.id.tv_tag_2);
            tagTextViews[2] = (TextView) findViewById(R.id.tv_tag_3);
            // Each tag and the tag container route their clicks to onClick below.
            tagTextViews[0].setOnClickListener(this);
            tagTextViews[1].setOnClickListener(this);
            tagTextViews[2].setOnClickListener(this);

            tagSeparatorViews[0] = findViewById(R.id.tv_line_1);
            tagSeparatorViews[1] = findViewById(R.id.tv_line_2);
            tagContainer = (LinearLayout) findViewById(R.id.ll_tag_container);
            tagContainer.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Tag n opens tagUrls[n-1] when the array has that many entries, and the ad's clickUrl
        // otherwise; with one tag URL, for example, tapping the third tag opens clickUrl. The
        // container always opens clickUrl. Clicks from other views match no case and do nothing,
        // and the parent's onClick is not called.
        int size = adData.tagUrls.length;
        switch (v.getId()) {
            case R.id.ll_tag_container:
                openLink(adData.clickUrl);
                break;
            case R.id.tv_tag_1:
                if (size >= 1) {
                    openLink(adData.tagUrls[0]);
                } else {
                    openLink(adData.clickUrl);
                }
                break;
            case R.id.tv_tag_2:
                if (size >= 2) {
                    openLink(adData.tagUrls[1]);
                } else {
                    openLink(adData.clickUrl);
                }
                break;
            case R.id.tv_tag_3:
                if (size >= 3) {
                    openLink(adData.tagUrls[2]);
                } else {
                    openLink(adData.clickUrl);
                }
                break;
        }
    }

    /**
     * 打开广告链接
     *
     * @param url 广告链接
     */
    private void openLink(String url) {
        if (adData == null) {
            return;
        }
        // An empty url, including a tag URL that is an empty string, falls back to clickUrl; if
        // that is empty too, nothing is opened or reported.
        if (TextUtils.isEmpty(url)) {
            url = adData.clickUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }


        // One timestamp is shared by the launch and the open report, so both record the same open
        // time.
        long mOpenTm = System.currentTimeMillis();
        HipuWebViewActivity.launch(getContext(), AdUrlUtil.buildClickUrl(url), adData, mOpenTm,
                adData.landingOption, adData.landingExtra);
        AdReporter.reportClick(adData, true);
        AdReporter.reportOpen(adData, mOpenTm, url);
    }

}
