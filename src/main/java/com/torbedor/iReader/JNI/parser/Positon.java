package com.torbedor.iReader.JNI.parser;

/**
 * A reading position of the stand-in engine: chapter index and character offset in the chapter,
 * written as "chapter:offset".
 */
public class Positon {

    public int chapterIndex;
    public int offset;

    public Positon(int chapterIndex, int offset) {
        this.chapterIndex = chapterIndex;
        this.offset = offset;
    }

    /** The position in a "chapter:offset" text, or null when the text is no position. */
    public static Positon parse(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        try {
            if (colon < 0) {
                return new Positon(Integer.parseInt(text.trim()), 0);
            }
            return new Positon(Integer.parseInt(text.substring(0, colon).trim()),
                    Integer.parseInt(text.substring(colon + 1).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return chapterIndex + ":" + offset;
    }
}
