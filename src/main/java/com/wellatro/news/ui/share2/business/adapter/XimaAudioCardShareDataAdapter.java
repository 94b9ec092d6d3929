/*
 * Shares an audio card whose document URL and page value depend on mTrackOrder. A value of -1
 * gives a plain URL with ctype and page 310; any other value adds order and track id parameters
 * and gives page 302.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

public class XimaAudioCardShareDataAdapter extends BaseCardShareDataAdapter {

    public XimaAudioCardShareDataAdapter(Card card, Channel channel) {
        super(card, channel);
    }

    @Override
    public String getDocUrlInner() {
        if (!TextUtils.isEmpty(((Card) card).id)) {
            // Example: id "a", cType "c", order 2 and track id 7 give buildDocUrl("a") followed by
            // "?ctype=c&order_num=2&play_id=7". An empty id gives null.
            StringBuilder builder = new StringBuilder(ShareUtil.buildDocUrl(((Card) card).id));
            builder.append("?ctype=" + card.cType);
            if (((XimaAudioCard) card).mTrackOrder != -1) {
                builder.append("&order_num=" + ((XimaAudioCard) card).mTrackOrder);
                builder.append("&play_id=" + ((XimaAudioCard) card).mTrackId);
            }
            return builder.toString();
        }
        return null;
    }

    @Override
    public int getPage() {
        return ((XimaAudioCard) card).mTrackOrder == -1 ? 310 : 302;
    }
}
