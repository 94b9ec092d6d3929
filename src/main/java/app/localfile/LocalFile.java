/*
 * Describes one entry of a local file list. `load` reads a `java.io.File` once and fills the
 * public fields: directory flag, name without extension, extension, numeric type code, size and
 * pinyin. The query methods only read those fields afterwards. Type codes come from
 * `getTypeByExtension`, which maps a lowercased extension to a number. `getTypeFromPath` is a
 * separate static mapping from a path, with its own codes and its own default. Until `load` runs,
 * state stays `STATE_PENDING`, and `isFile` reports true because `directory` is still false.
 */
package app.localfile;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.Serializable;

import unnamed.FileListItem;

public final class LocalFile implements Serializable, FileListItem {

    public static final int STATE_LOADED = 0;
    public static final int STATE_PENDING = 1;

    public static final long serialVersionUID = -856572194359751574L;

    /**
     * Only `load` moves this to `STATE_LOADED`; nothing in this class sets it back to pending.
     */
    public int state = STATE_PENDING; //0 load 1 not load

    public String name;
    public int type;
    public String extension; //文件后缀名，不含. eg. pdf
    public long size;
    public File file;
    public boolean checked;

    public boolean directory = false;

    public boolean hidden;
    public boolean initialized;
    public String label;
    public String pinyin;

    /**
     * When `pinyinArgs` is null, pinyin is computed from the extension-free name through
     * `core.getPinYinStr`. Any exception, such as one from a null `fileArgs`, is logged and
     * swallowed. Because state is set first, the entry then still reports loaded, with whatever
     * fields were filled before the failure.
     */
    public void load(File fileArgs, String pinyinArgs) {
        try {
            state = STATE_LOADED;//load
            file = fileArgs;
            if (file.isDirectory()) {
                this.directory = true;
                File[] allFile = file.listFiles();
                if (allFile != null) {
                    // A directory's size is its entry count. If `listFiles` returns null, the
                    // previous size is kept, which is 0 on a new object.
                    size = allFile.length;
                }
                name = file.getName();
            } else {
                this.directory = false;
                String fileName = file.getName();
                // With no dot, the whole name becomes the extension, so "README" gives extension
                // "README" and type -1. "Book.TXT" gives extension "TXT" and type 1, because
                // `getTypeByExtension` lowercases.
                int position = fileName.lastIndexOf('.');
                //如果没有.则证明没有后缀
                if (-1 != position) {
                    fileName = fileName.substring(position + 1);
                }
                type = getTypeByExtension(fileName);
                extension = fileName;
                name = file.getName();
                // Only the last extension is dropped from the shown name: "a.tar.gz" becomes
                // "a.tar".
                int dot = name.lastIndexOf(".");
                if (dot != -1) {
                    name = name.substring(0, dot);
                }
                size = file.length();
            }
            if (pinyinArgs == null) {
                pinyin = core.getPinYinStr(name);
            } else {
                pinyin = pinyinArgs;
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public boolean isFile() {
        return !isFolder();
    }

    public boolean isFolder() {
        return directory;
    }

    public boolean isTextType() {
        return type == 1;
    }

    public boolean isUmdType() {
        return type == 2;
    }

    public final boolean isImageType() {
        return type == 6;
    }

    public boolean isPending() {
        return state == STATE_PENDING;
    }

    /**
     * Needs both a completed `load` and a non-directory, which separates a real file from a
     * pending entry whose directory flag is still false.
     */
    public boolean isReadyFile() {
        return state == STATE_LOADED && isFile();
    }

    public final boolean isEpubType() {
        return type == 5;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same code as `getType`; both read the value `load` took from
     * `getTypeByExtension`.
     */
    public int getFormat() {
        return type;
    }

    /**
     * Requires `file` to have been set by `load`; `getPathOrEmpty` is the variant that returns ""
     * when it is null.
     */
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    /**
     * Keeps everything up to and including the last "/": "/sdcard/books/a.txt" gives
     * "/sdcard/books/". A null file yields "", since `lastIndexOf` returns -1 and the substring
     * end becomes 0.
     */
    public String getParentDirectory() {
        String dir = getPathOrEmpty();
        return dir.substring(0, dir.lastIndexOf("/") + 1);
    }

    public String getPathOrEmpty() {
        if (file == null) return "";
        return file.getAbsolutePath();
    }

    public String getName() {
        return name;
    }

    /**
     * Compares exact strings with no lowercasing, so "DOC" or "Xlsx" are not matched.
     */
    public static boolean isOfficeExtension(String extension) {
        if (extension.equals("doc") || extension.equals("docx") || extension.equals("wps") || extension.equals("wpt") || extension.equals("dot") || extension.equals("dotx")) {
            return true;
        }//Word
        if (extension.equals("xls") || extension.equals("xlsx") || extension.equals("xltx") || extension.equals("xlt") || extension.equals("et") || extension.equals("ett") || extension.equals("csv") || extension.equals("xlsm") || extension.equals("xlsb")) {
            return true;
        }//Excel
        if (extension.equals("ppt") || extension.equals("pptx") || extension.equals("potx") || extension.equals("pot") || extension.equals("ppsx") || extension.equals("pps") || extension.equals("dps") || extension.equals("dpt")) {
            return true;
        }//Ppt
        return false;
    }

    /**
     * Lowercases first, so "JPG" and "jpg" both give 6. txt/text give 1, ebk3 9, epub 5, umd 2,
     * and the five image extensions 6.
     */
    public static int getTypeByExtension(String extension) {
        String ext = extension.toLowerCase();
        if (ext.equals("txt") || ext.equals("text")) {
            return 1;
        } else if (ext.equals("ebk3")) {
            return 9;
        } else if (ext.equals("epub")) {
            return 5;
        } else {
            if (ext.equals("umd")) {
                return 2;
            }
            if (!ext.equals("jpg") && !ext.equals("png") && !ext.equals("gif") && !ext.equals("bmp") && !ext.equals("jpeg")) {
                // Nested conditional: pdb or prc give 7, otherwise ebk2 gives 8, mobi 25, zyepub
                // 24, and anything else -1.
                return (!ext.equals("pdb") && !ext.equals("prc")) ? (ext.equals("ebk2") ? 8 : ext.equals("mobi") ? 25 : ext.equals("zyepub") ? 24 : -1) : 7;
            } else {
                return 6;
            }
        }
    }

    public LocalFile() {
    }   //Default constructor

    /**
     * Loads immediately with computed pinyin, then leaves `initialized` false.
     */
    public LocalFile(File file) {
        load(file, null);
        initialized = false;
    }

    /**
     * Static mapping from a path, without a `LocalFile`. Unlike `getTypeByExtension`, it knows
     * "voice" (26) and "album" (27). It returns 11 rather than -1 for anything unmatched,
     * including images, umd and pdb. A name without a dot is matched whole.
     */
    public static final int getTypeFromPath(String path) {
        File file = new File(path);
        String name = file.getName();
        int position = name.lastIndexOf('.');
        String ext = name;
        if (-1 != position) {
            ext = name.substring(position + 1);
        }
        ext = ext.toLowerCase();

        if (ext.equalsIgnoreCase("txt") || ext.equalsIgnoreCase("text")) {
            return 1;
        } else if (ext.equalsIgnoreCase("epub")) {
            return 5;
        } else if (ext.equalsIgnoreCase("ebk2")) {
            return 8;
        } else if (ext.equals("mobi")) {
            return 25;
        } else if (ext.equals("zyepub")) {
            return 24;
        } else if (ext.equalsIgnoreCase("ebk3")) {
            // For ebk3, a file name containing "oo" gives 10 and every other name gives 9, so
            // "book.ebk3" gives 9.
            String fname = file.getName().toLowerCase();
            if (fname.indexOf("oo") >= 0) {
                return 10;
            }
            if (fname.indexOf("ff") >= 0) {
                return 9;
            }
            return 9;
        } else if (ext.equalsIgnoreCase("voice")) {
            return 26;
        } else if (ext.equalsIgnoreCase("album")) {
            return 27;
        }

        return 11;
    }

}
