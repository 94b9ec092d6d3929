package catalog;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The catalog of a serialized (chapter by chapter) store book: its chapters as they are on the
 * phone, one EPUB file per chapter under the book's "chap/" folder (see
 * {@link PATH#getSerializedEpubChapPathName(int, int)}), each named after the title in its file.
 * Chapters that are not there yet are listed by the name that the book's chapter list gives them
 * (&lt;chapter id="n"&gt;name&lt;/chapter&gt;), else by number.
 */
public class SerializedEpubCatalog {

    private static final Pattern TITLE = Pattern.compile("<(title|h1)[^>]*>([^<]+)</\\1>",
            Pattern.CASE_INSENSITIVE);

    private static final Pattern LISTED = Pattern.compile("<chapter id=\"(\\d+)\"[^>]*>([^<]*)</chapter>");

    protected final BookItem mBookItem;
    private ArrayList<ChapterItem> mChapters;

    /** Margin of the book's pages as the book asks for it (0: the reader's own). */
    public int leftMargin;
    public int defaultLeftMargin;
    /** The page the book opens on (after its cover pages). */
    public int startPage;

    public SerializedEpubCatalog(BookItem bookItem) {
        mBookItem = bookItem;
    }

    /** Reads the chapters from the phone. */
    public ArrayList<ChapterItem> loadChapters() {
        mChapters = scan(0);
        return mChapters;
    }

    /**
     * The chapters, read again when reload is set; at least knownCount chapters are listed (the
     * chapters the reader already knows of).
     */
    public ArrayList<ChapterItem> getChapters(boolean reload, int knownCount) {
        if (reload || mChapters == null || mChapters.size() < knownCount) {
            mChapters = scan(knownCount);
        }
        return mChapters;
    }

    /** Whether the book has a catalog at all (at least one chapter on the phone). */
    public boolean isCatalogValid() {
        if (mChapters == null) {
            loadChapters();
        }
        return !mChapters.isEmpty();
    }

    private ArrayList<ChapterItem> scan(int knownCount) {
        TreeMap<Integer, String> found = new TreeMap<>();
        int bookId = mBookItem == null ? 0 : mBookItem.mBookID;
        String sample = chapterPath(bookId, 0);
        String ext = sample.substring(sample.lastIndexOf('.'));
        File dir = new File(sample).getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(ext)) {
                    continue;
                }
                try {
                    int id = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1, name.length() - ext.length()));
                    if (id > 0 && new File(chapterPath(bookId, id)).getName().equals(name)) {
                        found.put(id, titleOf(file));
                    }
                } catch (NumberFormatException e) {
                    // not a chapter file
                }
            }
        }
        TreeMap<Integer, String> listed = listed(bookId);
        int last = Math.max(Math.max(knownCount, found.isEmpty() ? 0 : found.lastKey()), listed.isEmpty() ? 0 : listed.lastKey());
        ArrayList<ChapterItem> chapters = new ArrayList<>(last);
        for (int id = 1; id <= last; id++) {
            String title = found.containsKey(id) && found.get(id) != null ? found.get(id) : listed.get(id);
            chapters.add(new ChapterItem(id - 1, title == null ? String.valueOf(id) : title, (id - 1) + ":0"));
        }
        return chapters;
    }

    /** The chapters that the book's chapter list (Chapter.List, kept as its .chl file) names, by id. */
    private static TreeMap<Integer, String> listed(int bookId) {
        TreeMap<Integer, String> names = new TreeMap<>();
        File list = new File(PATH.getChapListPathName_New(bookId));
        if (!list.isFile()) {
            return names;
        }
        Matcher m = LISTED.matcher(com.torbedor.iReader.tools.FILE.read(list.getPath()));
        while (m.find()) {
            names.put(Integer.parseInt(m.group(1)), m.group(2).trim());
        }
        return names;
    }

    /** The file of a chapter of the book. */
    protected String chapterPath(int bookId, int chapterId) {
        return PATH.getSerializedEpubChapPathName(bookId, chapterId);
    }

    /** The title in the chapter's first page, or null. */
    private static String titleOf(File chapter) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(chapter);
            ArrayList<String> pages = new ArrayList<>();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.endsWith(".xhtml") || name.endsWith(".html") || name.endsWith(".htm")) {
                    pages.add(name);
                }
            }
            Collections.sort(pages);
            for (String page : pages) {
                InputStream in = zip.getInputStream(zip.getEntry(page));
                try {
                    byte[] data = new byte[8192];
                    int read = in.read(data);
                    Matcher m = TITLE.matcher(new String(data, 0, Math.max(read, 0), "utf-8"));
                    if (m.find()) {
                        return m.group(2).trim();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            LOG.E("catalog", "no title in " + chapter + ": " + e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
