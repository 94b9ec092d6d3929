package com.wellatro.news.helper;

/**
 * Image formats the image CDN can serve. value is the query segment that selects the format; the
 * size segment ("219x146&", ...) follows it directly, e.g. "type=webp_219x146&".
 */
public enum ImageFormat {
    JPEG("type=jpeg_"),
    WEBP("type=webp_"),
    PNG("type=png_"),
    GIF("type=gif_"),
    THUMBNAIL("type=thumbnail_");

    public final String value;

    ImageFormat(String value) {
        this.value = value;
    }
}
