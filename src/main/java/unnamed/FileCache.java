/*
 * Collects files from a subclass, deletes expired ones, and zips and uploads the rest in batches
 * capped by size. configure must run first to set the upload url, tag, byte cap, pause between
 * batches, archive path and maximum age. flush reloads the list through loadFiles and deletes
 * expired files; packFiles zips a batch from the head of the list into dirPath, and upload posts
 * that archive. After a 200 reply, upload sleeps retryDelayMs and calls packFiles again for what
 * is left. The files list is the shared state that each step shrinks, and exceptions are logged
 * rather than thrown.
 */
package unnamed;

import android.text.format.DateFormat;

import com.torbedor.iReader.tools.LOG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class FileCache {
    public String tag;
    public long timestamp;
    public int retryDelayMs;
    public long maxBytes;
    /**
     * Used as the archive file's path, not a directory: packFiles deletes and rewrites this file
     * for each batch.
     */
    public String dirPath;
    public int maxAgeDays;

    public List<File> files;
    public String url;

    public void configure(String baseUrl, String tag, long maxBytes, int retryDelayMs, String dirPath, int maxAgeDays) {
        this.tag = tag;
        this.timestamp = 0L;
        this.retryDelayMs = retryDelayMs;
        this.maxBytes = maxBytes;
        this.dirPath = dirPath;
        this.maxAgeDays = maxAgeDays;
        this.url = baseUrl;
    }

    
    public void flush() {
        try {
            // The list is replaced on every flush, so files left over from an earlier flush are
            // picked up again only if loadFiles returns them.
            this.files = this.loadFiles();
            this.deleteExpired();
            this.packFiles(this.dirPath);
        } catch (Exception e) {
            LOG.e(e);
        }

    }

    /**
     * A file is expired when its modification day plus maxAgeDays calendar days is on or before
     * today. A maxAgeDays of zero or less turns expiry off.
     */
    private void deleteExpired() {
        int fileSize = this.files == null ? 0 : this.files.size();
        if(this.maxAgeDays > 0 && fileSize != 0) {
            int today = this.today();
            ArrayList deleteFiles = new ArrayList();

            int i;
            for(i = 0; i < fileSize; ++i) {
                File temp = this.files.get(i);
                long timestamp = temp.lastModified();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timestamp);
                // Adds whole calendar days, then compares yyyyMMdd day numbers, so time of day is
                // ignored. Example: a file modified on the 1st with maxAgeDays 3 gives the 4th,
                // and is deleted once today is the 4th or later.
                cal.add(Calendar.DAY_OF_MONTH, this.maxAgeDays);
                int day = this.dateOf(cal.getTimeInMillis());
                // Expired files are gathered and taken out of the list after the loop, so removals
                // do not shift the index being walked.
                if(day <= today && temp.exists()) {
                    temp.delete();
                    deleteFiles.add(temp);
                }
            }

            i = 0;

            for(int count = deleteFiles.size(); i < count; ++i) {
                File deleteFile= (File)deleteFiles.get(i);
                this.files.remove(deleteFile);
            }

        }
    }

    private int today() {
        // Read as an integer, yyyyMMdd keeps calendar order, so a later day always gives a larger
        // number.
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

    private int dateOf(long timestamp) {
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date(timestamp)).toString());
    }

    private void packFiles(String filePath) {
        try {
            int fileSize = this.files == null ? 0 : this.files.size();
            if(fileSize == 0) {
                return;
            }

            List logFiles = new ArrayList();
            long totalBytes = 0L;
            ArrayList moveFiles = new ArrayList();

            // Take files from the head of the list while their total size stays within maxBytes
            int i;
            for(i = 0; i < fileSize; ++i) {
                File f = (File)this.files.get(i);
                totalBytes += f.length();
                // The file that pushes the total over maxBytes ends the batch and stays in the
                // list. Example: sizes 40, 50, 30 with maxBytes 100 take the first two (90) and
                // stop at 120; a first file larger than maxBytes forms no batch, and the method
                // returns.
                if(totalBytes > this.maxBytes) {
                    break;
                }

                logFiles.add(f);
                moveFiles.add(f);
            }

            i = 0;

            for(int size = moveFiles.size(); i < size; ++i) {
                File myFile = (File)moveFiles.get(i);
                // Batched files leave the list before zipping, so the next pass starts with the
                // first file not yet sent.
                this.files.remove(myFile);
            }

            if(logFiles.size() == 0) {
                return;
            }

            File oldTemp = new File(filePath);
            // An old archive is deleted first so that zip writes a fresh one.
            if(oldTemp.exists()) {
                oldTemp.delete();
            }
            LogArchiver.zip(logFiles, filePath);
            File myFile = new File(filePath);
            // Uploads only when zip produced a non-empty archive.
            if(myFile.exists() && myFile.length() > 0L) {
                this.upload(filePath);
            }
        } catch (Exception e) {
            LOG.e(e);
        }

    }

    private void upload(String filePath) {
        File file = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;

        try {
            file = new File(filePath);
            if(file.exists()) {
                bos = new ByteArrayOutputStream();
                bis = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[4096];

                int bytesRead;
                // Reads the whole archive into memory in 4096-byte chunks before sending.
                while((bytesRead = bis.read(buffer, 0, buffer.length)) > 0) {
                    bos.write(buffer, 0, bytesRead);
                }

                // Nothing is sent when the archive read gave no bytes or LogArchiver.isEmpty
                // reports the tag as empty.
                if(bos.size() > 0 && !LogArchiver.isEmpty(this.tag)) {
                    UploadClient client = new UploadClient();
                    bytesRead = client.upload(this.url, this.tag, bos.toByteArray());
                    // bytesRead now holds the upload result code; on anything but 200 the
                    // remaining files are not sent during this flush.
                    if(bytesRead == 200) {
                        if(file.exists() || file.length() <= 0L) {
                            file.delete();
                        }

                        // Upload the remaining files after a pause
                        if(this.files != null && !this.files.isEmpty()) {
                            // The pause runs on the calling thread, so flush blocks for every
                            // later batch, and each batch adds another packFiles and upload call
                            // to the stack.
                            Thread.sleep((long)this.retryDelayMs);
                            this.packFiles(filePath);
                        }
                    }
                }
                bos.close();
            }

        } catch (Exception e) {
            LOG.e(e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException closeError) {
                    LOG.E("log", closeError.getMessage());
                }
            }

        }

    }

    /**
     * Supplies the candidate files in the order batches take them; a null or empty result makes
     * the expiry and packing steps do nothing.
     */
    public abstract List<File> loadFiles();
}
