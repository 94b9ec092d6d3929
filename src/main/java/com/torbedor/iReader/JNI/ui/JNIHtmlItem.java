package com.torbedor.iReader.JNI.ui;

/**
 * An HTML page handed to the layout engine: a file, or the HTML bytes themselves.
 */
public class JNIHtmlItem {

    public String htmlPath;
    public byte[] htmlData;
}
