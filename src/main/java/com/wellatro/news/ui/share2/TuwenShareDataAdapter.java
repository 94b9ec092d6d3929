/*
 * Builds share payloads for an article, taken from a Bundle or, when none is given, from string
 * resources plus a fixed article address. With a bundle, the fields are filled only when title,
 * content and docid are all non-empty; otherwise they stay null. Every getter reads the URL
 * through getRealShareUrl, and most pass it to ShareUtil.buildShareUrl with their platform. They
 * pair the URL with the title, the content and a logo address read from resources, while WeChat
 * gets a bitmap decoded from a drawable. A static helper fetches a WeChat image bitmap from a
 * plugin by reflection.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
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

import unnamed.Logger4;
import unnamed.ReflectUtil2;
import unnamed.ResourceUtils;

public class TuwenShareDataAdapter extends BaseShareDataAdapter {
    /**
     * Plugin name given to RePlugin.fetchClassLoader in getWeChatImg.
     */
    public static final String PLUGIN_ZHIBO = "zhiboplug";
    public static final int LOGO_ID = R.drawable.tuwen_zhibo;
    public static final long serialVersionUID = -5502974557302449821L;

    /**
     * Logo address read from a string resource when the adapter is created; it is the image for
     * DingDing, QQ, QZone and Weibo and the XinMeiTong link.
     */
    public final String imageUrl = ResourceUtils.getString(R.string.tuwen_share_logo_addr);
    public String title;
    public String content;
    public String url;

    public String docId;
    /**
     * Passed into the URL as the title_sn query value; Bundle.getInt gives 0 when the key is
     * absent.
     */
    public int titleSn;

    public TuwenShareDataAdapter(Bundle bundle) {
        if (bundle != null) {
            // All three strings must be non-empty or nothing is copied, leaving title, content,
            // url and docId null and titleSn 0.
            if (!TextUtils.isEmpty(bundle.getString("title")) && !TextUtils.isEmpty(bundle.getString("content")) && !TextUtils.isEmpty(bundle.getString("docid"))) {
                title = bundle.getString("title");
                content = bundle.getString("content");
                docId = bundle.getString("docid");
                titleSn = bundle.getInt("title_sn");
                url = buildDocShareUrl(docId, titleSn);
            }
        } else {
            // Without a bundle, resource texts and the bare article base address are used, and
            // docId stays null.
            title = ResourceUtils.getString(R.string.tuwen_title);
            content = ResourceUtils.getString(R.string.tuwen_content);
            url = "https://www.news-portal.example/article/";
        }
    }


    /**
     * 拼接文章分享链接
     *
     * @param docId    文章docid
     * @param titleSn  文章下标索引
     */
    public static String buildDocShareUrl(CharSequence docId, int titleSn) {
        // Null or empty docId gives null; otherwise docId and titleSn are appended, e.g. docId abc
        // with 2 gives the article base followed by abc?title_sn=2.
        if (TextUtils.isEmpty(docId)) {
            return null;
        } else {
            return "https://www.news-portal.example/article/" + docId + "?title_sn=" + titleSn;
        }
    }

    /**
     * Every getter below reads the URL through this method.
     */
    private String getRealShareUrl() {
        return url;
    }

    @Override
    public CopyShareData getCopyShareData() {
        String shareUrl = getRealShareUrl();
        // Copy share gives null when no URL was built, as with a bundle missing one of the
        // required keys.
        if (TextUtils.isEmpty(shareUrl)) {
            return null;
        }

        // Copy text is the title, a space and the URL, without the per-platform rewrite.
        String text = title + " " + shareUrl;

        CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);
        builder.setText(text);
        return builder.build();
    }


    @Override
    public DingDingShareData getDingDingShareData() {
        DingDingShareData.WebPageBuilder builder = new DingDingShareData.WebPageBuilder(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.DINGDING));
        builder.setTitle(title);  // 标题
        builder.setContent(content);  // 内容
        builder.setImageUrl(imageUrl);  // 图片
        return builder.build();
    }

    @Override
    public MailShareData getMailShareData() {
        String shareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.MAIL);
        // The body is built by ShareUtil.buildShareText from content, title and the mail URL; a
        // null result becomes an empty body below.
        CharSequence text = ShareUtil.buildShareText(content, title, null, null, shareUrl);
        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(title);
        builder.setContent(text == null ? "" : text.toString());
        return builder.build();
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData.Builder builder = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QQ));
        builder.setTitle(title);
        builder.setSummary(content);
        builder.setImageUrl(ShareUtil.getThumbnailUrl(imageUrl));
        return builder.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        Collection<String> images = new ArrayList<>();
        images.add(imageUrl);

        QZoneShareData.Builder builder = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QZONE));
        builder.setTitle(title);  // 标题
        builder.setSummary(content);  // 内容
        builder.setImageUrls(images);
        return builder.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder(BaseShareDataAdapter.getSinaWeiboToken(), YdShareDataType.DEFAULT);
        builder.setText(title + "\n" + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SINA_WEIBO));
        builder.setImageUrl(imageUrl);
        return builder.build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Gives null when there is no content, since the message begins with it.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String text = content + "\n" + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SMS)
                + " " + ResourceUtils.getString(R.string.tuwen_title);
        SmsShareData.Builder builder = new SmsShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(text);
        return builder.build();
    }

    @Override
    public SysShareData getSysShareData() {
        SysShareData.Builder builder = new SysShareData.Builder(YdShareDataType.DEFAULT);
        builder.setDialogTitle(getDialogTitle());
        builder.setTitle(title);
        // Content and URL are joined with no separator between them.
        builder.setContent(content + getRealShareUrl());
        return builder.build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia type) {
        WeiXinShareData.WebPageBuilder builder = new WeiXinShareData.WebPageBuilder(ShareUtil.buildShareUrl(getRealShareUrl(), type));
        builder.setTitle(title);
        builder.setDescription(content);
        // The WeChat thumb is decoded from the LOGO_ID drawable on each call rather than loaded
        // from imageUrl.
        builder.setThumb(BitmapFactory.decodeResource(ResourceUtils.getResources(), LOGO_ID));
        return builder.build();
    }

    @Override
    public int getPage() {
        return 133;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        String shareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.YOUDAO);
        // The title is wrapped in 【】 and joined to the YOUDAO share URL with CRLF, e.g. title T
        // gives 【T】, CRLF, then the URL.
        String shareTitle = "【" + title + "】";
        String shareText = shareTitle + "\r\n" + shareUrl;

        XinMeiTongShareData.Builder builder = new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTitle(shareTitle);
        builder.setContent(shareText);
        builder.setLink(imageUrl);
        return builder.build();
    }

    /**
     * 通过反射调用插件中的方法获取微信分享图片
     */
    public static Bitmap getWeChatImg(String weChatShareImgPath) {
        Bitmap bitmap = null;
        // A null class loader means the plugin is unavailable, and the method then returns null
        // without reflection.
        ClassLoader classLoader = RePlugin.fetchClassLoader(PLUGIN_ZHIBO);
        if (classLoader != null) {
            try {
                // Calls the plugin's static getWeChatShareImg(String) with the given path; any
                // exception is printed and null is returned.
                bitmap = (Bitmap) ReflectUtil2.invokeStatic(classLoader, "com.wellatro.news.zhiboplug.share.Share", "getWeChatShareImg", new Class[]{String.class}, weChatShareImgPath);
                Logger4.verbose("tag","111");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
