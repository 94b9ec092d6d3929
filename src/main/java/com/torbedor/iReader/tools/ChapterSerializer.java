package com.torbedor.iReader.tools;

/**
 * Writes a chapter's playing state as JSON for the progress file.
 */
public class ChapterSerializer {

    public static String serialize(Object chapter) {
        return chapter == null ? null : JsonUtil.toJson(chapter);
    }
}
