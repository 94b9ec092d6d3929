/*
 * Fills click-tracking macros in third-party ad URLs with values recorded for the click.
 * resolveUrl passes the URL and the ad's click data to replaceMacros. replaceMacros first screens
 * the URL with containsMacro, then rewrites each match of ImageRotationUtil.DUNDER_PATTERN that
 * equals one of the four known macro names.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import java.util.regex.Matcher;

/**
 * 点击宏替换
 */
public class ClickMacroReplacer extends AdLogger {

    public ClickMacroReplacer(AdvertisementCard card) {
        super(card);
    }

    @Override
    public String resolveUrl(String url, ThirdAdData thirdAdData) {
        // An empty URL or missing third-party data returns the URL unchanged.
        if (TextUtils.isEmpty(url) || thirdAdData == null) {
            return url;
        }
        return replaceMacros(url, thirdAdData.getClickData());
    }

    public final boolean containsMacro(@NonNull String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        return string.contains("__EVENT_TIME_START__")
                || string.contains("__EVENT_TIME_END__")
                || string.contains("__OFFSET_X__")
                || string.contains("__OFFSET_Y__");
    }

    public final String replaceMacros(@NonNull String url, ThirdAdData.ClickData clickData) {
        // Returns early unless at least one of the four macros is present, so URLs without them
        // never reach the regex pass; a null clickData also leaves the URL untouched.
        if (TextUtils.isEmpty(url) || !containsMacro(url) || clickData == null) {
            return url;
        }

        StringBuffer sb = new StringBuffer();
        Matcher matcher = ImageRotationUtil.DUNDER_PATTERN.matcher(url);
        // Any other match gets no appendReplacement call, so the next append copies its text
        // verbatim. For example, with a start time of 1500, x?t=__EVENT_TIME_START__&u=__OTHER__
        // becomes x?t=1500&u=__OTHER__.
        while (matcher.find()) {
            String macro = matcher.group();
            if ("__EVENT_TIME_START__".equals(macro)) {
                matcher.appendReplacement(sb, String.valueOf(clickData.getStartTime()));

            } else if ("__EVENT_TIME_END__".equals(macro)) {
                matcher.appendReplacement(sb, String.valueOf(clickData.getEndTime()));

            } else if ("__OFFSET_X__".equals(macro)) {
                matcher.appendReplacement(sb, String.valueOf(clickData.getOffsetX()));

            } else if ("__OFFSET_Y__".equals(macro)) {
                matcher.appendReplacement(sb, String.valueOf(clickData.getOffsetY()));
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

}
