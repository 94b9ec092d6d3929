/*
 * Turns image paths into request URLs for the image CDN. buildImageUrl packs its arguments into an
 * ImageRequest2, and buildFromRequest either returns a direct URL via toImageUrl or appends a
 * format, a size chosen from a numeric size code, the network type and an optional ctype to the
 * CDN prefix. buildSizedUrl uses an explicit width and height, and buildResizedUrl wraps an
 * already CDN-hosted URL in a resize request. isNonStandardImageUrl tests whether a URL fails to
 * match the expected numbered image host.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.helper.ImageFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class ImageUrlBuilder {

    /**
     * Compiled on first use in isNonStandardImageUrl and reused after that.
     */
    public static Pattern siHostPattern;

    /**
     * @param url    根据tag对url进行处理
     * @param format 图片类型
     * @param tag    {@link ImageRequest2}
     * @return 请求Url
     * @throws UnsupportedEncodingException
     */
    public static String buildImageUrl(String url, ImageFormat format, int tag, boolean isCached,
                                       String customImageSize) throws UnsupportedEncodingException {
        // The size code goes into the request's width slot and customImageSize into its extra
        // slot; buildFromRequest reads them back through the same getters.
        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(url);
        builder.setFormat(format);
        builder.setWidth(tag);
        builder.setCached(isCached);
        builder.setExtra(customImageSize);
        ImageRequest2 request = builder.build();
        return buildFromRequest(request);
    }

    public static String buildFromRequest(ImageRequest2 request) {
        String url = request.getUrl();
        ImageFormat format = request.getFormat();
        int tag = request.getWidth();
        String ctype = request.getTag();
        boolean buildCache = request.isCached();
        String customImageSize = request.getExtra();

        // Size code 5 means a caller-supplied size, so without customImageSize no URL can be built
        // and an empty string is returned, the same as for an empty url.
        if (TextUtils.isEmpty(url) || (tag == 5 && TextUtils.isEmpty(customImageSize))) {
            return "";
        }

        // Cached requests and absolute http URLs skip sizing entirely; toImageUrl returns the
        // latter unchanged and prefixes relative paths.
        if (buildCache || url.startsWith("http")) {
            return toImageUrl(url);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("http://i3.imgcdn.example/image/");
        if (url.startsWith("http")) {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils3.logException(e);
            }
        }
        sb.append(url);
        // Parameters are joined with '&' if the path already carries a query, and start a query
        // with '?' otherwise.
        if (url.lastIndexOf('?') != -1) {
            sb.append('&');
        } else {
            sb.append('?');
        }

        // GIFs get no format or size parameters, only net and ctype. For other formats, size code
        // 2 adds 290x150& after the format value, unlisted codes such as 10 add no size, and code
        // 5 appends customImageSize as given, with no '&' added before net=.
        if (format != ImageFormat.GIF) {
            sb.append(format.value);
            switch (tag) {
                case 1: {
                    sb.append("1000x500&");
                    break;
                }
                case 2: {
                    sb.append("290x150&");
                    break;
                }
                case 3: {
                    sb.append("219x146&");
                    break;
                }
                case 4: {
                    sb.append("136x136&");
                    break;
                }
                case 5: {
                    sb.append(customImageSize);
                    break;
                }
                case 6: { //大尺寸，不扩展
                    sb.append("580x000&");
                    break;
                }
                case 7: { //超大尺寸，不扩展
                    sb.append("960x000&");
                    break;
                }
                case 8: {
                    sb.append("200x200&");
                    break;
                }

                case 9: {
                    sb.append("360x300&");
                    break;
                }

                case 11: {
                    sb.append("420x630&");
                    break;
                }
            }
        }
        // Any connection type other than TYPE_WIFI is reported as 2g.
        sb.append("net=");
        if (ConnectivityUtil.getConnectionType() == ConnectivityManager.TYPE_WIFI) {
            sb.append("wifi");
        } else {
            sb.append("2g");
        }

        if (!TextUtils.isEmpty(ctype)) {
            sb.append("&ctype=");
            sb.append(ctype);
        }

        return sb.toString();
    }

    /**
     * convert url to image url
     *
     * @param url src url
     */
    public static String toImageUrl(String url) {
        // A relative path is reported to the app's image-url listener, when one is registered,
        // before it is prefixed.
        if (url.startsWith("http")) {
            return url;
        } else {
            if (AppHelper.getManager().getImageUrlListener() != null) {
                AppHelper.getManager().getImageUrlListener().onImageUrl(url);
            }

            return "http://i3.imgcdn.example/image/" + url;
        }
    }

    /**
     * Empty input counts as non-standard. Otherwise the whole URL must match the pattern, http or
     * https and a host starting with si and one digit, to count as standard.
     */
    public static boolean isNonStandardImageUrl(CharSequence url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        } else {
            if (siHostPattern == null) {
                siHostPattern = Pattern.compile("http(s)?://si[0-9]\\.imgcdn\\.example/.*");
            }
            return !siHostPattern.matcher(url).matches();
        }
    }

    /**
     * Returns null for an empty url or if encoding fails. An absolute url is URL-encoded into the
     * path, and the query always starts with '?', then the JPEG format value and the size: width
     * 300 and height 200 give 300x200&, followed by the net parameter.
     */
    public static String buildSizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("http://i3.imgcdn.example/image/");
        if (url.startsWith("http")) {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils3.logException(e);
                return null;
            }
        }
        sb.append(url);
        sb.append('?');
        sb.append(ImageFormat.JPEG.value);
        sb.append(String.format("%dx%d&", width, height));
        sb.append("&net=");
        if (ConnectivityUtil.getConnectionType() == ConnectivityManager.TYPE_WIFI) {
            sb.append("wifi");
        } else {
            sb.append("2g");
        }
        return sb.toString();
    }

    /**
     * Returns url unchanged when it is null or empty, when no resize is asked for, when
     * CdnUrlChecker rejects it, or when encoding fails. Otherwise the whole original url is
     * encoded as a url= parameter after the format and size.
     */
    public static String buildResizedUrl(String url, boolean needResz, ImageFormat format, int width, String... customImageSize) {
        if (url == null || TextUtils.isEmpty(url)) {
            return url;
        }

        if (!needResz) {
            return url;
        }

        //判断图片的url是否需要cdn优化
        boolean needCdnOpt;
        needCdnOpt = CdnUrlChecker.isCdnUrl(url);

        if (!needCdnOpt) {
            return url;
        }

        StringBuilder sb = new StringBuilder();

        // Without an explicit format, WebP is used from API 17 (JELLY_BEAN_MR1) on and JPEG below
        // it.
        ImageFormat defaultWebpFormat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? ImageFormat.WEBP : ImageFormat.JPEG;

        sb.append("http://i3.imgcdn.example/image/");
        sb.append(format == null ? defaultWebpFormat.value : format.value);
        // Unlike buildFromRequest, an unlisted size code falls back to 219x146& here, code 11 is
        // not listed, and code 5 adds nothing unless a non-empty custom size is given.
        switch (width) {
            case 1: {
                sb.append("1000x500&");
                break;
            }
            case 2: {
                sb.append("290x150&");
                break;
            }
            case 3: {
                sb.append("219x146&");
                break;
            }
            case 4: {
                sb.append("136x136&");
                break;
            }
            case 5: {
                if (customImageSize != null && customImageSize.length > 0 && !TextUtils.isEmpty(customImageSize[0])) {
                    sb.append(customImageSize[0]);
                }
                break;
            }
            case 6: {
                sb.append("580x000&");
                break;
            }
            case 7: {
                sb.append("960x000&");
                break;
            }
            case 8: {
                sb.append("200x200&");
                break;
            }
            case 9: {
                sb.append("360x300&");
                break;
            }
            default: {
                sb.append("219x146&");
                break;
            }
        }
        sb.append("url=");

        try {
            sb.append(URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtils3.logException(e);
            return url;
        }
        return sb.toString();
    }
}
