/*
 * Reads a font's family name and glyph count from a TrueType file or a font collection.
 * getFontName resets index, rejects .tmp paths, returns the file name for .otf paths, and
 * otherwise opens the file. It tries TtcHeader first and runs readNameTable at each font offset,
 * or at offset 0 when the file has no collection tag. readNameTable and the record fields share
 * one RandomAccessFile pointer, so each read depends on where the previous seek left it. The
 * cancelled flag is checked in each loop and can end a scan early.
 */
package com.torbedor.iReader.read.Font;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {

    /**
     * Opened anew by getFontName for each non-.otf path and closed in its finally block;
     * readNameTable reads from wherever the pointer was left.
     */
    public RandomAccessFile file;
    /**
     * These parsing records are reused and overwritten by each read, so one reader must not serve
     * two calls at the same time.
     */
    public TtcHeader ttcHeader;
    public NameRecord nameRecord;
    public TableDirectoryHeader tableDirectory;
    public TableRecord tableRecord;
    public NameTableHeader nameTableHeader;
    /**
     * Nothing resets this flag, so once it is set true every later call stops its loops early and
     * returns null or a partial result until setCancelled(false).
     */
    public boolean cancelled;
    public final static int NO_INDEX = -1;
    /**
     * Holds the glyph count from the maxp table of the last font parsed, or NO_INDEX when no maxp
     * entry was seen before the name entry.
     */
    public int index = NO_INDEX;

    public FontNameReader() {
        ttcHeader = new TtcHeader();
        nameRecord = new NameRecord();
        tableDirectory = new TableDirectoryHeader();
        tableRecord = new TableRecord();
        nameTableHeader = new NameTableHeader();
    }

    /**
     * Expects the pointer at a table directory. It scans directory records until it reaches the
     * name table, and remembers maxp only if that entry comes first. It returns null when there is
     * no name table; otherwise it returns the first non-empty family name, or returns at once on a
     * non-empty language 2052 name.
     */
    private String readNameTable() throws IOException, FontException {
        tableDirectory.read(file);
        long maxp = -1;
        long nameOffset = -1;
        for (int i = 0; i < tableDirectory.numTables && !isCancelled(); ++i) {
            tableRecord.read(file);
            if ((tableRecord.tag[0] == 'm' || tableRecord.tag[0] == 'M') && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'x' || tableRecord.tag[2] == 'X') && (tableRecord.tag[3] == 'p' || tableRecord.tag[3] == 'P'))
                maxp = tableRecord.offset;
            else if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N') && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M') && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')) {
                nameOffset = tableRecord.offset;
                break;
            }
        }

        if (nameOffset == -1)
            return null;

        // The maxp table starts with a 4-byte version, so the unsigned short after it is
        // numGlyphs.
        if(maxp != -1) {
            file.seek(maxp);
            file.readInt();
            index = file.readUnsignedShort();
        }
        
        file.seek(nameOffset);
        // File.NameTable: NameTable header
        nameTableHeader.read(file);
        byte[] strBuffer = new byte[128];
        String name = null;
        for (int i = 0; i < nameTableHeader.count && !isCancelled(); ++i) {
            nameRecord.read(file);
            // Name id 1 is the font family name
            if (1 == nameRecord.nameId) {
                // Saved so the loop can return to the next 12-byte name record after jumping to
                // the string data. The string's address is the table offset plus stringOffset plus
                // the record offset, e.g. 1000 + 66 + 20 = 1086. tableRecord still holds the name
                // entry because the scan broke on it.
                long pos = file.getFilePointer();
                // Read font name
                file.seek(tableRecord.offset + nameTableHeader.stringOffset
                        + nameRecord.offset);

                // Grows the reusable buffer when a name is longer than 128 bytes; it never
                // shrinks.
                if (nameRecord.length > strBuffer.length) {
                    strBuffer = new byte[nameRecord.length];
                }
                // Language id 2052 is Simplified Chinese, preferred over any other
                if (nameRecord.length > 0
                        && nameRecord.languageId == 2052) {
                    file.readFully(strBuffer, 0, nameRecord.length);
                    String chineseName = new String(strBuffer, 0, nameRecord.length,
                            nameRecord.getCharsetName());
                    if(!TextUtils.isEmpty(chineseName)){
                        return chineseName;
                    }
                }
                
                // Keeps only the first non-empty family name, so a later language 2052 record can
                // still replace it.
                if(name == null && nameRecord.length > 0){
                    file.readFully(strBuffer, 0, nameRecord.length);
                    String fallbackName = new String(strBuffer, 0, nameRecord.length,
                            nameRecord.getCharsetName());
                    if(!TextUtils.isEmpty(fallbackName)){
                        name = fallbackName;
                    }
                }
                
                file.seek(pos);
            }
        }
        return name;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean hasIndex() {
        return index != NO_INDEX;
    }
    
    public long getIndex() {
        return index;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the family name, or the file name without its extension for .otf paths. It returns
     * null when nothing is found or when an OutOfMemoryError or other non-IO exception is caught.
     * An IOException is rethrown as a FontException with ERR_IO_EXCEPTION.
     */
    public String getFontName(String path) throws FontException {
        String result = null;
        index = NO_INDEX;
        try {
            final String ext = path.toLowerCase();
            if (ext.endsWith(".tmp")) {
                throw new FontException();
            }

            if (ext.endsWith(".otf")) {
                result = FILE.getNameNoPostfix(path);
            } else {

                // For a collection, each font offset is tried in order and the first font that
                // yields a name wins.
                file = new RandomAccessFile(path, "r");
                try {
                    ttcHeader.read(file);
                    for (int i = 0; i < ttcHeader.numFonts && !isCancelled(); ++i) {
                        // Font File Offset
                        file.seek(ttcHeader.offsets[i]);

                        result = readNameTable();
                        if (result != null) {
                            break;
                        }
                    }
                } catch (FontException e) {
                    // Not a font collection: read the single font from the start
                    if (e.getErrCode() == FontException.ERR_TTC_TAG_EXCEPTION) {
                        file.seek(0);
                        result = readNameTable();
                    }else{
                        throw e;
                    }
                }
            }
        } catch (final IOException e) {
            throw new FontException(e.toString(),
                    FontException.ERR_IO_EXCEPTION, 0);
        } catch (OutOfMemoryError e) {
            // unreadable font, no name
        } catch (Exception e) {
            // unreadable font, no name
        } finally {
            FILE.close(file);
        }

        return result;
    }

}
