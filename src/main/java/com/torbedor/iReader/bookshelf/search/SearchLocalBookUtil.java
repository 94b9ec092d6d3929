/*
 * Formats read progress as a percentage string and builds lowercase pinyin strings from names for
 * shelf search.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchLocalBookUtil {

    public static DecimalFormat pointTwoFormat = new DecimalFormat("0.00");
    public static DecimalFormat integerFormat = new DecimalFormat("0");

    /**
     * A fraction is scaled by 100 and printed with two decimals, so 0.1234f gives "12.34". A null
     * argument fails on unboxing, is logged and also yields "0.00".
     */
    public static String formatPercent(Float percent) {
        try {
            if (percent == 0f) {
                return "0.00";
            } else {
                return pointTwoFormat.format(100f * percent);
            }
        } catch (Exception e) {
            LOG.e(e);
            return "0.00";
        }
    }



    /**
     * Returns "" for an empty input, or when split gives null or no tokens. Otherwise the tokens
     * of the quote-stripped name are joined in order and the whole string is lower-cased.
     */
    public static String getPinYin(String path) {
        if(TextUtils.isEmpty(path))            return "";
        String fileName = PATH.getBookNameNoQuotation(path);
        ArrayList<UpdateAppInfoRunnable.PinYinToken> list = UpdateAppInfoRunnable.getInstance().split(fileName);
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (UpdateAppInfoRunnable.PinYinToken token : list) {
                // type 2 tokens contribute their pinyin, all others their original text
                if (2 == token.type) {
                    sb.append(token.pinyin);
                } else {
                    sb.append(token.text);
                }
            }
        }
        return sb.toString().toLowerCase();
    }
}
