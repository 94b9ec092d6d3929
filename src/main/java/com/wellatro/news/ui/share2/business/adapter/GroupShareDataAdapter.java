/*
 * Builds share payloads for a group for each supported platform. The constructor copies only the
 * identifying fields of the given group into a fresh `Group`, with an empty summary and the
 * default image, and fixes the share link once. Each platform method formats the group's name,
 * summary and image around that link. The link goes through the three-argument
 * `ShareUtil.buildShareUrl`, which takes no `ShareInfo`. `setGroupName` and
 * `updateGroupImageIfNeed` can change the copy afterwards, but the link never changes.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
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
import unnamed.ShareInfo2;
import unnamed.ShareManager;

public class GroupShareDataAdapter extends BaseShareDataAdapter {

    public static final long serialVersionUID = -2112780310298800773L;
    /**
     * A new object holding name, shareId, id, impid and log_meta from the argument; changes to the
     * caller's group do not reach it.
     */
    public final Group group;
    /**
     * Computed once in the constructor; later changes to the group do not alter it.
     */
    public final String shareUrl;
    public boolean isInterest;

    public GroupShareDataAdapter(Group group) {
        final ShareInfo2 shareInfo2 = ShareManager.getInstance().getShareInfo();
        this.group = new Group();
        this.group.name = group.name;
        this.group.shareId = group.shareId;
        this.group.summary = "";
        this.group.image = shareInfo2.getDefaultImage();
        this.group.id = group.id;
        this.group.impid = group.impid;
        this.group.log_meta = group.log_meta;
        // A non-empty shareId "g1" gives the group prefix + "g1"; without one, the default share
        // URL is used.
        if (!TextUtils.isEmpty(this.group.shareId)) {
            shareUrl = shareInfo2.getGroupShareUrlPrefix() + this.group.shareId;
        } else {
            shareUrl = shareInfo2.getDefaultShareUrl();
        }
    }

    public void setGroupName(String groupName) {
        group.name = groupName;
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia mediaType) {
        final String linkUrl = ShareUtil.buildShareUrl(shareUrl, mediaType, this);
        // Groups are never treated as ads, so `false` is passed; the image goes in unmodified.
        Bitmap bitmap = ShareUtil.loadThumbnailBitmap(group.image, false);
        return new WeiXinShareData.WebpageBuilder(linkUrl)
                .setTitle(group.name)
                .setDescription(group.summary)
                .setThumb(bitmap)
                .build();
    }

    @Override
    public SysShareData getSysShareData() {
        String theme = TextUtils.isEmpty(group.name) ? ResourceUtil.getString(R.string.share_title) : ResourceUtil.getString(R.string.share_title) + " " + group.name;
        // The summary starts as "", so `text` is non-null unless the summary is later set to null.
        // It joins summary, the raw `shareUrl` and the share title with no separators.
        String text = group.summary != null ? group.summary + shareUrl + ResourceUtil.getString(R.string.share_title) : null;

        return new SysShareData.Builder(YdShareDataType.DEFAULT)
                .setDialogTitle(getDialogTitle())
                .setTitle(theme)
                .setContent(text)
                .build();
    }

    @Override
    public SmsShareData getSmsShareData() {
        // Returns null unless both summary and name are non-empty. The constructor sets the
        // summary to "", so a result requires `group.summary` to have been assigned afterwards.
        if (!TextUtils.isEmpty(group.summary) && !TextUtils.isEmpty(group.name)) {
            String url = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.SMS, this);
            String content = group.name + " " + url + " " + ResourceUtil.getString(R.string.share_title);
            return new SmsShareData.Builder(YdShareDataType.DEFAULT).setContent(content).build();
        } else {
            return null;
        }
    }

    @Override
    public MailShareData getMailShareData() {
        String shareTitle;
        // The subject is the share title alone when there is no name; otherwise the name follows
        // after a space.
        if (TextUtils.isEmpty(group.name)) {
            shareTitle = ResourceUtil.getString(R.string.share_title);
        } else {
            shareTitle = ResourceUtil.getString(R.string.share_title) + " " + group.name;
        }
        String shareURL = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.MAIL, this);
        CharSequence message = ShareUtil.buildShareText(group.summary, shareTitle, "", "", shareURL);
        return new MailShareData.Builder(YdShareDataType.DEFAULT).setSubject(shareTitle).setContent(message != null ? message.toString() : "").build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Returns null when either the link or the name is empty; otherwise it reads as name, link
        // and share title separated by spaces.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(group.name)) {
            String url = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.COPY_TO_CLIPBOARD, this);
            String content = group.name + " " + url + " " + ResourceUtil.getString(R.string.share_title);
            return new CopyShareData.Builder(YdShareDataType.DEFAULT).setContent(content).build();
        } else {
            return null;
        }
    }

    @Override
    public QQShareData getQQShareData() {
        String title = group.name;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }

        // Unlike the channel adapter, the group image is used directly, with no ad selection or
        // fallback mapping, only converted to a thumbnail URL.
        final String imageUrl = group.image;
        return new QQShareData.Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.QQ, this))
                .setTitle(title)
                .setSummary(group.summary)
                .setImageUrl(ShareUtil.getThumbnailUrl(imageUrl))
                .build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        // The title is the name alone, falling back to the share title when the name is empty;
        // QZone gets a single thumbnail URL.
        String title = group.name;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }
        Collection<String> imageUrls = new ArrayList<>(1);
        final String imageUrl = group.image;
        imageUrls.add(ShareUtil.getThumbnailUrl(imageUrl));

        return new QZoneShareData.Builder(YdShareDataType.DEFAULT)
                .setTargetUrl(ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.QZONE, this))
                .setTitle(title)
                .setSummary(group.summary)
                .setImageUrls(imageUrls)
                .build();
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        return null;
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        // Same title fallback as QQ; the image is the group image converted to a thumbnail URL.
        String title = group.name;
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }

        String url = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.DINGDING, this);
        final String imageUrl = group.image;
        String image = ShareUtil.getThumbnailUrl(imageUrl);
        return new DingDingShareData.WebpageBuilder(url)
                .setTitle(title)
                .setDescription(group.summary)
                .setImageUrl(image)
                .build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        String text = null;
        // Name and link are joined with no separator, and the text stays null when the name is
        // empty. The image goes through `resolveShareUrl` rather than the thumbnail conversion.
        if (!TextUtils.isEmpty(group.name)) {
            String url = ShareUtil.buildShareUrl(shareUrl, YdSocialMedia.SINA_WEIBO, this);
            text = group.name + url;
        }

        return new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT)
                .setText(text)
                .setImageUrl(ShareUtil.resolveShareUrl(group.image))
                .build();
    }

    public void updateGroupImageIfNeed(String groupImageUrl) {
        // Replaces the image only when the current one is empty and the new URL is non-empty;
        // otherwise the call does nothing.
        if (TextUtils.isEmpty(group.image) && !TextUtils.isEmpty(groupImageUrl)) {
            group.image = groupImageUrl;
        }
    }

    @Nullable
    @Override
    public String getId() {
        // The ids and log metadata come from the copy made in the constructor, so they never
        // depend on later changes to the caller's group.
        return group.id;
    }

    @Nullable
    @Override
    public String getImpId() {
        return group.impid;
    }

    /**
     * Only stored and returned by this class; no share method here reads it.
     */
    public boolean isInterest() {
        return isInterest;
    }

    public void setIsInterest(boolean isInterest) {
        this.isInterest = isInterest;
    }

    @Nullable
    @Override
    public String getLogMeta() {
        return group.log_meta;
    }

}
