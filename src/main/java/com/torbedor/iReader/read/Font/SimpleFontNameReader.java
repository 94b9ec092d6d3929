/*
 * Reads the family name from a font whose table directory sits at offset 0. It finds the name
 * table entry, then returns the first non-empty name id 1 string in whatever language comes first.
 * It has no cancellation and does not close the file itself, so callers call close after
 * getFontName, including when it throws.
 */
package com.torbedor.iReader.read.Font;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class SimpleFontNameReader {
    public RandomAccessFile file;
    public NameRecord nameRecord;
    public TableDirectoryHeader tableDirectory;
    public TableRecord tableRecord;
    public NameTableHeader nameTableHeader;

    public SimpleFontNameReader() {
        nameRecord = new NameRecord();
        tableDirectory = new TableDirectoryHeader();
        tableRecord = new TableRecord();
        nameTableHeader = new NameTableHeader();
    }

    /**
     * Swallows close failures and nulls the field, so repeated calls do nothing.
     */
    public final void close() {
        if (null != file) {
            try {
                file.close();
            } catch (IOException e) {
            }
            file = null;
        }
    }

    /**
     * Unlike FontNameReader, this method does not look for a collection header. Null means there
     * is no name table or no non-empty family name; an IOException is rethrown as a FontException
     * with ERR_IO_EXCEPTION.
     */
    public String getFontName(String path) throws FontException {
        try {
            file = new RandomAccessFile(path, "r");
            tableDirectory.read(file);
            boolean find = false;

            for (int i = 0; i < tableDirectory.numTables; ++i) {
                tableRecord.read(file);
                if (((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N'))
                        && ((tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A'))
                        && ((tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M'))
                        && ((tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E'))) {
                    find = true;
                    break;
                }
            }
            if (!find)
                return null;

            // tableRecord still holds the name entry because the scan broke on it.
            file.seek(tableRecord.offset);
            // File.NameTable: NameTable header
            nameTableHeader.read(file);
            byte[] strBuffer = new byte[128];
            for (int i = 0; i < nameTableHeader.count; ++i) {
                nameRecord.read(file);

                // Name id 1 is the font family name
                if (1 == nameRecord.nameId) {
                    // Remembered so that an empty name leaves the pointer at the next record, not
                    // inside the string data.
                    long pos = file.getFilePointer();
                    // Read font name
                    file.seek(tableRecord.offset + nameTableHeader.stringOffset
                            + nameRecord.offset);

                    if (nameRecord.length > strBuffer.length) {
                        strBuffer = new byte[nameRecord.length];
                    }
                    // A zero length yields an empty string, which falls through to the next
                    // record.
                    file.readFully(strBuffer, 0, nameRecord.length);
                    String name = new String(strBuffer, 0, nameRecord.length,
                            nameRecord.getCharsetName());

                    if (null != name && name.length() > 0) {
                        return name;
                    } else {
                        file.seek(pos);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        }
    }

}
