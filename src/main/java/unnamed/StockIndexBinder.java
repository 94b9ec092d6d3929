/*
 * Static helpers that map market and category codes to icons and numbers, and fill stock index
 * rows with sign-prefixed text, up or down colors and arrows. Codes are matched case-insensitively
 * through toUpperCase, and unknown or null codes give null or -1. The two bind methods differ in
 * styling: bindIndexItem colors the row background, bindIndexItemColors colors the text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.StockIndexItem;

public class StockIndexBinder {
    /**
     * Maps HK, SH, SZ and US to their stock icons; anything else, including null, returns null.
     */
    public static Drawable getMarketIcon(String market) {
        if (market == null) {
            return null;
        }
        String upperCase = market.toUpperCase();
        char c = 65535;
        // The hash check narrows to one candidate string and equals confirms it; c keeps its
        // initial value when nothing matches, which falls through to the null result.
        int hashCode = upperCase.hashCode();
        if (hashCode != 2307) {
            if (hashCode != 2645) {
                if (hashCode != 2663) {
                    if (hashCode == 2718 && upperCase.equals("US")) {
                        c = 3;
                    }
                } else if (upperCase.equals("SZ")) {
                    c = 2;
                }
            } else if (upperCase.equals("SH")) {
                c = 1;
            }
        } else if (upperCase.equals("HK")) {
            c = 0;
        }
        if (c == 0) {
            return ResourceUtil.getDrawable(R.drawable.stock_hk);
        }
        if (c == 1) {
            return ResourceUtil.getDrawable(R.drawable.stock_sh);
        }
        if (c == 2) {
            return ResourceUtil.getDrawable(R.drawable.stock_sz);
        }
        if (c != 3) {
            return null;
        }
        return ResourceUtil.getDrawable(R.drawable.stock_us);
    }

    /**
     * Same matching as getMarketIcon, but HK gives 3, SH 1, SZ 2 and US 4; e.g. "us" becomes "US"
     * and returns 4. Unknown or null gives -1.
     */
    public static int getMarketIndex(String market) {
        if (market == null) {
            return -1;
        }
        String upperCase = market.toUpperCase();
        char c = 65535;
        int hashCode = upperCase.hashCode();
        if (hashCode != 2307) {
            if (hashCode != 2645) {
                if (hashCode != 2663) {
                    if (hashCode == 2718 && upperCase.equals("US")) {
                        c = 3;
                    }
                } else if (upperCase.equals("SZ")) {
                    c = 2;
                }
            } else if (upperCase.equals("SH")) {
                c = 1;
            }
        } else if (upperCase.equals("HK")) {
            c = 0;
        }
        if (c == 0) {
            return 3;
        }
        if (c == 1) {
            return 1;
        }
        if (c == 2) {
            return 2;
        }
        if (c != 3) {
            return -1;
        }
        return 4;
    }

    /**
     * INDEX, STOCK, FUND and ZG return 1, 2, 3 and 4 times 2^28, so the code sits in the bits from
     * 28 up with the low 28 bits zero; other input gives -1.
     */
    public static int getCategoryFlag(String categoryFlag) {
        if (categoryFlag == null) {
            return -1;
        }
        String upperCase = categoryFlag.toUpperCase();
        char c = 65535;
        int hashCode = upperCase.hashCode();
        if (hashCode != 2861) {
            if (hashCode != 2169541) {
                if (hashCode != 69808306) {
                    if (hashCode == 79232758 && upperCase.equals("STOCK")) {
                        c = 1;
                    }
                } else if (upperCase.equals("INDEX")) {
                    c = 0;
                }
            } else if (upperCase.equals("FUND")) {
                c = 2;
            }
        } else if (upperCase.equals("ZG")) {
            c = 3;
        }
        if (c == 0) {
            return 268435456;
        }
        if (c == 1) {
            return 536870912;
        }
        if (c == 2) {
            return 805306368;
        }
        return c != 3 ? -1 : 1073741824;
    }

    public static void bindIndexItem(TextView name, TextView current, TextView change, TextView changeRate, LinearLayout background, StockIndexItem item) {
        if (item == null) {
            return;
        }
        name.setText(item.name);
        current.setText(item.currentValue);
        // A changedValue without a sign gets a leading plus, e.g. "1.2" shows as "+1.2"; values
        // already signed keep their text.
        if (item.changedValue == null || item.changedValue.startsWith("-") || item.changedValue.startsWith("+")) {
            change.setText(String.format("%s", new Object[]{item.changedValue}));
        } else {
            change.setText(String.format("+%s", new Object[]{item.changedValue}));
        }
        changeRate.setText(item.changeRate);
        // Null or negative rates take the down branch: "-0.5" shows as "-0.5%" on the down color
        // with the down arrow. Otherwise a plus is added if missing, so "0.8" shows as "+0.8%"
        // with up styling.
        if (item.changeRate == null || item.changeRate.startsWith("-")) {
            changeRate.setText(String.format("%s%%", new Object[]{item.changeRate}));
            background.setBackgroundColor(ResourceUtil.getColor(R.color.optional_stock_down));
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.optional_down, 0);
            return;
        }
        changeRate.setText(String.format(item.changeRate.startsWith("+") ? "%s%%" : "+%s%%", new Object[]{item.changeRate}));
        background.setBackgroundColor(ResourceUtil.getColor(R.color.optional_stock_up));
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.optional_up, 0);
    }

    /**
     * Same text rules as bindIndexItem, but colors the text views instead of the background and
     * sets no arrow.
     */
    public static void bindIndexItemColors(TextView name, TextView current, TextView change, TextView changeRate, StockIndexItem item) {
        if (item == null) {
            return;
        }
        int colorUp = ResourceUtil.getColor(R.color.optional_stock_up);
        int colorDown = ResourceUtil.getColor(R.color.optional_stock_down);
        name.setText(item.name);
        current.setText(item.currentValue);
        // Here a changedValue of "0" counts as up and shows as "+0", coloring both the current and
        // change views up.
        if (item.changedValue == null || item.changedValue.startsWith("-")) {
            change.setText(String.format("%s", new Object[]{item.changedValue}));
            change.setTextColor(colorDown);
            current.setTextColor(colorDown);
        } else {
            change.setText(String.format(item.changedValue.startsWith("+") ? "%s" : "+%s", new Object[]{item.changedValue}));
            change.setTextColor(colorUp);
            current.setTextColor(colorUp);
        }
        changeRate.setText(item.changeRate);
        if (item.changeRate == null || item.changeRate.startsWith("-")) {
            changeRate.setText(String.format("%s%%", new Object[]{item.changeRate}));
            changeRate.setTextColor(colorDown);
            name.setTextColor(colorDown);
            return;
        }
        changeRate.setText(String.format(item.changeRate.startsWith("+") ? "%s%%" : "+%s%%", new Object[]{item.changeRate}));
        changeRate.setTextColor(colorUp);
        name.setTextColor(colorUp);
    }
}
