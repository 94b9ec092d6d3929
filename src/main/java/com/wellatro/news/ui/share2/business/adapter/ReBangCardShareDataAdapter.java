package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

/**
 * Share adapter for hot-list (热榜) cards. The base adapter already shares the topic description
 * as content; this one takes the WeChat thumbnail from the topic's own image when the card has no
 * share image. The share dialog reports these shares separately (LogReporter.reportReBangShare).
 */
public class ReBangCardShareDataAdapter extends BaseCardShareDataAdapter {
    public static final long serialVersionUID = 1L;

    public ReBangCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public Bitmap getWechatThumbImage() {
        if (card != null && TextUtils.isEmpty(card.imageShare) && card instanceof ReBangCard
                && !TextUtils.isEmpty(((ReBangCard) card).imageUrl)) {
            return ShareUtil.loadThumbnailBitmap(((ReBangCard) card).imageUrl, false);
        }
        return super.getWechatThumbImage();
    }
}
