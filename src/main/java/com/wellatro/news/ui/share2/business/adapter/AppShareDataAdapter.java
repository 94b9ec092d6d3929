/*
 * Builds share payloads that promote the app itself rather than a card, with one builder per
 * target platform. The constructor reads the title and message strings from resources and the
 * download and image URLs from the shared app config. Every platform method reuses those four
 * final fields. Copy and SMS put message, URL and title into one text; the web-page style targets
 * get the fields separately; the system share and XinMeiTong methods return null.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.oppo.news.R;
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

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ResourceUtil;
import unnamed.ShareManager;

public class AppShareDataAdapter extends BaseShareDataAdapter {

    public static final long serialVersionUID = 2020482330044663385L;
    public final String title;
    public final String content;
    public final String appUrl;
    public final String imageUrl;

    /**
     * The values are read once here, so a later change to the app config is not seen by an
     * existing instance.
     */
    public AppShareDataAdapter() {
        super();
        this.title = ResourceUtil.getString(R.string.share_title);
        this.content = ResourceUtil.getString(R.string.share_app_message);
        this.appUrl = ShareManager.getInstance().getAppConfig().getAppDownloadUrl();
        this.imageUrl = ShareManager.getInstance().getAppConfig().getShareImageUrl();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        DingDingShareData.WebpageBuilder builder;
        builder = new DingDingShareData.WebpageBuilder(appUrl);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setImageUrl(imageUrl);
        return builder.build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Both the message and the download URL must be non-empty; otherwise the method returns
        // null instead of building a copy payload.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(appUrl)) {
            CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);

            // The text is the message, a newline, the URL, a space and the share title; for
            // example, M, U and T give "M\nU T".
            builder.setContent(content + "\n" + appUrl + " " + ResourceUtil.getString(R.string.share_title));
            return builder.build();
        } else {
            return null;
        }
    }

    @Override
    public MailShareData getMailShareData() {
        // Empty date and source are passed, so only the message, title and URL feed the body; a
        // null result becomes an empty body.
        CharSequence content = ShareUtil.buildShareText(this.content, title, "", "", appUrl);
        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(title);
        builder.setContent(content != null ? content.toString() : "");
        return builder.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        SinaWeiboShareData.Builder builderSinaWeibo =
                new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT);
        // The title and message are joined with no separator, then a newline and the download URL
        // follow.
        builderSinaWeibo.setText(title + content + "\n" + appUrl);
        builderSinaWeibo.setImageUrl(imageUrl);
        return builderSinaWeibo.build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia targetMedia) {
        // The thumbnail is decoded from the logo resource id in the app config; imageUrl is not
        // fetched for this target.
        Bitmap logoThumb = BitmapFactory.decodeResource(ResourceUtil.getResources(),
                ShareManager.getInstance().getAppConfig().getLogoResId());
        WeiXinShareData.BaseBuilder weiXinbuilder = new WeiXinShareData.WebpageBuilder(appUrl);
        weiXinbuilder.setDescription(title);
        weiXinbuilder.setTitle(content);
        weiXinbuilder.setThumb(logoThumb);
        return weiXinbuilder.build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // sms stays null when the message is empty, and the builder still receives that null; the
        // URL is appended without an emptiness check.
        String sms = null;
        if (!TextUtils.isEmpty(content)) {
            sms = content + "\n" + appUrl
                    + " " + ResourceUtil.getString(R.string.share_title);
        }

        SmsShareData.Builder builderSms = new SmsShareData.Builder(YdShareDataType.DEFAULT);
        builderSms.setContent(sms);
        return builderSms.build();
    }

    @Override
    public SysShareData getSysShareData() {
        // The app share has no system share sheet payload.
        return null;
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData.Builder builderQQ = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builderQQ.setTargetUrl(appUrl);
        builderQQ.setTitle(title);
        builderQQ.setSummary(content);
        builderQQ.setImageUrl(imageUrl);
        return builderQQ.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // QZone takes a collection of image URLs; here it holds only the configured share image,
        // even if that is null.
        Collection<String> qzoneImages = new ArrayList<>();
        qzoneImages.add(imageUrl);
        QZoneShareData.Builder builderQZone = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builderQZone.setTitle(title);
        builderQZone.setSummary(content);
        builderQZone.setTargetUrl(appUrl);
        builderQZone.setImageUrls(qzoneImages);
        return builderQZone.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }
}
