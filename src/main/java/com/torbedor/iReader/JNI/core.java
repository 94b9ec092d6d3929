package com.torbedor.iReader.JNI;

import android.icu.text.Transliterator;

import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.Positon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the static helpers of the reader's native core: pinyin and traditional/simplified
 * conversion (ICU transliteration), positions, serialized-book chapter files, EPUB covers, file
 * digests and the clock the DRM checks use.
 */
public class core {

    private static long sServerTime;
    private static long sServerTimeAt;

    private static String transliterate(String id, String text) {
        if (text == null) {
            return null;
        }
        try {
            return Transliterator.getInstance(id).transliterate(text);
        } catch (Throwable t) {
            return text;
        }
    }

    /** Pinyin of the text (letters only, lower case), for sorting and searching. */
    public static String getPinYinStr(String text) {
        String latin = transliterate("Han-Latin; Latin-ASCII", text);
        return latin == null ? "" : latin.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /** 1: simplified to traditional characters; 0: traditional to simplified. */
    public static String convertStrFanJian(String text, int direction) {
        return transliterate(direction == 1 ? "Simplified-Traditional" : "Traditional-Simplified", text);
    }

    /** Position text for a chapter and offset. */
    public static String createPosition(int chapterIndex, int offset, boolean end) {
        return new Positon(chapterIndex, offset).toString();
    }

    public static int getPositionChapIndex(String position) {
        Positon p = Positon.parse(position);
        return p == null ? 0 : p.chapterIndex;
    }

    /** Whether the chapter file of a serialized book is there. */
    public static boolean hasChap(String bookPath, int chapterIndex) {
        File dir = bookPath == null ? null : new File(bookPath).getParentFile();
        return dir != null && new File(new File(dir, "chap"), chapterIndex + ".epub").isFile();
    }

    /**
     * Adds a downloaded chapter file to its serialized book: it is stored next to the book as
     * chap/<n>.epub. Code 205 when the chapter is already there.
     */
    public static boolean appendChapFile(String bookPath, String chapFile, int bookId, ZLError err) {
        if (bookPath == null || chapFile == null || !new File(chapFile).isFile()) {
            if (err != null) {
                err.set(ZLError.NO_FILE, "no chapter file " + chapFile);
            }
            return false;
        }
        File dir = new File(new File(bookPath).getParentFile(), "chap");
        dir.mkdirs();
        String name = new File(chapFile).getName();
        int dot = name.indexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String idx = base.contains("_") ? base.substring(base.lastIndexOf('_') + 1) : base;
        File target = new File(dir, idx + ".epub");
        if (target.isFile()) {
            if (err != null) {
                err.set(ZLError.CHAPTER_EXISTS, "chapter exists " + idx);
            }
            return false;
        }
        try (InputStream in = new FileInputStream(chapFile); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            target.delete();
            if (err != null) {
                err.set(ZLError.BAD_FORMAT, String.valueOf(e));
            }
            return false;
        }
    }

    /** Version of a serialized book's shared resources (a "version" entry or file name number). */
    public static int getSerialEpubPubResVersion(String resPath) {
        if (resPath == null || !new File(resPath).isFile()) {
            return 0;
        }
        try (ZipFile zip = new ZipFile(resPath)) {
            ZipEntry v = zip.getEntry("version");
            if (v != null) {
                try (InputStream in = zip.getInputStream(v)) {
                    byte[] b = new byte[32];
                    int n = in.read(b);
                    return Integer.parseInt(new String(b, 0, Math.max(0, n)).trim());
                }
            }
        } catch (Exception ignored) {
            // fall back to the name
        }
        Matcher m = Pattern.compile("(\\d+)").matcher(new File(resPath).getName());
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** Writes the cover picture of an EPUB file to outPath. */
    public static boolean extractCover(String bookPath, String outPath) {
        try (ZipFile zip = new ZipFile(bookPath)) {
            ZipEntry best = null;
            Enumeration<? extends ZipEntry> all = zip.entries();
            while (all.hasMoreElements()) {
                ZipEntry e = all.nextElement();
                String n = e.getName().toLowerCase();
                boolean picture = n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
                if (picture && (best == null || n.contains("cover"))) {
                    best = e;
                    if (n.contains("cover")) {
                        break;
                    }
                }
            }
            if (best == null) {
                return false;
            }
            new File(outPath).getParentFile().mkdirs();
            try (InputStream in = zip.getInputStream(best); FileOutputStream out = new FileOutputStream(outPath)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Hex MD5 of a file ("" when it can't be read). */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The server's time (seconds, as text) as last told, for DRM expiry checks; other text is ignored. */
    public static void setMemTime(String serverTime) {
        try {
            sServerTime = Long.parseLong(serverTime.trim());
            sServerTimeAt = System.currentTimeMillis();
        } catch (RuntimeException e) {
            // not a time: the last one stays
        }
    }

    /** The server's time now (seconds), or the phone's when never told. */
    public static long getMemTime() {
        return sServerTime == 0 ? System.currentTimeMillis() / 1000
                : sServerTime + (System.currentTimeMillis() - sServerTimeAt) / 1000;
    }
}
