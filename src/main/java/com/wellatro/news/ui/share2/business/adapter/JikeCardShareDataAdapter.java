/*
 * Shares a card using the base card behaviour, overriding the thumbnail, the share-from line, the
 * document URL, the title and the page value. Several overrides cast card to ContentCard or
 * JikeCard without checking, so they rely on the constructor having been given one of those.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.share2.business.ShareUtil;

import unnamed.ResourceUtil;

public class JikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    public static final long serialVersionUID = -7682728373670219942L;

    public JikeCardShareDataAdapter(Card card, Channel weMediaChannel) {
        super(card, weMediaChannel);
    }

    @Override
    public Bitmap getWechatThumbImage() {
        // Uses the first image URL for the thumbnail; with no images it calls loadThumbnail with
        // an empty URL.
        if (((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls
                .isEmpty()) {
            return ShareUtil.loadThumbnail(((ContentCard) card).imageUrls.get(0), false);
        }
        return ShareUtil.loadThumbnail("", false);
    }

    @Override
    public String getContent() {
        Card tempCard = card;
        // Source name precedence is the media channel name, then the author's nickname, then the
        // card's source. A card that is not a JikeCard, or one with all three empty, gets the
        // fixed default name.
        if (tempCard instanceof JikeCard) {
            JikeCard jikeCard = (JikeCard) tempCard;
            Channel weMediaChannel = jikeCard.weMediaChannel;
            UgcInfo authorInfo = jikeCard.mAuthorInfo;
            if (weMediaChannel != null && !TextUtils
                    .isEmpty(weMediaChannel.name)) {
                return ResourceUtil.formatString(R.string.share_from, jikeCard.weMediaChannel.name);
            } else if (authorInfo != null && !TextUtils.isEmpty(authorInfo.nikeName)) {
                return ResourceUtil.formatString(R.string.share_from, jikeCard.mAuthorInfo.nikeName);
            } else if (!TextUtils.isEmpty(jikeCard.source)) {
                return ResourceUtil.formatString(R.string.share_from, jikeCard.source);
            }
        }
        return ResourceUtil.formatString(R.string.share_from, "一点资讯");
    }

    @Override
    public String getDocUrlInner() {
        // Appends the card's display type as an extra query parameter to the base URL. An empty
        // base URL, or an exception while appending, makes the method return the base URL from a
        // second super call.
        String url = super.getDocUrlInner();
        if (!TextUtils.isEmpty(url)) {
            try {
                url = url + "&wellatro_dtype=" + ((ContentCard) card)
                        .displayType;
                return url;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getDocUrlInner();
    }

    @Override
    public int getPage() {
        // Fixed page value 129, the same value VideoLiveJikeCardShareDataAdapter returns.
        return 129;
    }

    @Override
    public String getTitle() {
        if (card != null && !TextUtils.isEmpty(((ContentCard) card).summary)) {
            String title = ((JikeCard) card).summary;
            // Cuts the summary to 23 characters plus "...": a 30-character summary becomes its
            // first 23 characters and "...", while a 23-character one is returned whole. A null
            // card or an empty summary uses the base title.
            return title.length() > 23 ? title.substring(0, 23) + "..." : title;
        }
        return super.getTitle();
    }

}
