/*
 * Shares a fixed web link to WeiXin only. The title, description, URL and drawable resource id are
 * final and set once in the constructor. Every other platform getter returns null, so WeiXin is
 * the only platform that gets a payload from this adapter.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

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

import unnamed.ResourceUtil;

public class UrlShareDataAdapter extends BaseShareDataAdapter {

    public final String title;
    public final String content;
    public final String url;
    /**
     * Resource id of the drawable that is decoded as the WeiXin thumbnail.
     */
    @DrawableRes
    public final int image;

    public UrlShareDataAdapter(String title, String content, String url, @DrawableRes int image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        return null;
    }

    @Override
    public QQShareData getQQShareData() {
        return null;
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        return null;
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        return null;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia weiXinMedia) {
        // Builds a webpage message. The thumbnail is decoded from the drawable resource on every
        // call, and nothing is kept between calls.
        WeiXinShareData.WebpageBuilder builder = new WeiXinShareData.WebpageBuilder(url);
        builder.setTitle(title);
        builder.setDescription(content);
        builder.setThumb(BitmapFactory.decodeResource(ResourceUtil.getResources(), image));
        return builder.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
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
