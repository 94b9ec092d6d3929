package com.torbedor.iReader.bookshelf.search;

import com.torbedor.iReader.JNI.core;

import java.util.ArrayList;

/**
 * Splits a text into pinyin tokens for the shelf search: each Chinese character becomes a
 * {@link PinYinToken#PINYIN} token with its pinyin, each run of other characters one
 * {@link PinYinToken#LATIN} token (ASCII) or {@link PinYinToken#UNKNOWN} token with its text.
 */
public final class UpdateAppInfoRunnable {

    /** One piece of a split text. */
    public static class PinYinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The original characters. */
        public String text;
        /** The pinyin of a PINYIN token (lower case). */
        public String pinyin;

        PinYinToken(int type, String text, String pinyin) {
            this.type = type;
            this.text = text;
            this.pinyin = pinyin;
        }
    }

    private static final UpdateAppInfoRunnable INSTANCE = new UpdateAppInfoRunnable();

    private UpdateAppInfoRunnable() {
    }

    public static UpdateAppInfoRunnable getInstance() {
        return INSTANCE;
    }

    /** The tokens of the text, in order (empty for null or ""). */
    public ArrayList<PinYinToken> split(String input) {
        ArrayList<PinYinToken> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = PinYinToken.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                flush(tokens, run, runType);
                String s = String.valueOf(c);
                tokens.add(new PinYinToken(PinYinToken.PINYIN, s, core.getPinYinStr(s)));
                continue;
            }
            int type = c < 128 ? PinYinToken.LATIN : PinYinToken.UNKNOWN;
            if (type != runType) {
                flush(tokens, run, runType);
                runType = type;
            }
            run.append(c);
        }
        flush(tokens, run, runType);
        return tokens;
    }

    private static void flush(ArrayList<PinYinToken> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            tokens.add(new PinYinToken(type, run.toString(), null));
            run.setLength(0);
        }
    }
}
