package unnamed;

import java.util.regex.Pattern;

/**
 * A tool class to check if a url is a CDN url.
 */

public class CdnUrlChecker {

    public static final Pattern IMAGE_URL_PATTERN = Pattern.compile("http://si[0-9]\\.cdn\\.example/.*");

    public static boolean isCdnUrl(String url) {
        if (url == null) {
            return false;
        }
        // If default cdn url is not our cdn domain name, check startWith.
        if (!IMAGE_URL_PATTERN.matcher(AppHelper.getManager().getCdnUrl()).matches()) {
            return url.startsWith(AppHelper.getManager().getCdnUrl());
        } else {
            return IMAGE_URL_PATTERN.matcher(url).matches();
        }
    }
}
