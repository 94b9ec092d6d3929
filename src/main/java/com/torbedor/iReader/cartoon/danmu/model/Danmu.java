package com.torbedor.iReader.cartoon.danmu.model;

/**
 * One comment ("danmu") flying over a comic page. DanmuApi parses it with fastjson from the
 * danmu list (body.data) and from a publish reply (body.bulletData), so the fields carry the
 * server's key names: the book, chapter and page it belongs to, the lane (arc, 0 to 5) it runs in
 * and its text. DanmuManager drops danmus of another page and calls formatContent before one is
 * shown.
 */
public class Danmu {
    public String id;
    public String bookId;
    public String chapterId;
    public String bookPage;
    public int arc;
    public String content;

    /** Makes the text fit one lane: line breaks become spaces and the ends are trimmed. */
    public void formatContent() {
        if (content == null) {
            content = "";
            return;
        }
        content = content.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }
}
