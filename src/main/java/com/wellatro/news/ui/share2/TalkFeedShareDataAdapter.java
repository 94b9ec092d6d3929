/*
 * Supplies per-platform share payloads for a talk item. The constructor fixes the title, summary
 * and image, and builds a talk URL from the numeric id. When the image resolves to a URL with no
 * decodable cached copy, it also starts a background download into the file cache. Each getter
 * then wraps these same four fields in the matching builder. Every getter except copy passes the
 * URL through ShareUtil.buildShareUrl with its own YdSocialMedia value, while system share and
 * XinMeiTong return null. No getter depends on another, so they can be called in any order after
 * construction.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oppo.news.R;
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

import java.util.ArrayList;
import java.util.Collection;

import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.ResourceUtils;

public class TalkFeedShareDataAdapter extends BaseShareDataAdapter {
    public static final long serialVersionUID = -1303521993218603369L;

    public final String title;
    public final String summary;
    /**
     * Built once from talkId in the constructor; getCopyShareData uses it as is, while every other
     * getter rewrites it per platform.
     */
    public final String url;
    public final String image;

    /**
     * The four fields are assigned before the image step, so an early return for an empty image
     * URL still leaves a complete adapter.
     */
    public TalkFeedShareDataAdapter(int talkId, String title, String summary, String image) {
        this.title = title;
        this.summary = summary;
        this.url = "https://www.news-portal.example/talk/" + talkId;
        this.image = image;

        // ShareUtil.getImageUrl turns the image value into a URL; if that is empty, both the cache
        // check and the download are skipped.
        String imageUrl = ShareUtil.getImageUrl(image, false);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The cache path is derived from the resolved URL, and a download starts only when that
        // file is missing or cannot be decoded, so an existing cached copy is reused.
        String imagePath = FileCacheUtil.buildImagePath(imageUrl, 3, null);
        if (!checkImageExist(imagePath)) {
            // The download is asynchronous, so the constructor returns without waiting for the
            // file to be written.
            new FileDownloadTask().downloadAsync(imageUrl, imagePath, false);
        }
    }

    /**
     * True only when the path is non-empty and BitmapFactory decodes the file, so a missing file
     * and a corrupt one both give false; the bitmap is discarded, so each call does a full decode.
     */
    public static boolean checkImageExist(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        return bitmap != null;
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Copy text is the title, a space and the raw talk URL, without the per-platform rewrite
        // applied elsewhere.
        String text = title + " " + url;

        CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);
        builder.setText(text);
        return builder.build();
    }

    @Override
    public SysShareData getSysShareData() {
        // Null here, as for XinMeiTong below, means no payload for that channel.
        return null;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        DingDingShareData.WebPageBuilder builder = new DingDingShareData.WebPageBuilder(ShareUtil.buildShareUrl(url, YdSocialMedia.DINGDING));

        builder.setContent(summary);  // 内容
        builder.setTitle(title);  // 标题
        builder.setImageUrl(image);  // 图片
        return builder.build();
    }

    @Override
    public MailShareData getMailShareData() {
        String shareUrl = ShareUtil.buildShareUrl(url, YdSocialMedia.MAIL);
        // The body is composed by ShareUtil.buildShareText from summary, title and the mail URL; a
        // null result becomes an empty body at setContent.
        CharSequence text = ShareUtil.buildShareText(summary, title, null, null, shareUrl);

        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(title);
        builder.setContent(text == null ? "" : text.toString());
        return builder.build();
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData.Builder builder = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QQ));
        builder.setTitle(title);
        builder.setSummary(summary);
        // QQ gets a thumbnail URL derived from the image, while DingDing, QZone and Weibo pass
        // image directly.
        builder.setImageUrl(ShareUtil.getThumbnailUrl(image));
        return builder.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection of image URLs; this adapter has one, so the list holds just
        // image, even when it is null.
        Collection<String> images = new ArrayList<>();
        images.add(image);

        QZoneShareData.Builder builder = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(url, YdSocialMedia.QZONE));
        builder.setTitle(title);  // 标题
        builder.setSummary(summary);  // 内容
        builder.setImageUrls(images);
        return builder.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder(BaseShareDataAdapter.getSinaWeiboToken(), YdShareDataType.DEFAULT);
        // Weibo gets one text made of the title, a newline and the Weibo share URL.
        builder.setText(title + "\n" + ShareUtil.buildShareUrl(url, YdSocialMedia.SINA_WEIBO));
        builder.setImageUrl(image);
        return builder.build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // SMS text is the summary, a newline, the SMS share URL, a space and the zhibo_title
        // string resource.
        String text = summary + "\n" + ShareUtil.buildShareUrl(url, YdSocialMedia.SMS)
                + " " + ResourceUtils.getString(R.string.zhibo_title);

        SmsShareData.Builder builder = new SmsShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(text);
        return builder.build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // The three-argument buildShareUrl takes the caller's socialMedia, so one method serves
        // each WeiXin target; the thumb is a Bitmap loaded from image rather than a URL.
        WeiXinShareData.WebPageBuilder builder = new WeiXinShareData.WebPageBuilder(ShareUtil.buildShareUrl(url, socialMedia, null));
        builder.setTitle(title);
        builder.setDescription(summary);
        builder.setThumb(ShareUtil.loadThumbnailBitmap(image, false));
        return builder.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }
}
