/*
 * Shares joke cards with share text taken from the card summary, a document URL with the display
 * type appended, and a WeChat thumbnail. The thumbnail comes from initWechatImageForJoke, which
 * looks for the card's image in two caches before falling back to a bundled drawable.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.share2.business.ShareUtil;

import java.io.File;

import unnamed.FileCacheUtils;
import unnamed.ResourceUtil;
import unnamed.ShareManager;

public class JokeCardShareDataAdapter extends BaseCardShareDataAdapter {

    public static final long serialVersionUID = -1800816362409174966L;

    public JokeCardShareDataAdapter(Card card, Channel weMediaChannel) {
        super(card, weMediaChannel);
    }

    public static Bitmap initWechatImageForJoke(String imageUrl) {
        // An empty URL or the configured default image URL goes straight to the bundled joke
        // drawable, which is returned without thumbnail scaling.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.equals(ShareManager.getInstance().getConfig()
                .getDefaultImageUrl())) {
            return BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.share_image_joke);
        }
        Bitmap thumb = null;
        // This is the first cache lookup. A file here that fails to decode leaves thumb null, and
        // the second cache is not tried.
        String path = ShareUtil.getCachedImagePath(imageUrl, false);
        if (path != null) {
            Bitmap tmp = BitmapFactory.decodeFile(path);
            if (tmp != null) {
                thumb = ShareUtil.createThumbnail(tmp);
            }
        } else if (FileCacheUtils.isCached(imageUrl, 3, null)) {
            File imageFile = FileCacheUtils.getCacheFile(imageUrl, 3, null);
            if (imageFile != null) {
                try {
                    thumb = ShareUtil.createThumbnail(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.share_image_joke);
        }
        // The result goes through createThumbnail once more, including when it is already a
        // thumbnail or the fallback drawable.
        return ShareUtil.createThumbnail(thumb);
    }

    @Override
    public String getContent() {
        if (card != null) {
            // The summary is used as is for a channel named "GIF图" or a card from channel id
            // "p33356"; every other card gets the "【段子】" prefix. A null card gives null.
            if (TextUtils.equals(channel != null ? channel.name : null, "GIF图") || TextUtils
                    .equals(card.channelFromId, "p33356")) {
                return ((ContentCard) card).summary;
            } else {
                return "【段子】" + ((ContentCard) card).summary;
            }
        }
        return null;
    }

    @Override
    public String getDocUrlInner() {
        // Uses the same display-type suffix as the Jike adapter: an empty base URL or an exception
        // returns the base URL instead.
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
    public Bitmap getWechatThumbImage() {
        // Delegates to the static helper, passing the card's single image field.
        return initWechatImageForJoke(card.image);
    }
}
