/*
 * Builds share payloads for a news channel for each supported social platform. The constructor
 * first completes the channel's URL, summary and image, and each platform method then formats
 * those fields. Every share link goes through `ShareUtil.buildShareUrl` with the media type, this
 * adapter and `mShareInfo`. Images are picked in the order ad logo, ad image, then channel image,
 * and `updateImageUrl` normalizes them. `setChannel` can later merge fresher channel data and
 * attach `mShareInfo`; after that it recomputes the ad flag, as the constructor does.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.data.ShareInfo;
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
import unnamed.ShareInfo2;
import unnamed.ShareManager;

public class ChannelShareDataAdapter extends BaseShareDataAdapter {
    public static final long serialVersionUID = 5442732452515224801L;
    /**
     * Holds the object returned by `cloneWithoutNewsList`; the constructor fills missing fields on
     * that object rather than on the argument.
     */
    public Channel channel;
    /**
     * Null until `setChannel` supplies it; every `buildShareUrl` call here passes it along.
     */
    public ShareInfo mShareInfo;
    /**
     * True when the channel has an ad share logo or an ad image. When true, `updateImageUrl`
     * leaves relative paths unprefixed, and the flag is also passed to `loadThumbnailBitmap`.
     */
    public boolean isAd;

    public ChannelShareDataAdapter(Channel channel) {
        super(303);
        this.channel = channel.cloneWithoutNewsList();
        // Fallback order for a missing URL: `shareId`, then `fromId`, both appended to the channel
        // share prefix; otherwise a URL built from the encoded name. If all three are empty the
        // URL stays empty. For example, shareId "abc" gives prefix + "abc".
        if (TextUtils.isEmpty(this.channel.url)) {
            if (!TextUtils.isEmpty(this.channel.shareId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.shareId);
            } else if (!TextUtils.isEmpty(this.channel.fromId)) {
                this.channel.url = buildShareChannelUrlByShareId(this.channel.fromId);
            } else if (!TextUtils.isEmpty(this.channel.name)) {
                this.channel.url = ShareUtil.buildEncodedUrl(this.channel.name);
            }
        }
        // A summary is generated only when none exists and both name and URL are known, because
        // the templates embed both. `type` is compared case-insensitively: "theme" and "fm" get
        // their own templates, and every other type gets the generic one.
        if (TextUtils.isEmpty(this.channel.summary) && !TextUtils.isEmpty(this.channel.name) && !TextUtils.isEmpty(this.channel.url)) {
            if ("theme".equalsIgnoreCase(this.channel.type)) {
                this.channel.summary = ResourceUtil.getFormattedString(R.string.share_channel_message_find_theme, this.channel.name, this.channel.url);
            } else if ("fm".equalsIgnoreCase(this.channel.type)) {
                this.channel.summary = ResourceUtil.getFormattedString(R.string.share_channel_message_find_fm, this.channel.name, this.channel.url);
            } else {
                this.channel.summary = ResourceUtil.getFormattedString(R.string.share_channel_message_find, this.channel.name, this.channel.url);
            }
        }

        // Guarantees a non-empty image unless the default image itself is empty. Note that
        // `updateImageUrl` later maps this default to the fallback image.
        if (TextUtils.isEmpty(this.channel.image)) {
            this.channel.image = ShareManager.getInstance().getShareInfo().getDefaultImage();
        }
        checkIsAd();
    }

    /**
     * Returns null for a null or empty id; otherwise it plainly concatenates the configured prefix
     * and the id.
     */
    public static String buildShareChannelUrlByShareId(String shareId) {
        if (TextUtils.isEmpty(shareId)) {
            return null;
        } else {
            return ShareManager.getInstance().getShareInfo().getChannelShareUrlPrefix() + shareId;
        }
    }

    private void checkIsAd() {
        isAd = !TextUtils.isEmpty(channel.adShareLogo) || !TextUtils.isEmpty(channel.adImage);
    }

    private String getImageUrl() {
        // Ad artwork takes priority over the channel's own image. The channel image is returned
        // as-is even when empty; `updateImageUrl` handles that case.
        if (channel == null) {
            return null;
        }
        String imageUrl = null;
        if (!TextUtils.isEmpty(channel.adShareLogo)) {
            imageUrl = channel.adShareLogo;
        } else if (!TextUtils.isEmpty(channel.adImage)) {
            imageUrl = channel.adImage;
        } else {
            imageUrl = channel.image;
        }
        return imageUrl;
    }

    private String updateImageUrl(String imageUrl) {
        final ShareInfo2 shareInfo2 = ShareManager.getInstance().getShareInfo();
        if (TextUtils.isEmpty(imageUrl) || shareInfo2.getDefaultImage().equalsIgnoreCase(imageUrl)) {
            return shareInfo2.getFallbackImage();
        } else {
            if (!isAd && !imageUrl.toLowerCase().startsWith("http")) {
                return shareInfo2.getImagePrefix() + imageUrl;
            } else {
                return imageUrl;
            }
        }
    }

    @Nullable
    @Override
    public Channel getChannel() {
        return channel;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return channel != null ? channel.id : null;
    }

    @Override
    public CopyShareData getCopyShareData() {
        String content = null;
        if (channel.name != null) {
            // When the name is set, the content reads as name, space, share link, space, share
            // title.
            String url = ShareUtil.buildShareUrl(channel.url, YdSocialMedia.COPY_TO_CLIPBOARD, this, mShareInfo);
            content = channel.name + " " + url;
        }
        content = content + " " + ResourceUtil.getString(R.string.share_title);
        return new CopyShareData.Builder(YdShareDataType.DEFAULT).setContent(content).build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // An empty name falls back to the generic share title. The image then goes through
        // selection, normalization and thumbnail conversion, in that order.
        String title = channel.name;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }

        String imageUrl = getImageUrl();
        imageUrl = updateImageUrl(imageUrl);
        String image = ShareUtil.getThumbnailUrl(imageUrl);
        String shareUrl = ShareUtil.buildShareUrl(channel.url, YdSocialMedia.DINGDING, this, mShareInfo);
        return new DingDingShareData.WebpageBuilder(shareUrl).setTitle(title).setDescription(channel.summary).setImageUrl(image).build();
    }

    @Nullable
    @Override
    public String getId() {
        return channel != null ? channel.id : null;
    }

    @Nullable
    @Override
    public String getImpId() {
        return channel != null ? channel.impid : null;
    }

    @Nullable
    @Override
    public String getLogMeta() {
        return channel != null ? channel.log_meta : null;
    }

    @Override
    public MailShareData getMailShareData() {
        // The subject is the share title, followed by a space and the name when a name exists. A
        // null text from `buildShareText` becomes an empty body.
        String shareTitle = ResourceUtil.getString(R.string.share_title);
        if (!TextUtils.isEmpty(channel.name)) {
            shareTitle += " " + channel.name;
        }
        String shareURL = ShareUtil.buildShareUrl(channel.url, YdSocialMedia.MAIL, this, mShareInfo);
        CharSequence message = ShareUtil.buildShareText(channel.summary, shareTitle, "", "", shareURL);
        return new MailShareData.Builder(YdShareDataType.DEFAULT).setSubject(shareTitle).setContent(message != null ? message.toString() : "").build();
    }

    @Override
    public QQShareData getQQShareData() {
        String title = channel.name;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }

        // The image goes through the same steps as for DingDing: selection, then normalization,
        // then the thumbnail URL.
        final String imageUrl = getImageUrl();
        String image = ShareUtil.getThumbnailUrl(updateImageUrl(imageUrl));
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.buildShareUrl(channel.url, YdSocialMedia.QQ, this, mShareInfo))
                .setTitle(title)
                .setSummary(channel.summary)
                .setImageUrl(image)
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // A null name gives just the share title; otherwise the name is joined to the share title
        // with no space between them.
        String title = channel.name == null ? ResourceUtil.getString(R.string.share_title) : channel.name + ResourceUtil.getString(R.string.share_title);
        Collection<String> imageUrls = new ArrayList<>(1);
        final String imageUrl = getImageUrl();
        // QZone receives the normalized full image URL, not a thumbnail URL.
        imageUrls.add(updateImageUrl(imageUrl));

        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.buildShareUrl(channel.url, YdSocialMedia.QZONE, this, mShareInfo))
                .setTitle(title)
                .setSummary(channel.summary)
                .setImageUrls(imageUrls)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        String text = null;
        // Name and link are joined with no separator, and the text stays null when the name is
        // empty; the image is normalized but not reduced to a thumbnail.
        if (channel != null && !TextUtils.isEmpty(channel.name)) {
            String url = ShareUtil.buildShareUrl(channel.url, YdSocialMedia.SINA_WEIBO, this, mShareInfo);
            text = channel.name + url;
        }

        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(text)
                .setImageUrl(updateImageUrl(getImageUrl()))
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Returns null unless both URL and name are non-empty, so `getShareData(SMS)` can yield
        // null for an incomplete channel.
        if (channel != null && !TextUtils.isEmpty(channel.url) && !TextUtils.isEmpty(channel.name)) {
            String url = ShareUtil.buildShareUrl(channel.url, YdSocialMedia.SMS, this, mShareInfo);
            String content = channel.name + " " + url + " " + ResourceUtil.getString(R.string.share_title);
            return new SmsShareData.Builder(YdShareDataType.DEFAULT).setContent(content).build();
        } else {
            return null;
        }
    }

    @Override
    public SysShareData getSysShareData() {
        // `theme` always starts from the share title, so the null return below happens only if
        // that resource string is empty and the summary is null.
        String theme = ResourceUtil.getString(R.string.share_title);
        if (!TextUtils.isEmpty(channel.name)) {
            theme += " " + channel.name;
        }
        String text = null;
        if (channel.summary != null) {
            // Uses the raw `channel.url`, not a URL passed through `buildShareUrl`, and joins the
            // parts without separators.
            text = channel.summary + channel.url + ResourceUtil.getString(R.string.share_title);
        }

        if (TextUtils.isEmpty(theme) && TextUtils.isEmpty(text)) {
            return null;
        }

        return new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(theme)
                .setContent(text)
                .build();
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia mediaType) {
        // The bitmap is loaded from the selected image URL before normalization; the ad flag is
        // passed along instead. The link is built with the requested media type, so WEIXIN and
        // PENGYOUQUAN can get different URLs.
        Bitmap bitmap = ShareUtil.loadThumbnailBitmap(getImageUrl(), isAd);
        final String url = ShareUtil.buildShareUrl(channel.url, mediaType, this, mShareInfo);

        return new WeiXinShareData.WebpageBuilder(url)
                .setTitle(channel.name)
                .setDescription(channel.summary)
                .setThumb(bitmap)
                .build();
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        // No XinMeiTong payload is produced, so `getShareData(XINMEITONG)` returns null for
        // channels.
        return null;
    }

    public void setChannel(Channel channel, ShareInfo mShareInfo) {
        // Without a current channel, the argument is stored as-is. Otherwise the data is merged:
        // the image is replaced only by a non-empty one, name and summary are always overwritten
        // (even with null), and the URL is filled from the id or the default share URL only when
        // it is empty.
        if (this.channel == null) {
            this.channel = channel;
        } else {
            if (!TextUtils.isEmpty(channel.image)) {
                this.channel.image = channel.image;
            }
            this.channel.name = channel.name;
            this.channel.summary = channel.summary;
            if (TextUtils.isEmpty(this.channel.url)) {
                if (!TextUtils.isEmpty(this.channel.id)) {
                    this.channel.url = buildShareChannelUrlByShareId(this.channel.id);
                } else {
                    this.channel.url = ShareManager.getInstance().getShareInfo().getDefaultShareUrl();
                }
            }
        }

        this.mShareInfo = mShareInfo;
        // The merge branch does not copy ad fields, so there the flag is recomputed from the
        // existing channel's ad logo and ad image.
        checkIsAd();
    }
}
