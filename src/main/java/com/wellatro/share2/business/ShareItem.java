package com.wellatro.share2.business;

import com.oppo.news.R;
import com.wellatro.news.report.protoc.SocialMedia;
import com.wellatro.share2.YdSocialMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The share targets of the share grids: each with its report name (getName), its label and icon,
 * the share channel it sends to (YdSocialMedia; null for saving the picture) and the channel code
 * of the statistics (SocialMedia).
 */
public enum ShareItem {
    WECHAT("weixin", "微信好友", R.drawable.selector_content_bottom_share_wechat,
            YdSocialMedia.WEIXIN, SocialMedia.WEIXIN_FRIENDS),
    MOMENTS("pengyouquan", "微信朋友圈", R.drawable.selector_content_bottom_share_moments,
            YdSocialMedia.PENGYOUQUAN, SocialMedia.WEIXIN_MOMENTS),
    WEIBO("weibo", "新浪微博", R.drawable.selector_content_bottom_share_weibo,
            YdSocialMedia.SINA_WEIBO, SocialMedia.WEIBO),
    QQ("qq", "手机QQ", R.drawable.selector_content_bottom_share_qq,
            YdSocialMedia.QQ, SocialMedia.QQ),
    QQ_ZONE("qzone", "QQ空间", R.drawable.selector_content_bottom_share_qzone,
            YdSocialMedia.QZONE, SocialMedia.QQ_SPACE),
    DINGDING("dingding", "钉钉", R.drawable.article_share2_white,
            YdSocialMedia.DINGDING, SocialMedia.DINGDING),
    XINMEITONG("xinmeitong", "新美通", R.drawable.article_share2_white,
            YdSocialMedia.XINMEITONG, SocialMedia.SOCIAL_UNKNOWN),
    SMS("sms", "短信", R.drawable.selector_content_bottom_share_sms,
            YdSocialMedia.SMS, SocialMedia.SMS),
    MAIL("mail", "邮箱", R.drawable.selector_content_bottom_share_mail,
            YdSocialMedia.MAIL, SocialMedia.EMAIL),
    SHARE_COPY_URL_TO_CLIPBOARD("copy", "复制链接", R.drawable.selector_content_bottom_share_copy_content,
            YdSocialMedia.COPY_TO_CLIPBOARD, SocialMedia.COPY_URL),
    SAVE("save", "保存图片", R.drawable.selector_content_bottom_save_share_bitmap,
            null, SocialMedia.SAVE_LOCAL);

    private static final List<ShareItem> SHARE_ITEMS = Collections.unmodifiableList(new ArrayList<ShareItem>() {
        {
            add(WECHAT);
            add(MOMENTS);
            add(WEIBO);
            add(QQ);
            add(QQ_ZONE);
            add(DINGDING);
            add(XINMEITONG);
            add(SMS);
            add(MAIL);
            add(SHARE_COPY_URL_TO_CLIPBOARD);
        }
    });

    private final String name;
    private final String displayName;
    private final int resId;
    private final YdSocialMedia socialMedia;
    private final int socialMediaCode;

    ShareItem(String name, String displayName, int resId, YdSocialMedia socialMedia, int socialMediaCode) {
        this.name = name;
        this.displayName = displayName;
        this.resId = resId;
        this.socialMedia = socialMedia;
        this.socialMediaCode = socialMediaCode;
    }

    /** The targets of a full share grid, in display order (read-only; callers copy it to edit). */
    public static List<ShareItem> getShareItems() {
        return SHARE_ITEMS;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getResId() {
        return resId;
    }

    /** The share channel, or null when the item shares to no one (SAVE). */
    public YdSocialMedia convert2YdSocialMedia() {
        return socialMedia;
    }

    /** The SocialMedia code reported for a share through this item; 0 when it has none. */
    public int convert2SocialMedia() {
        return socialMediaCode;
    }
}
