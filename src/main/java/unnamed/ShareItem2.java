/*
 * Models entries of a bottom action sheet, each holding a title, a theme attribute for its icon
 * selector and an integer code, and builds arrays of them for different screens. Single-entry
 * factories create each entry with fixed values. Builder methods first compute an array length
 * from card, profile, tag or device conditions, then fill slots in a fixed order with a running
 * index. The length count and the fill conditions must test the same things, or the array ends
 * with null slots or an index overflow. Some builders consult ShareManager's share info, installed
 * apps and the night-mode preference.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.share2.YdSocialMedia;

public class ShareItem2 {
    /**
     * Title shown for the entry; getTitle returns it.
     */
    public final String name;
    /**
     * Theme attribute id (an R.attr value), not a drawable id, so what it resolves to depends on
     * the current theme; getIcon returns it.
     */
    public final int icon;
    /**
     * Holds the number that identifies the action and is returned by getCode.
     */
    public final int iconClickable;

    public ShareItem2(String name, int icon, int iconClickable) {
        this.name = name;
        this.icon = icon;
        this.iconClickable = iconClickable;
    }

    /**
     * Uses the same icon as createReportIssue but code 38 instead of 33.
     */
    public static ShareItem2 createReport() {
        return new ShareItem2("举报", R.attr.selector_content_bottom_share_report, 38);
    }

    public static ShareItem2 createSms() {
        return new ShareItem2("短信", R.attr.selector_content_bottom_share_sms, 19);
    }

    public static ShareItem2 createSaveBitmap() {
        return new ShareItem2("保存图片", R.attr.selector_content_bottom_save_share_bitmap, 21);
    }

    /**
     * Same title and icon as createCopyLinkItem but code 20; buildCardLikeItems uses the code-34
     * variant, while the other builders use this one.
     */
    public static ShareItem2 createCopyLink() {
        return new ShareItem2("复制链接", R.attr.selector_content_bottom_share_copy_content, 20);
    }

    public static ShareItem2 createPoster() {
        return new ShareItem2("分享海报", R.attr.selector_content_bottom_poster, 44);
    }

    public static ShareItem2 createGeneratePoster() {
        return new ShareItem2("生成海报", R.attr.selector_content_bottom_share_pic, 42);
    }

    public String getTitle() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getCode() {
        return iconClickable;
    }

    public static ShareItem2 createWechat() {
        return new ShareItem2("微信好友", R.attr.selector_content_bottom_share_wechat, 10);
    }

    public static ShareItem2 createMoments() {
        return new ShareItem2("微信朋友圈", R.attr.selector_content_bottom_share_moments, 11);
    }

    public static ShareItem2 createWeibo() {
        return new ShareItem2("新浪微博", R.attr.selector_content_bottom_share_weibo, 14);
    }

    public static ShareItem2 createMail() {
        return new ShareItem2("邮箱", R.attr.selector_content_bottom_share_mail, 18);
    }

    public static ShareItem2 createQq() {
        return new ShareItem2("手机QQ", R.attr.selector_content_bottom_share_qq, 12);
    }

    public static ShareItem2 createAuthorCard() {
        return new ShareItem2("分享名片", R.attr.selector_content_bottom_author_share_pic, 43);
    }

    public static ShareItem2 createQzone() {
        return new ShareItem2("QQ空间", R.attr.selector_content_bottom_share_qzone, 13);
    }

    /**
     * A null card counts as share enabled, so this returns false for it.
     */
    public static boolean isShareDisabled(Card item) {
        return item != null && item.disableShare();
    }

    /**
     * Shares code 36 with createNightToDay, so only the title and icon tell the two apart.
     */
    public static ShareItem2 createDayToNight() {
        return new ShareItem2("夜间模式", R.attr.selector_content_bottom_day_to_night, 36);
    }

    public static ShareItem2 createFavorite() {
        return new ShareItem2("加入收藏", R.attr.selector_content_bottom_to_favorite, 30);
    }

    public static ShareItem2 createUnfavorite() {
        return new ShareItem2("取消收藏", R.attr.selector_content_bottom_from_favorite_to_cancel, 31);
    }

    public static ShareItem2 createDislike() {
        return new ShareItem2("不感兴趣", R.attr.selector_content_bottom_share_dislike, 32);
    }

    public static ShareItem2 createFontSize() {
        return new ShareItem2("调整字号", R.attr.selector_content_bottom_share_font, 35);
    }

    public static ShareItem2 createLongScreenshot() {
        return new ShareItem2("全文截屏", R.attr.selector_content_bottom_long_screen_shot, 41);
    }

    public static ShareItem2 createNightToDay() {
        return new ShareItem2("日间模式", R.attr.selector_content_bottom_night_to_day, 36);
    }

    public static ShareItem2 createCopyLinkItem() {
        return new ShareItem2("复制链接", R.attr.selector_content_bottom_share_copy_content, 34);
    }

    public static ShareItem2 createReportIssue() {
        return new ShareItem2("举报问题", R.attr.selector_content_bottom_share_report, 33);
    }

    public static ShareItem2 createRefresh() {
        return new ShareItem2("刷新", R.attr.selector_content_bottom_share_refresh, 40);
    }

    /**
     * Four fixed entries in order: refresh (40), mail (18), SMS (19), copy link (20).
     */
    public static ShareItem2[] createShareBarItems() {
        return new ShareItem2[]{createRefresh(), createMail(), createSms(), createCopyLink()};
    }

    public static ShareItem2[] createRefreshOnly() {
        return new ShareItem2[]{createRefresh()};
    }

    /**
     * Five social entries with codes 10 through 14, in the order listed.
     */
    public static ShareItem2[] createWechatWeiboItems() {
        return new ShareItem2[]{createWechat(), createMoments(), createQq(), createQzone(), createWeibo()};
    }

    public static ShareItem2[] createWechatItems() {
        return new ShareItem2[]{createWechat(), createMoments()};
    }

    public static ShareItem2[] createDingdingItems() {
        // Both the subtitle check and an install check for the social app must pass; the result
        // decides whether the array has 6 or 5 slots.
        boolean isShowDingDing = isWellatroOrXiaomiChannel() && ShareAppHelper.isMediaAppInstalled(YdSocialMedia.DINGDING);
        ShareItem2[] items = new ShareItem2[isShowDingDing ? 6 : 5];
        items[0] = createWechat();
        items[1] = createMoments();
        items[2] = createQq();
        items[3] = createQzone();
        return items;
    }

    public static ShareItem2[] createFxtoneItems() {
        boolean isShowDingDing = isWellatroOrXiaomiChannel() && ShareAppHelper.isMediaAppInstalled(YdSocialMedia.DINGDING);
        boolean isShowFxtone = InstalledAppScanner.isPackageInstalled("cn.fxtone.activity");
        // Length is 5 plus one for each check that passes: both true gives 7, one true gives 6,
        // neither gives 5.
        ShareItem2[] items = new ShareItem2[isShowFxtone ? isShowDingDing ? 7 : 6 : isShowDingDing ? 6 : 5];
        items[0] = createWechat();
        items[1] = createMoments();
        items[2] = createQq();
        items[3] = createQzone();
        return items;
    }

    public static boolean isWellatroOrXiaomiChannel() {
        // Compares the share info's subtitle with two fixed strings; a null subtitle matches
        // neither.
        ShareInfo2 shareInfo = ShareManager.getInstance().getShareInfo();
        return TextUtils.equals(shareInfo.getSubtitle(), "wellatro") || TextUtils.equals(shareInfo.getSubtitle(), "xiaomi");
    }

    public static ShareItem2[] createSocialWithCopy() {
        boolean isShowDingDing = isWellatroOrXiaomiChannel() && ShareAppHelper.isMediaAppInstalled(YdSocialMedia.DINGDING);
        ShareItem2[] items = new ShareItem2[isShowDingDing ? 6 : 5];
        items[0] = createWechat();
        items[1] = createMoments();
        items[2] = createQq();
        items[3] = createQzone();
        // Index 4 holds the save-image entry, after the four social entries.
        items[4] = createSaveBitmap();
        return items;
    }

    //unify share channels based on the card type
    public static ShareItem2[] buildCardShareItems(Card card, boolean isNightMode) {
        // Hot-list cards and cards with feedback forbidden start at 3 slots, because they skip the
        // dislike and report-issue pair added at the end; all others start at 5.
        int itemCount = 0;
        // The card is dereferenced here, so it must not be null, even though isShareDisabled
        // accepts null.
        if (card.newsFeedBackFobidden || TextUtils.equals("hotlist", card.cType)) {
            itemCount = 3;
        } else {
            itemCount = 5;
        }
        // The live-video check runs only when sharing is enabled, so a share-disabled card never
        // gets the generate-poster slot.
        boolean isVideoLive = false;
        boolean shareDisabled = isShareDisabled(card);
        if (!shareDisabled) {
            isVideoLive = isVideoLive(card);
            if (isVideoLive) {
                ++itemCount;
            }
        }
        ShareItem2[] shareItems = new ShareItem2[itemCount];
        int index = 0;
        // Example: a live VideoLiveCard with sharing enabled and feedback allowed gives 6 entries:
        // generate poster, refresh, font size, mode toggle, dislike, report issue.
        if (isVideoLive) {
            shareItems[index++] = createGeneratePoster();
        }
        shareItems[index++] = createRefresh();
        shareItems[index++] = ShareItem2.createFontSize();
        // In night mode the entry is createDayToNight, otherwise createNightToDay; both carry code
        // 36.
        if (isNightMode) {
            shareItems[index++] = ShareItem2.createDayToNight();
        } else {
            shareItems[index++] = ShareItem2.createNightToDay();
        }
        // This condition is the negation of the 3-slot test above, so the two extra slots exist
        // exactly when it holds.
        if (!TextUtils.equals("hotlist", card.cType) && !card.newsFeedBackFobidden) {//热点话题不能显示不喜欢和举报
            shareItems[index++] = ShareItem2.createDislike();
            shareItems[index++] = ShareItem2.createReportIssue();
        }
        return shareItems;
    }

    /**
     * Slot count: 1 for the favorite toggle, plus 2 for dislike and report when feedback is
     * allowed, plus 1 for copy link when sharing is enabled, plus 1 for generate poster when the
     * card is also live video. Example: feedback forbidden, sharing enabled, not live video gives
     * 2 entries: favorite or unfavorite, then copy link with code 34.
     */
    public static ShareItem2[] buildCardLikeItems(Card card) {
        int itemCount = 0;
        if (card.newsFeedBackFobidden) {
            itemCount = 1;
        } else {
            itemCount = 3;
        }
        boolean shareEnabled = !isShareDisabled(card);
        if (shareEnabled) {
            itemCount++;
        }
        boolean isVideoLive = false;
        if (shareEnabled && isVideoLive(card)) {
            ++itemCount;
            isVideoLive = true;
        }
        ShareItem2[] shareItems = new ShareItem2[itemCount];
        int index = 0;
        if (isVideoLive) {
            shareItems[index++] = createGeneratePoster();
        }
        // card.isLike picks unfavorite (31) over favorite (30).
        if (card.isLike) {
            shareItems[index++] = ShareItem2.createUnfavorite();
        } else {
            shareItems[index++] = ShareItem2.createFavorite();
        }
        if (!card.newsFeedBackFobidden) {
            shareItems[index++] = ShareItem2.createDislike();
            shareItems[index++] = ShareItem2.createReportIssue();
        }
        if (shareEnabled) {
            shareItems[index++] = ShareItem2.createCopyLinkItem();
        }
        return shareItems;
    }

    /**
     * Four fixed entries, plus one for swipe support and one for non-puppet users. Example: a
     * non-puppet profile with swipe gives 6: author card, long screenshot, mail, SMS, copy link,
     * report.
     */
    public static ShareItem2[] buildProfileItems(ProfileUserItem profileUserItem, boolean supportSwipe) {
        int maxCount = 4;
        if (supportSwipe) {
            maxCount++;
        }
        // isPuppet accepts null and returns false, so a null profile still gets the author-card
        // slot.
        boolean isPuppet = isPuppet(profileUserItem);
        if (!isPuppet) {
            maxCount++;
        }
        ShareItem2[] shareItems = new ShareItem2[maxCount];
        int index = 0;
        if (!isPuppet) {
            shareItems[index++] = createAuthorCard();
        }
        if (supportSwipe) {
            shareItems[index++] = createLongScreenshot();
        }
        shareItems[index++] = ShareItem2.createMail();
        shareItems[index++] = ShareItem2.createSms();
        shareItems[index++] = ShareItem2.createCopyLink();
        shareItems[index++] = ShareItem2.createReport();
        return shareItems;
    }

    /**
     * Each "poster" tag adds one poster entry at the front, and other tags are ignored. Example:
     * {"poster", "x", "poster"} gives 6: two posters, then refresh, mail, SMS, copy link. Null or
     * empty tags give the 4 fixed entries.
     */
    public static ShareItem2[] buildItemsFromTags(String[] tags) {
        int posterCount = 0;
        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.equals(tag, "poster")) {
                    posterCount++;
                }
            }
        }
        ShareItem2[] shareItems = new ShareItem2[4 + posterCount];
        int index = 0;
        if (tags != null && tags.length != 0) {
            for (String tag : tags) {
                // Tests the same equality as the counting loop, so exactly the extra slots are
                // filled before the fixed four.
                if (TextUtils.equals(tag, "poster")) {
                    shareItems[index++] = createPoster();
                }
            }
        }
        shareItems[index++] = ShareItem2.createRefresh();
        shareItems[index++] = ShareItem2.createMail();
        shareItems[index++] = ShareItem2.createSms();
        shareItems[index++] = ShareItem2.createCopyLink();
        return shareItems;
    }

    /**
     * 构建Poster的分享渠道列表
     */
    public static ShareItem2[] buildPosterItems(Card card, boolean supportSweep) {
        // Base of 3 for mail, SMS and copy link, plus one each for sweep support, live video and
        // an Olympic tally card. Example: an Olympic tally card with sweep gives 5: poster, long
        // screenshot, mail, SMS, copy link.
        int maxCount = 3;
        if (supportSweep) maxCount++;
        // The instanceof tests in isVideoLive and isOlympicTally fail for null, so a null card
        // gets only the fixed entries.
        boolean shareVideoLive = isVideoLive(card);
        if (shareVideoLive) {
            ++maxCount;
        }
        boolean shareOlympic = isOlympicTally(card);
        if (shareOlympic) {
            ++maxCount;
        }
        ShareItem2[] shareItems = new ShareItem2[maxCount];
        int index = 0;
        if (shareOlympic) {
            shareItems[index++] = ShareItem2.createPoster();
        }
        if (shareVideoLive) {
            shareItems[index++] = createGeneratePoster();
        }
        if (supportSweep) {
            shareItems[index++] = createLongScreenshot();
        }
        shareItems[index++] = ShareItem2.createMail();
        shareItems[index++] = ShareItem2.createSms();
        shareItems[index++] = ShareItem2.createCopyLink();
        return shareItems;
    }

    /**
     * True only when the profile and its wemedia info are non-null and mPuppet equals 1; any other
     * value counts as not a puppet.
     */
    public static boolean isPuppet(ProfileUserItem profileUserItem) {
        boolean puppet = false;
        if (profileUserItem != null) {
            WemediaUserInfo wemediaUserInfo = profileUserItem.wemediaUserInfo;
            if (wemediaUserInfo != null && wemediaUserInfo.mPuppet == 1) {
                puppet = true;
            }
        }
        return puppet;
    }

    public static boolean isVideoLive(Card card) {
        // Requires a VideoLiveCard whose videoType is not "micro" and whose mDisplayMode is not 3;
        // a null card fails the instanceof test.
        return card instanceof VideoLiveCard && !TextUtils.equals("micro", card.videoType) && ((VideoLiveCard) card).mDisplayMode != 3;
    }

    public static boolean isOlympicTally(Card card) {
        // Needs both the OlympicTallyCard type and cType "olympic_medal".
        return card instanceof OlympicTallyCard && TextUtils.equals(card.cType, "olympic_medal");
    }

    /**
     * Reads the stored night-mode flag: when it is off the single entry is createDayToNight, when
     * on createNightToDay.
     */
    public static ShareItem2[] createNightModeItems() {
        ShareItem2[] shareItems = new ShareItem2[1];
        if (!NightModePrefs.getInstance().isNightMode()) {
            shareItems[0] = ShareItem2.createDayToNight();
        } else {
            shareItems[0] = ShareItem2.createNightToDay();
        }
        return shareItems;
    }

    /**
     * Takes the flag from the caller instead of preferences: true yields createDayToNight, false
     * yields createNightToDay.
     */
    public static ShareItem2[] buildNightModeToggle(boolean isNightMode) {
        ShareItem2[] shareItems = new ShareItem2[1];
        if (isNightMode) {
            shareItems[0] = ShareItem2.createDayToNight();
        } else {
            shareItems[0] = ShareItem2.createNightToDay();
        }
        return shareItems;
    }
}
