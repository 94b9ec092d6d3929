/*
 * Shares picture cards, overriding the share text, document URL, title and Weibo summary. The
 * Weibo summary is assembled from getTitle and the base class's getDocUrl, so changes to the title
 * rules also show up there.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdSocialMedia;

import unnamed.ResourceUtil;

public class PictureCardShareDataAdapter extends BaseCardShareDataAdapter {

    public static final long serialVersionUID = 8982243587910178603L;

    public PictureCardShareDataAdapter(Card card, Channel weMediaChannel) {
        super(card, weMediaChannel);
    }

    @Override
    public String getContent() {
        if (card != null) {
            // Empty content falls back to a fixed caption under the same 【美女】 prefix; a null card
            // gives null.
            if (TextUtils.isEmpty(((ContentCard) card).content)) {
                return "【美女】一点资讯美女图";
            }
            return "【美女】" + ((ContentCard) card).content;
        }
        return null;
    }

    @Override
    public String getDocUrlInner() {
        if (card != null) {
            // The document URL is built from the card id alone, without the display-type suffix
            // that the joke and Jike adapters add.
            return ShareUtil.buildDocUrl(card.id);
        }
        return null;
    }

    @Override
    public String getTitle() {
        // Zero-width spaces (U+200B) are removed before the prefix check, so a title that begins
        // with them still matches. Matching titles and empty titles get the fixed replacement.
        if (TextUtils.isEmpty(card.title) || card.title.replaceAll("\u200B", "")
                .startsWith("一点精选")) {
            return "推荐你查看精选美图";
        } else {
            return card.title;
        }
    }

    @Override
    public String getWeiboSummary(YdSocialMedia weiboMedia) {
        // Builds 【title】, a newline, the platform share URL, a space, then the share-from string;
        // the bracket part is skipped when the title is empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getTitle())) {
            sb.append('【');
            sb.append(getTitle());
            sb.append('】');
        }
        sb.append('\n');
        String url = ShareUtil.buildShareUrl(getDocUrl(), weiboMedia, this);
        sb.append(url);
        sb.append(' ');
        sb.append(ResourceUtil.getString(R.string.share_from_wellatro));
        return sb.toString();
    }

}
