/*
 * Builds the per-platform share payloads for a live-stream article from a Bundle of title,
 * content, docid, title_sn, image and stream fields. The constructor derives url from docid and
 * title_sn, and every platform method takes its link from getRealShareUrl, most of them tagging it
 * with the platform through ShareUtil.buildShareUrl. For WeChat it builds a mini-program share
 * instead of a web page when the WechatMiniProgramFeature experiment is showing, a deeplink URL
 * exists and the target is not PENGYOUQUAN. Thumbnails come from a static method in the RePlugin
 * plugin keyed by PLUGIN_ZHIBO, called by reflection.
 */
package com.wellatro.news.ui.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

import unnamed.ExperimentManager;
import unnamed.LogUtils3;
import unnamed.ReflectUtil2;
import unnamed.ResourceUtil;
import unnamed.WechatMiniProgramFeature;

/**
 * 直播分享数据适配器
 */
public class ZhiboShareDataAdapter extends BaseShareDataAdapter {

    public static final long serialVersionUID = -5502974557302449821L;
    /**
     * Plugin key passed to RePlugin.fetchClassLoader in getWeChatImg.
     */
    public static final String PLUGIN_ZHIBO = "zhiboplug";
    public String title;
    public String content;
    public String url;
    public int titleSn;
    public String docId;
    /**
     * Stays "" when the bundle is null or rejected; with an accepted bundle it takes the "image"
     * value, which Bundle.getString returns as null when absent.
     */
    public String imageUrl = "";
    public String zhiboId;
    public String zhiboDeeplinkUrl;
    public String zhiboPlayUrl;

    public ZhiboShareDataAdapter(Bundle bundle) {
        if (null != bundle) {
            String bTitle = bundle.getString("title");
            String bContent = bundle.getString("content");
            String docId = bundle.getString("docid");
            // If title, content or docid is empty the constructor returns early, leaving title,
            // content, url, docId and the stream fields null and imageUrl empty.
            if (TextUtils.isEmpty(bTitle) || TextUtils.isEmpty(bContent) || TextUtils.isEmpty(docId)) {
                return;
            }
            title = bundle.getString("title");
            content = bundle.getString("content");
            this.docId = bundle.getString("docid");
            titleSn = bundle.getInt("title_sn");
            // Built after titleSn is read, because the URL embeds both docId and titleSn.
            url = buildDocShareUrl(this.docId, titleSn);
            imageUrl = bundle.getString("image");
            zhiboId = bundle.getString("zhibo_id");
            zhiboDeeplinkUrl = bundle.getString("zhibo_deeplink_url");
            zhiboPlayUrl = bundle.getString("zhibo_play_url");
        } else {
            // With no bundle, resource strings fill title and content, and url is the bare article
            // base without a document id.
            title = ResourceUtil.getString(R.string.zhibo_title);
            content = ResourceUtil.getString(R.string.zhibo_content);
            url = "https://www.newsportal.example/article/";
        }
    }

    /**
     * 返回在哪个页面分享
     */
    @Override
    public int getPage() {
        return 133;
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT);
        builder.setText(title + "\n" + ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SINA_WEIBO));
        builder.setImageUrl(imageUrl);
        return builder.build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia socialMedia) {
        // Computed before the branch so both share types use the same plugin thumbnail; it is null
        // when the plugin or its method is unavailable.
        Bitmap thumbBitmap = ShareUtil.prepareThumbnail(getWeChatImg(imageUrl));

        //如果支持小程序分享 && 该条信息支持小程序分享
        if (ExperimentManager.getInstance().getExperiment(WechatMiniProgramFeature.class).isShowing() && !TextUtils.isEmpty(zhiboDeeplinkUrl)) {
            //朋友圈不支持小程序分享
            if (socialMedia != YdSocialMedia.PENGYOUQUAN) {
                // The docid is added as the "wellatro_docid" query parameter. Uri.Builder encodes
                // it.
                Uri miniProgramUrl = Uri.parse(zhiboDeeplinkUrl).buildUpon().appendQueryParameter("wellatro_docid", docId).build();
                // The bundled mini-program logo replaces a missing thumbnail only on this path;
                // the web-page builder below receives whatever thumbBitmap holds, including null.
                if (null == thumbBitmap) {
                    thumbBitmap = BitmapFactory.decodeResource(ResourceUtil.getContext(), R.drawable.share_miniprogram_logo);
                }
                WeiXinShareData.MiniProgramBuilder weiXinShareData = new WeiXinShareData.MiniProgramBuilder();
                weiXinShareData.setPath(miniProgramUrl.toString());
                weiXinShareData.setTitle(title);
                weiXinShareData.setDescription(content);
                weiXinShareData.setThumb(thumbBitmap);
                return weiXinShareData.build();
            }
        }

        // Reached for PENGYOUQUAN, when the experiment is off, or when there is no deeplink URL.
        WeiXinShareData.WebPageBuilder builder = new WeiXinShareData.WebPageBuilder(ShareUtil.buildShareUrl(getRealShareUrl(), socialMedia));
        builder.setTitle(title);
        builder.setDescription(content);
        builder.setThumb(thumbBitmap);
        return builder.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        Collection<String> images = new ArrayList<>();
        images.add(imageUrl);
        QZoneShareData.Builder builder = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QZONE));
        builder.setTitle(title);
        builder.setSummary(content);
        builder.setImageUrls(images);
        return builder.build();
    }

    @Override
    public QQShareData getQQShareData() {
        QQShareData.Builder builder = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTargetUrl(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.QQ));
        builder.setTitle(title);
        builder.setSummary(content);
        // QQ passes the image through resolveImageUrl, while QZone, Weibo and DingDing use
        // imageUrl as is.
        builder.setImageUrl(ShareUtil.resolveImageUrl(imageUrl));
        return builder.build();
    }

    @Override
    public SysShareData getSysShareData() {
        SysShareData.Builder builder = new SysShareData.Builder(YdShareDataType.DEFAULT);
        builder.setDialogTitle(getDialogTitle());
        builder.setTitle(title);
        // The raw url is appended to content with no separator and without buildShareUrl.
        builder.setContent(content + getRealShareUrl());
        return builder.build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        if (TextUtils.isEmpty(content)) {
            // Returns null, so no SMS payload is built for an empty content.
            return null;
        }
        String shareContent = content + "\n" +
                ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.SMS) + " " +
                ResourceUtil.getString(R.string.zhibo_title);
        SmsShareData.Builder builder = new SmsShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(shareContent);
        return builder.build();
    }

    @Override
    public MailShareData getMailShareData() {
        String mailUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.MAIL);
        // The mail body is built from content, title, two nulls and the tagged URL; a null result
        // becomes an empty body.
        CharSequence content = ShareUtil.buildShareText(this.content, title, null, null, mailUrl);
        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(title);
        builder.setContent((null == content) ? "" : content.toString());
        return builder.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        String shareUrl = ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.YOUDAO);
        // The local title wraps the field in 【】. Example: title "T" gives "【T】" as the title and
        // "【T】", CRLF, then the tagged URL as the content.
        String title = "【" + this.title + "】";
        String shareContent = title + "\r\n" + shareUrl;
        XinMeiTongShareData.Builder builder = new XinMeiTongShareData.Builder(YdShareDataType.DEFAULT);
        builder.setTitle(title);
        builder.setContent(shareContent);
        builder.setLink(imageUrl);
        return builder.build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        String realShareUrl = getRealShareUrl();
        // Returns null when url is empty.
        if (TextUtils.isEmpty(realShareUrl)) {
            return null;
        }
        String copyShareText = title + " " + realShareUrl;
        CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(copyShareText);
        return builder.build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        DingDingShareData.WebPageBuilder builder = new DingDingShareData.WebPageBuilder(ShareUtil.buildShareUrl(getRealShareUrl(), YdSocialMedia.DINGDING));
        builder.setTitle(title);
        builder.setDescription(content);
        builder.setImageUrl(imageUrl);
        return builder.build();
    }

    public static String buildDocShareUrl(CharSequence docId, int titleSn) {
        // Returns null for an empty docId. Example: docId "abc" with titleSn 3 gives the article
        // base followed by "abc?title_sn=3".
        return TextUtils.isEmpty(docId) ? null : "https://www.newsportal.example/article/"
                + docId + "?title_sn=" + titleSn;
    }

    private String getRealShareUrl() {
        // Single source of the share link for every platform method.
        return url;
    }

    public static Bitmap getWeChatImg(String imagePath) {
        Bitmap bitmap = null;
        // 根据插件唯一值获取 ClassLoader
        ClassLoader classLoader = RePlugin.fetchClassLoader(PLUGIN_ZHIBO);
        if (classLoader != null) {
            // 反射调用
            try {
                // 获取插件中某个类,调用它的静态方法
                bitmap = (Bitmap) ReflectUtil2.invokeStatic(classLoader,
                        "com.wellatro.news.zhiboplug.share.Share",
                        "getWeChatShareImg", new Class[]{String.class,},
                        imagePath);
                LogUtils3.verbose("tag", "111");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
