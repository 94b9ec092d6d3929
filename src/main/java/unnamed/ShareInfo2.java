/*
 * Mutable container for one share, holding content fields such as title, summary, links, images,
 * count and timestamp, plus platform app ids and image resource ids. Getters also return fixed
 * endpoint URLs. Builder fills one ShareInfo2 through the static setters, each of which assigns a
 * field and returns the value it assigned. App ids, appSecret and resource ids have no setter here
 * and are reached only through their public fields.
 */
package unnamed;

public final class ShareInfo2 {
    /**
     * Content fields are public and non-final, and start as null, 0 or 0L until set through a
     * static setter, the Builder or directly.
     */
    public String title;
    public int position;
    public int count;
    public String summary;
    public String subtitle;
    public String imageUrl;
    public String thumbnail;
    public String description;
    public String link;
    public String shareText;
    public String channelName;
    public String channelDesc;
    public String shareUrl;
    /**
     * timestamp, extra, extraText and extraLabel have setters but no getter, so readers must use
     * the public fields.
     */
    public long timestamp;
    public String extra;
    public String extraText;
    public String extraUrl;
    public String extraLabel;
    /** Platform settings of ShareManager's config: app ids of the share SDKs and default images. */
    public String weChatAppId;
    public String qqAppId;
    public String dingDingAppId;
    public String appSecret;
    public int defaultImageRes;
    public int logoResId;

    /**
     * A constant, independent of every field: getUrl falls back to it and getDefaultShareUrl
     * always returns it.
     */
    public String getAppDownloadUrl() {
        return "https://download.newsfeed.example/?f=app_rec";
    }

    /**
     * The channel URLs are constants; getChannelWebUrl is the same path with w/ appended.
     */
    public String getChannelUrl() {
        return "http://www.newsfeed.example/channel/";
    }

    public String getInterestUrl() {
        return "http://www.newsfeed.example/interest/";
    }

    public String getChannelWebUrl() {
        return "http://www.newsfeed.example/channel/w/";
    }

    /**
     * Returned by getFallbackImage.
     */
    public String getShareImageUrl() {
        return "http://static.newsfeed.example/img/app_share.jpg";
    }

    /**
     * getDefaultImage and getDefaultImageUrl both return this, so the two names always agree.
     */
    public String getLogoUrl() {
        return "http://static.newsfeed.example/img/logo_144.png";
    }

    /**
     * Static setters write straight to the public field with no check, so null or any number is
     * stored as given. Returning the value lets a caller assign and use it in one expression;
     * Builder ignores the returned value.
     */
    public static int setPosition(ShareInfo2 info, int value) {
        info.position = value;
        return value;
    }

    public static String setTitle(ShareInfo2 info, String value) {
        info.title = value;
        return value;
    }

    public static int setCount(ShareInfo2 info, int value) {
        info.count = value;
        return value;
    }

    public static String setChannelName(ShareInfo2 info, String value) {
        info.channelName = value;
        return value;
    }

    public static String setChannelDesc(ShareInfo2 info, String value) {
        info.channelDesc = value;
        return value;
    }

    public static String setShareUrl(ShareInfo2 info, String value) {
        info.shareUrl = value;
        return value;
    }

    public static String setExtra(ShareInfo2 info, String value) {
        info.extra = value;
        return value;
    }

    public static String setExtraText(ShareInfo2 info, String value) {
        info.extraText = value;
        return value;
    }

    public static String setExtraUrl(ShareInfo2 info, String value) {
        info.extraUrl = value;
        return value;
    }

    public static String setExtraLabel(ShareInfo2 info, String value) {
        info.extraLabel = value;
        return value;
    }

    public static String setSummary(ShareInfo2 info, String value) {
        info.summary = value;
        return value;
    }

    public static long setTimestamp(ShareInfo2 info, long value) {
        info.timestamp = value;
        return value;
    }

    public static String setSubtitle(ShareInfo2 info, String value) {
        info.subtitle = value;
        return value;
    }

    public static String setImageUrl(ShareInfo2 info, String value) {
        info.imageUrl = value;
        return value;
    }

    public static String setThumbnail(ShareInfo2 info, String value) {
        info.thumbnail = value;
        return value;
    }

    public static String setDescription(ShareInfo2 info, String value) {
        info.description = value;
        return value;
    }

    public static String setLink(ShareInfo2 info, String value) {
        info.link = value;
        return value;
    }

    public static String setShareText(ShareInfo2 info, String value) {
        info.shareText = value;
        return value;
    }

    /**
     * Plain getters return the field as stored, which is null or 0 when it was never set.
     */
    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getExtraUrl() {
        return this.extraUrl;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLink() {
        return this.link;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getPosition() {
        return this.position;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getChannelDesc() {
        return this.channelDesc;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getCount() {
        return this.count;
    }

    /** WeChat open-platform app id (the callers spell it three ways). */
    public String getWeChatAppId() {
        return this.weChatAppId;
    }

    public String getWeixinAppId() {
        return this.weChatAppId;
    }

    public String getWeiXinAppId() {
        return this.weChatAppId;
    }

    public String getQQAppId() {
        return this.qqAppId;
    }

    public String getDingDingAppId() {
        return this.dingDingAppId;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public String getShareText() {
        return this.shareText;
    }

    /** Drawable shown when a share has no picture of its own. */
    public int getDefaultImageRes() {
        return this.defaultImageRes;
    }

    public int getLogoResId() {
        return this.logoResId;
    }

    /** The link shared when the app itself is recommended: the share URL, else the download page. */
    public String getUrl() {
        // Only null falls back: with shareUrl null this returns the download page, but an empty
        // string is returned unchanged.
        return this.shareUrl != null ? this.shareUrl : getAppDownloadUrl();
    }

    /**
     * Ignores shareUrl, unlike getUrl, and always gives the download page.
     */
    public String getDefaultShareUrl() {
        return getAppDownloadUrl();
    }

    /** Base of the share pages (a page id follows it). */
    public String getShareBaseUrl() {
        return "http://www.newsfeed.example/s/";
    }

    /**
     * Both prefixes are built on getShareBaseUrl, giving the base followed by channel/ or group/.
     */
    public String getChannelShareUrlPrefix() {
        return getShareBaseUrl() + "channel/";
    }

    public String getGroupShareUrlPrefix() {
        return getShareBaseUrl() + "group/";
    }

    /** Image URL that stands for "no image"; shares replace it by the fallback image. */
    public String getDefaultImage() {
        return getLogoUrl();
    }

    public String getDefaultImageUrl() {
        return getLogoUrl();
    }

    public String getFallbackImage() {
        return getShareImageUrl();
    }

    /** Prefix that turns an image id of the news server into a URL. */
    public String getImagePrefix() {
        return "http://i3.images.example/image/";
    }

    /**
     * Each Builder owns one ShareInfo2 created along with it. Every setter delegates to the
     * matching static setter and returns this for chaining, and setting a field twice keeps the
     * last value.
     */
    public static final class Builder {

        public final ShareInfo2 config = new ShareInfo2();

        public Builder setCount(int value) {
            ShareInfo2.setCount(this.config, value);
            return this;
        }

        public Builder setPosition(int value) {
            ShareInfo2.setPosition(this.config, value);
            return this;
        }

        public Builder setTitle(String value) {
            ShareInfo2.setTitle(this.config, value);
            return this;
        }

        public Builder setLink(String value) {
            ShareInfo2.setLink(this.config, value);
            return this;
        }

        public Builder setSubtitle(String value) {
            ShareInfo2.setSubtitle(this.config, value);
            return this;
        }

        public Builder setImageUrl(String value) {
            ShareInfo2.setImageUrl(this.config, value);
            return this;
        }

        public Builder setChannelName(String value) {
            ShareInfo2.setChannelName(this.config, value);
            return this;
        }

        public Builder setChannelDesc(String value) {
            ShareInfo2.setChannelDesc(this.config, value);
            return this;
        }

        public Builder setShareUrl(String value) {
            ShareInfo2.setShareUrl(this.config, value);
            return this;
        }

        public Builder setExtra(String value) {
            ShareInfo2.setExtra(this.config, value);
            return this;
        }

        public Builder setExtraText(String value) {
            ShareInfo2.setExtraText(this.config, value);
            return this;
        }

        public Builder setExtraUrl(String value) {
            ShareInfo2.setExtraUrl(this.config, value);
            return this;
        }

        public Builder setExtraLabel(String value) {
            ShareInfo2.setExtraLabel(this.config, value);
            return this;
        }

        public Builder setThumbnail(String value) {
            ShareInfo2.setThumbnail(this.config, value);
            return this;
        }

        public Builder setDescription(String value) {
            ShareInfo2.setDescription(this.config, value);
            return this;
        }

        public Builder setShareText(String value) {
            ShareInfo2.setShareText(this.config, value);
            return this;
        }

        public Builder setSummary(String summary) {
            ShareInfo2.setSummary(this.config, summary);
            return this;
        }

        public Builder setTimestamp(long value) {
            ShareInfo2.setTimestamp(this.config, value);
            return this;
        }

        /**
         * Returns the live config, not a copy: two build() calls give the same object, and setter
         * calls made afterwards still change an instance already handed out.
         */
        public ShareInfo2 build() {
            return this.config;
        }
    }

}
