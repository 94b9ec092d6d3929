package unnamed;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File-backed cache of one download (DownloadTask3): bytes are appended to the backup file
 * (".YDDownload" / ".YDCache"); once the download is known to be complete
 * (setNotifyEnabled(true)) the backup file is renamed to the final file and the cache's size
 * policy is told about it. A download whose final file already exists opens read-only.
 */
public class FileCacheSource implements CacheSource {
    private final File file;
    private final File backupFile;
    private final CacheStrategy2 strategy;
    private File current;
    private RandomAccessFile dataFile;

    public FileCacheSource(File file, File backupFile, CacheStrategy2 strategy) throws ProxyCacheException {
        this.file = file;
        this.backupFile = backupFile;
        this.strategy = strategy;
        try {
            boolean completed = file.exists();
            current = completed ? file : backupFile;
            File dir = current.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            dataFile = new RandomAccessFile(current, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("Error using file " + file + " as disc cache", e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + length + " bytes at " + offset + " from " + current, e);
        }
    }

    @Override
    public synchronized void write(byte[] data, int length) throws ProxyCacheException {
        if (isCompleted()) {
            throw new ProxyCacheException("Error append cache: cache file " + file + " is completed!");
        }
        try {
            dataFile.seek(dataFile.length());
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + length + " bytes to " + current, e);
        }
    }

    @Override
    public synchronized long available() throws ProxyCacheException {
        try {
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + current, e);
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + current, e);
        }
    }

    /** Throws away the bytes cached so far, so the download starts again from 0. */
    @Override
    public synchronized void drop() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }
        try {
            dataFile.setLength(0);
        } catch (IOException e) {
            throw new ProxyCacheException("Error dropping cache of " + current, e);
        }
    }

    @Override
    public synchronized boolean isCompleted() {
        return current.equals(file);
    }

    /**
     * true once the cache holds the whole response: the backup file becomes the final file
     * (reopened read-only) and the size policy trims the cache. false leaves the partial file for
     * a later resume.
     */
    @Override
    public synchronized void setNotifyEnabled(boolean enabled) throws ProxyCacheException {
        if (!enabled || isCompleted()) {
            return;
        }
        close();
        if (file.exists()) {
            file.delete();
        }
        if (!backupFile.renameTo(file)) {
            throw new ProxyCacheException("Error renaming file " + backupFile + " to " + file);
        }
        current = file;
        try {
            dataFile = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + file + " as disc cache", e);
        }
        if (strategy != null) {
            strategy.trim(file);
        }
    }
}
