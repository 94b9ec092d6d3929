package com.torbedor.iReader.JNI.ui;

/**
 * A piece of content added to the end of a chapter (e.g. an ad footer): its name, its style and
 * the HTML bytes.
 */
public class JNIChapterPatchItem {

    public final String name;
    public final String style;
    public final byte[] data;

    public JNIChapterPatchItem(String name, String style, byte[] data) {
        this.name = name;
        this.style = style;
        this.data = data;
    }
}
