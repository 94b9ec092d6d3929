/*
 * Builds per-platform share payloads for an image, with a title, an optional link and either a
 * card or a channel attached. The constructors only store fields, except the channel constructor,
 * which also fills in a missing channel URL. The QQ, QZone and DingDing getters first re-save the
 * image through getGalleryImagePath and overwrite imagePath with the new cache path, so each of
 * those calls changes what later getters read. WeiXin decodes the current imagePath directly,
 * Weibo shares text only, and the remaining platforms return null.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.MailShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.share2.sharedata.SmsShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import unnamed.ResourceUtil;
import unnamed.ShareManager;

public class ImageShareDataAdapter extends BaseShareDataAdapter {

    public static final long serialVersionUID = -7946222461091598325L;

    public String title;
    public String url;
    public String imagePath;
    public Card card;
    public Channel channel;

    public ImageShareDataAdapter(String title, String imagePath, String url, Card card) {
        this.title = title;
        this.imagePath = imagePath;
        this.url = url;
        this.card = card;
    }

    public ImageShareDataAdapter(String title, String imagePath, Channel channel) {
        this.title = title;
        this.imagePath = imagePath;
        // The adapter keeps a copy of the channel without its news list, and URL filling below
        // writes through this.channel. Some emptiness checks read the argument (url, fromId, name)
        // and one reads the copy (shareId).
        this.channel = channel.cloneWithoutNewsList();

        // When the channel has no URL, the fallback order is share id, then from id, then name; if
        // all three are empty the URL stays empty. Example: empty url, empty shareId and fromId
        // "x" give the configured prefix followed by "x".
        if (TextUtils.isEmpty(channel.url)) {
            if (!TextUtils.isEmpty(this.channel.shareId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.shareId);
            } else if (!TextUtils.isEmpty(channel.fromId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.fromId);
            } else if (!TextUtils.isEmpty(channel.name)) {
                this.channel.url = ShareUtil.buildChannelUrlByName(this.channel.name);
            }
        }
    }

    /**
     * Returns null for an empty id; otherwise it concatenates the configured channel share prefix
     * and the id, with no separator added.
     */
    public static String buildShareChannelUrlByShareId(String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return null;
        }
        return ShareManager.getInstance().getConfig().getChannelShareUrlPrefix() + shareId;
    }

    public ImageShareDataAdapter(String title, String imagePath, String url) {
        this.title = title;
        this.imagePath = imagePath;
        this.url = url;
    }

    /**
     * Decodes the image and saves it to a local file, returning the path of that file.
     */
    private String getGalleryImagePath(String imagePath) {
        // The bitmap is recycled right after saving because only the saved file path is returned.
        // A failed decode is passed to saveBitmapToCache unchanged.
        Bitmap bitmap = ShareUtil.decodeBitmap(imagePath);
        String path = ShareUtil.saveBitmapToCache(bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return path;
    }

    public Card getCard() {
        return card;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // Replaces imagePath with the re-saved copy, so repeated calls save a copy of the previous
        // copy. Returns null when no file exists at the new path, so DingDing gets no payload
        // instead of a missing image.
        imagePath = getGalleryImagePath(imagePath);
        if (!new File(imagePath).exists()) {
            return null;
        }
        return new DingDingShareData.ImageBuilder(imagePath).build();
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public QQShareData getQQShareData() {
        // Does the same re-save as DingDing, but without the existence check; the cache path goes
        // to the builder as is.
        imagePath = getGalleryImagePath(imagePath);
        QQShareData.Builder builder = new QQShareData.Builder(YdShareDataType.IMAGE);
        builder.setImagePath(imagePath);
        return builder.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        imagePath = getGalleryImagePath(imagePath);
        // QZone takes a collection of image URLs; here it holds only the single local cache path.
        Collection<String> paths = new ArrayList<>();
        paths.add(imagePath);
        QZoneShareData.Builder builder = new QZoneShareData.Builder(YdShareDataType.IMAGE);
        builder.setImageUrls(paths);
        return builder.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        // Weibo gets text only, no image: the title in 【】 brackets, the share-from string, then
        // url appended directly. Example: title "A" and url "u" give 【A】, the share-from text,
        // then u.
        SinaWeiboShareData.Builder builder
                = new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.IMAGE);
        builder.setContent("【" + title + "】" + ResourceUtil.getString(R.string.share_from_wellatro)
                + url);
        return builder.build();
    }

    public String getUrl() {
        // Only the channel URL is shared, decorated for the clipboard. This returns null when that
        // URL is null or there is no channel.
        if (channel != null && channel.url != null) {
            return ShareUtil.buildShareUrlWithExtra(channel.url, YdSocialMedia.COPY_TO_CLIPBOARD, this, null);
        }
        return null;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia weiXinMedia) {
        // Unlike the other image getters, this decodes imagePath directly without re-saving it.
        // The full bitmap is recycled only after build() returns; the thumbnail is left to the
        // payload.
        Bitmap bitmap = ShareUtil.decodeBitmap(imagePath);
        Bitmap thumb = ShareUtil.createThumbnail(bitmap);
        WeiXinShareData.ImageBuilder builder = new WeiXinShareData.ImageBuilder(bitmap);
        builder.setThumb(thumb);
        WeiXinShareData result = builder.build();
        if (bitmap != null) {
            bitmap.recycle();
        }
        return result;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // XinMeiTong, mail, SMS, system share and copy all return null, so this adapter offers no
        // payload for any of them.
        return null;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public MailShareData getMailShareData() {
        return null;
    }

    @Override
    public SmsShareData getSmsShareData() {
        return null;
    }

    @Override
    public SysShareData getSysShareData() {
        return null;
    }

    @Override
    public CopyShareData getCopyShareData() {
        return null;
    }

}
