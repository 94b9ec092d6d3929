package com.torbedor.iReader.JNI.runtime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The text of a book as the stand-in engine keeps it: a list of chapters (title and plain text).
 * Reads TXT (UTF-8, UTF-16 with BOM, else GBK; chapters found by their headings), EPUB and the
 * reader's serialized EPUB chapters (zip archives: the spine's XHTML files as text), and plain
 * HTML/text chapter files.
 */
final class BookText {

    static final class Chapter {
        final String title;
        /** Null for a chapter of a serialized book whose file is not there yet. */
        final String text;

        Chapter(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    private static final Pattern TXT_HEADING = Pattern.compile(
            "^[ \\t\\u3000]*(第[0-9零〇一二两三四五六七八九十百千万]+[章节回卷集部篇].{0,30}|(?i:chapter)\\s+\\d+.{0,40})$",
            Pattern.MULTILINE);
    private static final int TXT_PART = 5000;

    final List<Chapter> chapters = new ArrayList<>();
    /** Where a serialized book keeps its chapter files (chap/<n>.epub beside its header), else null. */
    File chapDir;
    String title;
    String author;
    byte[] coverImage;

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] readFile(String path) throws java.io.IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        }
    }

    /** Text of the bytes: BOM, else strict UTF-8, else GBK. */
    static String decode(byte[] data) {
        if (data.length >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
            return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16LE);
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16BE);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GBK"));
        }
    }

    static boolean isZip(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return in.read() == 'P' && in.read() == 'K';
        } catch (Exception e) {
            return false;
        }
    }

    static BookText load(String path) throws Exception {
        BookText book = new BookText();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        book.title = dot > 0 ? name.substring(0, dot) : name;
        if (name.toLowerCase().endsWith(".zyepub")) {
            book.readSerialHeader(path);
        } else if (isZip(path)) {
            book.readEpub(path);
        } else {
            String text = decode(readFile(path)).replace("\r\n", "\n").replace('\r', '\n');
            if (name.toLowerCase().endsWith(".html") || name.toLowerCase().endsWith(".xhtml")) {
                book.chapters.add(new Chapter(book.title, htmlToText(text)));
            } else {
                book.splitTxt(text);
            }
        }
        return book;
    }

    /** Chapters of one extra chapter file (serialized books). */
    static List<Chapter> loadChapterFile(String path, String fallbackTitle) throws Exception {
        BookText part = new BookText();
        if (isZip(path)) {
            part.readEpub(path);
        } else {
            String text = decode(readFile(path));
            String plain = text.contains("<") ? htmlToText(text) : text;
            String title = titleOf(text);
            part.chapters.add(new Chapter(title == null ? fallbackTitle : title, plain));
        }
        return part.chapters;
    }

    /**
     * A serialized book's header: an EPUB with the book's title and author and the NCX of all its
     * chapters; their text is in the chapter files, read once they are there ({@link #text(int)}).
     */
    private void readSerialHeader(String path) throws Exception {
        chapDir = new File(new File(path).getParentFile(), "chap");
        try (ZipFile zip = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> all = zip.entries();
            while (all.hasMoreElements()) {
                ZipEntry e = all.nextElement();
                String n = e.getName().toLowerCase();
                if (n.endsWith(".opf")) {
                    String opf = entryText(zip, e);
                    Matcher t = Pattern.compile("<dc:title[^>]*>([^<]*)</dc:title>").matcher(opf);
                    title = t.find() ? t.group(1).trim() : title;
                    Matcher a = Pattern.compile("<dc:creator[^>]*>([^<]*)</dc:creator>").matcher(opf);
                    author = a.find() ? a.group(1).trim() : author;
                } else if (n.endsWith(".ncx")) {
                    Matcher m = Pattern.compile("<navLabel>\\s*<text>([^<]*)</text>").matcher(entryText(zip, e));
                    while (m.find()) {
                        chapters.add(new Chapter(m.group(1).trim(), null));
                    }
                }
            }
        }
    }

    /** The text of a chapter; a serialized book's chapter is read from its file once that is there. */
    String text(int index) {
        Chapter c = chapters.get(index);
        File file = chapDir == null ? null : new File(chapDir, (index + 1) + ".epub");
        if (c.text == null && file != null && file.isFile()) {
            try {
                StringBuilder text = new StringBuilder();
                for (Chapter part : loadChapterFile(file.getPath(), c.title)) {
                    text.append(part.text).append('\n');
                }
                chapters.set(index, new Chapter(c.title, text.toString()));
            } catch (Exception e) {
                return null;
            }
        }
        return chapters.get(index).text;
    }

    private void splitTxt(String text) {
        Matcher m = TXT_HEADING.matcher(text);
        List<int[]> heads = new ArrayList<>();
        while (m.find()) {
            heads.add(new int[]{m.start(), m.end()});
        }
        if (heads.isEmpty()) {
            for (int from = 0, i = 1; from < text.length() || i == 1; from += TXT_PART, i++) {
                String part = text.substring(from, Math.min(text.length(), from + TXT_PART));
                String first = part.trim();
                int nl = first.indexOf('\n');
                String t = (nl > 0 ? first.substring(0, nl) : first).trim();
                chapters.add(new Chapter(t.length() > 20 ? t.substring(0, 20) : (t.isEmpty() ? title : t), part));
                if (from + TXT_PART >= text.length()) {
                    break;
                }
            }
            return;
        }
        if (heads.get(0)[0] > 0 && text.substring(0, heads.get(0)[0]).trim().length() > 0) {
            chapters.add(new Chapter(title, text.substring(0, heads.get(0)[0])));
        }
        for (int i = 0; i < heads.size(); i++) {
            int start = heads.get(i)[0];
            int end = i + 1 < heads.size() ? heads.get(i + 1)[0] : text.length();
            String heading = text.substring(start, heads.get(i)[1]).trim();
            chapters.add(new Chapter(heading, text.substring(heads.get(i)[1], end)));
        }
    }

    private void readEpub(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            String opfPath = null;
            ZipEntry container = zip.getEntry("META-INF/container.xml");
            if (container != null) {
                Matcher m = Pattern.compile("full-path=\"([^\"]+)\"").matcher(entryText(zip, container));
                if (m.find()) {
                    opfPath = m.group(1);
                }
            }
            List<String> order = new ArrayList<>();
            if (opfPath != null && zip.getEntry(opfPath) != null) {
                String opf = entryText(zip, zip.getEntry(opfPath));
                String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
                Map<String, String> hrefs = new HashMap<>();
                Matcher item = Pattern.compile("<item\\b[^>]*>").matcher(opf);
                while (item.find()) {
                    String tag = item.group();
                    String id = attr(tag, "id");
                    String href = attr(tag, "href");
                    if (id != null && href != null) {
                        hrefs.put(id, base + href);
                    }
                }
                Matcher ref = Pattern.compile("<itemref\\b[^>]*idref=\"([^\"]+)\"").matcher(opf);
                while (ref.find()) {
                    String href = hrefs.get(ref.group(1));
                    if (href != null) {
                        order.add(href);
                    }
                }
                Matcher t = Pattern.compile("<dc:title[^>]*>([^<]*)</dc:title>").matcher(opf);
                if (t.find()) {
                    title = t.group(1).trim();
                }
                Matcher a = Pattern.compile("<dc:creator[^>]*>([^<]*)</dc:creator>").matcher(opf);
                if (a.find()) {
                    author = a.group(1).trim();
                }
            }
            if (order.isEmpty()) {
                Enumeration<? extends ZipEntry> all = zip.entries();
                while (all.hasMoreElements()) {
                    String n = all.nextElement().getName();
                    String low = n.toLowerCase();
                    if (low.endsWith(".html") || low.endsWith(".xhtml") || low.endsWith(".htm") || low.endsWith(".txt")) {
                        order.add(n);
                    }
                }
                java.util.Collections.sort(order);
            }
            for (String href : order) {
                ZipEntry e = zip.getEntry(href);
                if (e == null) {
                    continue;
                }
                String html = entryText(zip, e);
                String text = href.toLowerCase().endsWith(".txt") ? html : htmlToText(html);
                if (text.trim().isEmpty()) {
                    continue;
                }
                String t = titleOf(html);
                chapters.add(new Chapter(t == null ? "" + (chapters.size() + 1) : t, text));
            }
        }
    }

    private static String entryText(ZipFile zip, ZipEntry e) throws java.io.IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return decode(readAll(in));
        }
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    static String titleOf(String html) {
        Matcher m = Pattern.compile("<(h[1-3]|title)[^>]*>(.*?)</\\1>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            String t = htmlToText(m.group(2)).trim();
            if (!t.isEmpty()) {
                return t;
            }
        }
        return null;
    }

    /** Plain text of HTML: block ends become line breaks, tags go, entities are resolved. */
    static String htmlToText(String html) {
        String s = html.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "");
        s = s.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</(p|div|h[1-6]|li|tr)>", "\n");
        s = s.replaceAll("(?s)<[^>]+>", "");
        s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
             .replace("&#39;", "'").replace("&amp;", "&");
        return s.replaceAll("\n{3,}", "\n\n").trim();
    }
}
