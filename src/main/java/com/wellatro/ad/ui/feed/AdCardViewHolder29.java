/*
 * Feed ad card with four tappable tab images, each tap sending the ad to its own target.
 * bindContent loads the images only when the ad carries exactly four URLs, and onClick maps each
 * tab id to an index. handleMultiClick looks up that index in the ad's multiClickType list, writes
 * the chosen target (channel, click URL with deep link, or document id) and a matching type into
 * the shared ad, then calls onAdDismissed.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder29 extends AdBaseViewHolder {
    public YdNetworkImageView[] tabImages;
    /**
     * Order matters: position i in tabIds is tabImages[i], image_urls[i] and multiClickType entry
     * i.
     */
    public int[] tabIds = new int[]{R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};

    public AdCardViewHolder29(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_29);
        tabImages = new YdNetworkImageView[4];
        // All four ids must exist in the layout, since each lookup is cast and given a click
        // listener without a null check.
        for (int i = 0; i < 4; i++) {
            tabImages[i] = (YdNetworkImageView) findView(tabIds[i]);
            tabImages[i].setOnClickListener(this);
        }
    }

    @Override
    public void bindContent() {
        // With any count other than four nothing is changed, so a recycled holder keeps its
        // previous images and visibility.
        if (ad.image_urls.length == 4) {
            for (int i = 0; i < ad.image_urls.length; i++) {
                // Empty entries hide only that tab; e.g. URLs [a, "", c, d] show tabs 1, 3 and 4.
                if (!TextUtils.isEmpty(ad.image_urls[i])) {
                    loadImage(tabImages[i], ad.image_urls[i], 0);
                    tabImages[i].setVisibility(View.VISIBLE);
                } else {
                    tabImages[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        onAdDisplayed();
        int id = v.getId();
        // Taps on tab_img1 to tab_img4 become indexes 0 to 3; other ids are ignored and only mark
        // the ad as displayed.
        if (id == R.id.tab_img1) {
            handleMultiClick(v, 0);
        } else if (id == R.id.tab_img2) {
            handleMultiClick(v, 1);
        } else if (id == R.id.tab_img3) {
            handleMultiClick(v, 2);
        } else if (id == R.id.tab_img4) {
            handleMultiClick(v, 3);
        }
    }

    public final void handleMultiClick(View v, int index) {
        // Without a list, or with fewer entries than index + 1, the tap does nothing further and
        // onAdDismissed is not called.
        if (this.ad.multiClickType != null && this.ad.multiClickType.size() > index) {
            // clickType is parsed from text, so a non-numeric value throws NumberFormatException
            // instead of reaching the default case.
            int clickType = Integer.valueOf(this.ad.multiClickType.get(index).clickType);
            switch (clickType) {
                // Channel targets copy id, name, type and image into the ad and set type 1.
                case 1:
                    String channelId = this.ad.multiClickType.get(index).channelId;
                    String channelName = this.ad.multiClickType.get(index).channelName;
                    String channelType = this.ad.multiClickType.get(index).channelType;
                    String channelImage = this.ad.multiClickType.get(index).channelImage;
                    this.ad.setAdChannelId(channelId);
                    this.ad.setAdChannelName(channelName);
                    this.ad.setAdChannelType(channelType);
                    this.ad.setAdChannelImage(channelImage);
                    this.ad.setType(1);
                    onAdDismissed();
                    break;
                // Link targets set the click URL and deep link and type 0; e.g. tapping tab 2
                // whose entry has clickType "0" routes to that entry's url.
                case 0:
                    String url = this.ad.multiClickType.get(index).url;
                    this.ad.setClickUrl(url);
                    this.ad.setType(0);
                    String deeplinkUrl = this.ad.multiClickType.get(index).deepLinkUrl;
                    this.ad.setDeeplinkUrl(deeplinkUrl);
                    onAdDismissed();
                    break;
                // Document targets set the doc id and type 2.
                case 2:
                    String docId = this.ad.multiClickType.get(index).docId;
                    this.ad.setDocId(docId);
                    this.ad.setType(2);
                    onAdDismissed();
                    break;
                // Any other numeric value sets type -1 and still calls onAdDismissed.
                default:
                    this.ad.setType(-1);
                    onAdDismissed();
                    break;
            }
        }
    }
}
