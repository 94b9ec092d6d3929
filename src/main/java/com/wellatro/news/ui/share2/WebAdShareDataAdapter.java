/*
 * Builds the per-platform share payloads for a web page that may be tied to an AdvertisementCard.
 * The first constructor takes an image URL and starts caching it in the background; the second
 * takes a drawable resource id and optional extra info for WeChat URLs. Each get*ShareData method
 * copies title, content, url and the image into that platform's builder. Whether card is null
 * decides if share URLs are rewritten by ShareUtil.buildShareUrl.
 */
package com.wellatro.news.ui.share2;

import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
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

import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.ResourceUtil;

public class WebAdShareDataAdapter extends BaseShareDataAdapter {
    public static final long serialVersionUID = 1961925636271353805L;
    public String title;
    public final String content;
    public final String url;
    public final String image;
    /**
     * Set to -1 by the URL-image constructor; getWeiXinShareData decodes any other value as a
     * drawable for the thumbnail instead of loading image.
     */
    public final int imageId;
    public boolean hasExtraInfo;
    /**
     * Read only by getWeiXinShareData when hasExtraInfo is true; the "" default keeps that
     * concatenation from ever adding "null".
     */
    public String extraInfo = "";
    /**
     * Its nullness selects the URL handling: null passes true as the flag to buildShareUrl in
     * QZone, SMS and mail, and makes updateURL rewrite the URL.
     */
    public final AdvertisementCard card;

    public WebAdShareDataAdapter(String title, String content, String url,
                                 String image, AdvertisementCard card) {
        super(702);
        this.title = title;
        // isYidianhao reads this.title, so title must be assigned first. It is false for a null or
        // empty title, so replace never runs on null; a title containing "一点号" has each "订阅"
        // replaced by "关注".
        if (isYidianhao()) {
            this.title = this.title.replace("订阅", "关注");
        }
        this.content = content;
        this.url = url;
        this.image = image;
        this.imageId = -1;
        // Runs only in this constructor; the resource-image constructor leaves image empty and
        // never downloads.
        downloadImage(image);
        this.card = card;
    }

    public WebAdShareDataAdapter(String title, String content, String url,
                                 @DrawableRes int imageId, AdvertisementCard card, boolean hasExtraInfo, String extraInfo) {
        super(702);
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = "";
        this.imageId = imageId;

        this.hasExtraInfo = hasExtraInfo;
        if (!TextUtils.isEmpty(extraInfo)) {
            this.extraInfo = extraInfo;
        }
        this.card = card;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // Uses url and image unchanged, as getQQShareData also does, with no buildShareUrl step.
        DingDingShareData.WebPageBuilder builder = new DingDingShareData.WebPageBuilder(url);
        builder.setTitle(title);
        builder.setDescription(content);
        builder.setImageUrl(image);
        return builder.build();
    }

    public static void downloadImage(String urlString) {
        // When a file already exists at the path built from the URL, nothing happens; otherwise
        // downloadAsync writes it there in the background and this method returns at once.
        String path = FileCacheUtil.buildImagePath(urlString, 3, null);
        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            FileDownloadTask task = new FileDownloadTask();
            task.downloadAsync(urlString, path, false);
        }
    }

    @Override
    public SysShareData getSysShareData() {
        String shareTitle;
        if (TextUtils.isEmpty(title)) {
            shareTitle = ResourceUtil.getString(R.string.share_title);
        } else {
            shareTitle = ResourceUtil.getString(R.string.share_title) + " " + title;
        }
        String shareContent = null;
        // A null content leaves the share content null; otherwise content, url and the share_title
        // string are joined with nothing between them.
        if (null != content) {
            shareContent = content + url + ResourceUtil.getString(R.string.share_title);
        }
        SysShareData.Builder builder = new SysShareData.Builder(YdShareDataType.DEFAULT);
        builder.setDialogTitle(getDialogTitle());
        builder.setTitle(shareTitle);
        builder.setContent(shareContent);
        return builder.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        Collection<String> images = new ArrayList<>();
        // Unlike QQ and DingDing, QZone gets the image passed through getThumbnailUrl.
        images.add(ShareUtil.getThumbnailUrl(image));
        QZoneShareData.Builder builder = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QZONE, card == null, this));
        builder.setTitle(title + ResourceUtil.getString(R.string.share_title));
        builder.setSummary(content);
        builder.setImageUrls(images);
        return builder.build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        String ret;
        // An empty content gives only the share_suffix string, with no URL; otherwise content, a
        // newline, the built URL, a space and share_title.
        if (TextUtils.isEmpty(content)) {
            ret = ResourceUtil.getString(R.string.share_suffix);
        } else {
            ret = content + "\n" +
                    ShareUtil.buildShareUrl(url, YdSocialMedia.SMS, card == null, this) + " " +
                    ResourceUtil.getString(R.string.share_title);
        }
        SmsShareData.Builder builder = new SmsShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(ret);
        return builder.build();
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData.Builder builder = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(url);
        builder.setTitle(title);
        builder.setSummary(content);
        builder.setImageUrl(image);
        return builder.build();
    }

    @Override
    public MailShareData getMailShareData() {
        String shareTitle;
        if (TextUtils.isEmpty(title)) {
            shareTitle = ResourceUtil.getString(R.string.share_title);
        } else {
            shareTitle = ResourceUtil.getString(R.string.share_title) + " " + title;
        }
        String shareUrl = ShareUtil.buildShareUrl(url, YdSocialMedia.MAIL, card == null, this);
        // The local shadows the field, so this.content is the source text; a null result becomes
        // an empty mail body.
        CharSequence content = ShareUtil.buildShareText(this.content, shareTitle, "", "", shareUrl);
        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(shareTitle);
        builder.setContent(content != null ? content.toString() : "");
        return builder.build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        String shareText = null;
        String shareTitle = null;
        // Returns null unless url and either title or content are non-empty, with title taking
        // precedence. Example: empty title, content "c", url "u" gives "c", a newline, "u ", then
        // share_title.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                shareTitle = title;
            } else if (!TextUtils.isEmpty(content)) {
                shareTitle = content;
            }
            if (null != shareTitle) {
                shareText = shareTitle + "\n" + url + " " + ResourceUtil.getString(R.string.share_title);
            }
        }
        if (null != shareText) {
            CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);
            builder.setContent(shareText);
            return builder.build();
        } else {
            return null;
        }
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        String shareUrl = url;
        // Only WEIXIN and PENGYOUQUAN get a state value before extraInfo. Example: url "p?a=b",
        // extraInfo "&x=y", WEIXIN gives "p?a=b&state=1&x=y"; other media keep url.
        if (hasExtraInfo) {
            if (socialMedia == YdSocialMedia.WEIXIN) {
                shareUrl = url + "&state=1" + extraInfo;
            } else if (socialMedia == YdSocialMedia.PENGYOUQUAN) {
                shareUrl = url + "&state=9" + extraInfo;
            }
        }
        WeiXinShareData.WebPageBuilder builder = new WeiXinShareData.WebPageBuilder(updateURL(shareUrl, socialMedia));
        builder.setTitle(title);
        builder.setDescription(content);
        if (imageId != -1) {
            builder.setThumb(BitmapFactory.decodeResource(ResourceUtil.getContext(), imageId));
        } else {
            // Reached when imageId is -1; the second argument tells the loader whether a card is
            // present.
            builder.setThumb(ShareUtil.loadThumbnailBitmap(image, card != null));
        }
        return builder.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            content.append(title);
        }
        // The newline is appended even when the title is empty, so the text then starts with a
        // blank line.
        content.append('\n').append(updateURL(url, YdSocialMedia.SINA_WEIBO));
        String imgUrl = ShareUtil.getThumbnailUrl(image);
        SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT);
        builder.setText(content.toString());
        builder.setImageUrl(imgUrl);
        return builder.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }

    private String updateURL(String url, YdSocialMedia socialMedia) {
        // With a card the URL comes back unchanged; only card-less shares go through
        // ShareUtil.buildShareUrl.
        return card == null ? ShareUtil.buildShareUrl(url, socialMedia, this) : url;
    }

    @Override
    public boolean isYidianhao() {
        return !TextUtils.isEmpty(title) && title.contains("一点号");
    }

    public String getUrl() {
        return url;
    }

    public AdvertisementCard getCard() {
        return card;
    }
}
