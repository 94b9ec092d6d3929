/*
 * Stores CacheEntry objects as files whose path is the cache key itself. Each file holds an
 * optional binary header (magic number, etag, server date, two TTLs, response headers) followed by
 * the raw data bytes. write builds a CacheHeader from the entry and writes it before the data.
 * read2 wraps the file in a CountingInputStream, parses the header and reads the remaining bytes
 * as data. A file whose first int is not the magic number is reread from the start and returned
 * whole as data with blank metadata; an IOException while reading deletes the file and returns
 * null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * 磁盘缓存实现类
 */
public class DiskCache2 {
    /**
     * Byte limit used by hasSpaceFor; the constructor sets it to DEFAULT_DISK_USAGE_BYTES, 5 *
     * 1024 * 1024 = 5,242,880.
     */
    public final int maxSize;
    /**
     * Running byte total to which hasSpaceFor adds the new object's size; starts at 0.
     */
    public long size = 0;

    public DiskCache2() {
        maxSize = DEFAULT_DISK_USAGE_BYTES;
    }

    /**
     * Written as the first int of every header; readHeader treats a file whose first int differs
     * as having no header.
     */
    private static final int CACHE_MAGIC = 0x20150121;    // 缓存头文件的MAGIC_NUMBER
    private static final int DEFAULT_DISK_USAGE_BYTES = 5 * 1024 * 1024;


    /**
     * Returns null for an empty key, a failed header read or a failed data read; the last two also
     * delete the file.
     */
    public CacheEntry read2(String key) {
        if (StreamUtils.isNullOrEmpty(key)) {
            return null;
        }
        CountingInputStream countingInputStream = null;
        try {
            File file = new File(key);
            countingInputStream = new CountingInputStream(new FileInputStream(file));
            CacheHeader entry = null;
            try {
                entry = CacheHeader.readHeader(countingInputStream);
                // No magic number means the file holds no header (writeHeader writes none when
                // there are no response headers). The stream is reopened so counting starts at
                // byte 0, and the whole file becomes data under a blank header.
                if (entry == null) {
                    countingInputStream.close();
                    countingInputStream = new CountingInputStream(new FileInputStream(file));
                    entry = new CacheHeader();
                }
            } catch (IOException e) {
                deleteFile(key);
                return null;
            }
            // 先跳过countingInputStream头的大小,读取流，
            byte[] data = StreamUtils.readFully(countingInputStream, (int) (file.length() - CountingInputStream.getBytesRead(countingInputStream)));
            return entry.toEntry(data);
        } catch (IOException e) {
            deleteFile(key);
            return null;
        } finally {
            StreamUtils.closeQuietly(countingInputStream);
        }
    }

    /**
     * Deletes the file at the key path; an empty key returns early and a missing file leaves
     * nothing to delete.
     */
    public synchronized void deleteFile(String key) {
        if (StreamUtils.isNullOrEmpty(key)) {
            return;
        }
        File file = new File(key);
        file.delete();
    }

    /**
     * A null entry or null data writes nothing; otherwise the file at the key path is overwritten
     * from the start.
     */
    public synchronized void write(String cacheKey, CacheEntry entry) {
        if (StreamUtils.isNullOrEmpty(cacheKey)) {
            return;
        }
        if (entry == null || entry.data == null) {
            return;
        }
        hasSpaceFor(entry.data.length);
        File file = new File(cacheKey);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            CacheHeader e = new CacheHeader(cacheKey, entry);
            boolean success = e.writeHeader(fos);
            // Data is written after the header only if writeHeader reports success; a false return
            // becomes an IOException so the catch below removes the partial file.
            if (success) {
                fos.write(entry.data);
            } else {
                fos.close();
                throw new IOException();
            }
        } catch (IOException e) {
            // The stream is closed before the partial file is deleted.
            StreamUtils.closeQuietly(fos);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            StreamUtils.closeQuietly(fos);
        }
    }

    public final boolean hasSpaceFor(int objectSize) {
        // Strict comparison: with size 0, an object of exactly 5,242,880 bytes gives false and one
        // of 5,242,879 bytes gives true.
        return size + objectSize < maxSize;
    }

    /**
     * 磁盘缓存头文件
     **/
    public static final class CacheHeader {
        /**
         * The etag : 定位用户使用哪个版本的文件
         */
        public String etag;

        /**
         * The server date.
         */
        public long serverDate;

        /**
         * The ttl.
         */
        public long ttl;

        /**
         * The soft ttl.
         */
        public long softTtl;

        /**
         * The response headers.
         */
        public Map<String, String> responseHeaders;

        /**
         * Blank header used by read2 for files without a header and by readHeader before it fills
         * the fields.
         */
        public CacheHeader() {
        }

        /**
         * Instantiates a new cache header.
         *
         * @param key   The key that identifies the cache entry.
         * @param entry The cache entry.
         */
        public CacheHeader(String key, CacheEntry entry) {
            // Copies metadata only, and responseHeaders refers to the entry's own map; write sends
            // the data bytes separately.
            etag = entry.etag;
            serverDate = entry.serverDate;
            ttl = entry.ttl;
            softTtl = entry.softTtl;
            responseHeaders = entry.responseHeaders;
        }


        /**
         * Reads the header off of an InputStream and returns a CacheHeader object.
         *
         * @param is The InputStream to read from.
         * @throws IOException if fails to read header
         */
        public static CacheHeader readHeader(InputStream is) throws IOException {
            CacheHeader entry = new CacheHeader();
            int magic = StreamUtils.readInt(is);
            if (magic != CACHE_MAGIC) {
                // Returning null instead of throwing lets read2 fall back to reading the file as
                // data only.
                return null;
            }
            entry.etag = StreamUtils.readString(is);
            // writeHeader stores a null etag as an empty string, so an empty string is mapped back
            // to null here.
            if (entry.etag.equals("")) {
                entry.etag = null;
            }
            entry.serverDate = StreamUtils.readLong(is);
            entry.ttl = StreamUtils.readLong(is);
            entry.softTtl = StreamUtils.readLong(is);
            entry.responseHeaders = StreamUtils.readStringMap(is);

            return entry;
        }

        /**
         * Creates a cache entry for the specified data.
         */
        public CacheEntry toEntry(byte[] data) {
            CacheEntry e = new CacheEntry();
            e.data = data;
            e.etag = etag;
            e.serverDate = serverDate;
            e.ttl = ttl;
            e.softTtl = softTtl;
            e.responseHeaders = responseHeaders;
            return e;
        }

        /**
         * Writes the contents of this CacheHeader to the specified OutputStream.
         */
        public boolean writeHeader(OutputStream os) {
            // With no response headers, nothing is written and true is returned, so the file holds
            // only data and read2 later takes its no-header path.
            if (responseHeaders == null || responseHeaders.isEmpty())
                return true;
            try {
                StreamUtils.writeInt(os, CACHE_MAGIC);
                // Fields are written in the same order readHeader reads them; a change to one side
                // needs the same change on the other.
                StreamUtils.writeString(os, etag == null ? "" : etag);
                StreamUtils.writeLong(os, serverDate);
                StreamUtils.writeLong(os, ttl);
                StreamUtils.writeLong(os, softTtl);
                StreamUtils.writeStringMap(responseHeaders, os);
                os.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }


    /**
     * Counts the bytes read from the wrapped stream.
     */
    public static class CountingInputStream extends FilterInputStream {

        /** The bytes read. */
        public int bytesRead = 0;

        /** The marked bytes. */
        public int markedBytes = 0;

        /**
         * Instantiates a new counting input stream.
         */
        public CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int result = super.read();
            // -1 marks the end of the stream and is not counted.
            if (result != -1) {
                bytesRead++;
            }
            return result;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int result = super.read(buffer, offset, count);
            // Adds the number of bytes actually returned, which can be fewer than count.
            if (result != -1) {
                bytesRead += result;
            }
            return result;
        }

        @Override
        public synchronized void mark(int readlimit) {
            // Saving the count along with the mark lets reset restore it, so bytesRead matches the
            // stream position after a rewind.
            markedBytes = bytesRead;
            super.mark(readlimit);
        }

        @Override
        public synchronized void reset() throws IOException {
            bytesRead = markedBytes;
            super.reset();
        }

        /**
         * Gets the bytes read.
         *
         * @return the bytes read
         */
        public static int getBytesRead(CountingInputStream countingInputStream) {
            // Used by read2 to learn how many header bytes were consumed.
            return countingInputStream.bytesRead;
        }

    }

}
