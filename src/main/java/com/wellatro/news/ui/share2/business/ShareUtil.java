package com.wellatro.news.ui.share2.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.ui.share2.data.ShareInfo;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ChannelItemInfo;
import unnamed.ImageUrlBuilder;
import unnamed.ShareInfo2;
import unnamed.ShareAppHelper;
import unnamed.ShareManager;

/**
 * Helpers of the share adapters: the links that are shared (article, channel), with the share
 * channel and the item's ids added for the statistics; the share text; and the pictures (image URL
 * on the image CDN, thumbnails small enough for WeChat and QQ, pictures saved to a file for the
 * platforms that take a path).
 */
public class ShareUtil {

    public static final String ARTICLE_URL_PREFIX = "https://www.newsportal.example/article/";
    /**
     * WeChat refuses thumbnails over 32 KB; 150 px squares stay below it.
     */
    public static final int THUMBNAIL_SIZE = 150;
    /**
     * Size code of the CDN thumbnail (200x200, see ImageUrlBuilder).
     */
    public static final int THUMBNAIL_SIZE_CODE = 8;
    public static final String SHARE_CACHE_DIR = "share";

    /**
     * How a shared link was made, sent as share_type.
     */
    public enum SHARE_TYPE {
        NORMAL("normal"),
        SELECT_TEXT("select_text"),
        LONG_SHOT("long_shot");

        public final String value;

        SHARE_TYPE(String value) {
            this.value = value;
        }
    }

    public static Context context() {
        return HipuApplication.getInstance().getApplication();
    }

    /**
     * Hands the share library the app's context (its handlers read strings and build the
     * platforms' APIs from it) and registers the app with the WeChat SDK, so that WeChat accepts
     * its share requests.
     */
    public static void initShareSdk() {
        ShareAppHelper.setAppContext(context());
        String appId = ShareManager.getInstance().getConfig().getWeChatAppId();
        if (!TextUtils.isEmpty(appId)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context(), appId, true);
            api.registerApp(appId);
        }
    }

    // ---- links ---------------------------------------------------------------------------

    public static String buildDocUrl(String docId) {
        return ARTICLE_URL_PREFIX + docId;
    }

    public static String getArticleUrlWithSn(String docId, int titleSn) {
        return ARTICLE_URL_PREFIX + docId + "?title_sn=" + titleSn;
    }

    /**
     * A card of the hot-ranking list shares the page of its document.
     */
    public static String getHotRankingUrl(String docId) {
        return buildDocUrl(docId);
    }

    /**
     * The web page of a channel, found by its name.
     */
    public static String buildEncodedUrl(String channelName) {
        return new ShareInfo2().getChannelUrl() + encode(channelName);
    }

    public static String buildChannelUrlByName(String channelName) {
        return new ShareInfo2().getChannelWebUrl() + encode(channelName);
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The code of a share channel as the server counts it ("s" of a shared link).
     */
    public static String getMediaCode(YdSocialMedia media) {
        return media == null ? "" : String.valueOf(media.ordinal());
    }

    /**
     * url with the share channel (s), the item's id, impression and channel ids, and the share
     * source, so that visits from the link can be counted.
     */
    public static String buildShareUrl(String url, YdSocialMedia media, ChannelItemInfo info) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("s", getMediaCode(media));
        builder.appendQueryParameter("share_from", "app");
        if (info != null) {
            appendIfPresent(builder, "docid", info.getId());
            appendIfPresent(builder, "impid", info.getImpId());
            appendIfPresent(builder, "channel_id", info.getChannelId());
        }
        return builder.build().toString();
    }

    public static String buildShareUrl(String url, YdSocialMedia media) {
        return buildShareUrl(url, media, (ChannelItemInfo) null);
    }

    /** As above; an ad page (isAd: no card behind it) is shared by its url and channel code alone. */
    public static String buildShareUrl(String url, YdSocialMedia media, boolean isAd, ChannelItemInfo info) {
        return buildShareUrl(url, media, isAd ? null : info);
    }

    /**
     * As above; the share panel's display style, when the share info has one, is added as
     * share_style.
     */
    public static String buildShareUrl(String url, YdSocialMedia media, ChannelItemInfo info, ShareInfo shareInfo) {
        String shareUrl = buildShareUrl(url, media, info);
        if (shareInfo == null || TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareInfo.shareDisplayStyle)) {
            return shareUrl;
        }
        return Uri.parse(shareUrl).buildUpon().appendQueryParameter("share_style", shareInfo.shareDisplayStyle)
                .build().toString();
    }

    public static String buildShareUrlWithExtra(String url, YdSocialMedia media, ChannelItemInfo info, ShareInfo shareInfo) {
        return buildShareUrl(url, media, info, shareInfo);
    }

    public static void appendIfPresent(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    public static String appendShareType(String url, SHARE_TYPE type) {
        if (TextUtils.isEmpty(url) || type == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("share_type", type.value).build().toString();
    }

    /**
     * The text of a mail or message: title, content, "source date" and the link, each on its own
     * line; empty parts are left out.
     */
    public static CharSequence buildShareText(String content, String title, String date, String source, String url) {
        StringBuilder sb = new StringBuilder();
        appendLine(sb, title);
        appendLine(sb, content);
        String origin = ((source == null ? "" : source) + " " + (date == null ? "" : date)).trim();
        appendLine(sb, origin);
        appendLine(sb, url);
        return sb.toString();
    }

    public static CharSequence buildShareContent(String content, String title, String date, String source, String url) {
        return buildShareText(content, title, date, source, url);
    }

    public static void appendLine(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }

    // ---- pictures ------------------------------------------------------------------------

    /**
     * The full URL of an image that may be given as a path on the image CDN.
     */
    public static String resolveShareUrl(String image) {
        return TextUtils.isEmpty(image) ? image : ImageUrlBuilder.toImageUrl(image);
    }

    public static String resolveImageUrl(String image) {
        return resolveShareUrl(image);
    }

    /**
     * Ad pictures are full URLs used as they are; others are resolved on the image CDN.
     */
    public static String getImageUrl(String image, boolean isAd) {
        return isAd ? image : resolveShareUrl(image);
    }

    /**
     * A 200x200 JPEG of the image from the CDN, for the platforms that show a small picture.
     */
    public static String getThumbnailUrl(String image) {
        if (TextUtils.isEmpty(image)) {
            return image;
        }
        try {
            String url = ImageUrlBuilder.buildImageUrl(image, ImageFormat.JPEG, THUMBNAIL_SIZE_CODE, false, null);
            return TextUtils.isEmpty(url) ? image : url;
        } catch (UnsupportedEncodingException e) {
            return image;
        }
    }

    /**
     * Downloads the thumbnail of image (blocking: call off the main thread) and shrinks it for
     * WeChat; the app's share picture when there is no image or the download fails.
     */
    public static Bitmap loadThumbnailBitmap(String image, boolean isAd) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(image)) {
            String url = isAd ? image : getThumbnailUrl(image);
            try {
                bitmap = Glide.with(context()).asBitmap().load(url).submit(THUMBNAIL_SIZE, THUMBNAIL_SIZE).get();
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context().getResources(),
                    ShareManager.getInstance().getConfig().getDefaultImageRes());
        }
        return createThumbnail(bitmap);
    }

    public static Bitmap loadThumbnail(String image, boolean isAd) {
        return loadThumbnailBitmap(image, isAd);
    }

    public static Bitmap loadShareThumb(String image, boolean isAd) {
        return loadThumbnailBitmap(image, isAd);
    }

    /**
     * The bitmap scaled down to fit THUMBNAIL_SIZE, keeping its shape; null for null.
     */
    public static Bitmap createThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= THUMBNAIL_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMBNAIL_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    public static Bitmap prepareThumbnail(Bitmap bitmap) {
        return createThumbnail(bitmap);
    }

    /**
     * Decodes a picture file, sampled down so that neither side is much over 1080 px.
     */
    public static Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1080) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a JPEG into the app's share cache and returns its path; null when it
     * cannot be written.
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context().getCacheDir(), SHARE_CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is complete once compress returned
                }
            }
        }
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToCache(bitmap);
    }

    /**
     * The local file of the downloaded image (blocking: call off the main thread); null when it
     * cannot be had.
     */
    public static String getCachedImagePath(String image, boolean isAd) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        try {
            File file = Glide.with(context()).downloadOnly().load(getImageUrl(image, isAd)).submit().get();
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
