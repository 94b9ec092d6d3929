/*
 * Uploads log data as a POST API task with JSON response parsing and no retries. The body comes
 * either from an in-memory byte array or from a file, and whichever of setData and setFilePath is
 * called last decides the source. A .zip file is streamed unchanged. Any other file is gzipped
 * into memory and then written. writeBody returns the index that detectJsonStart reports for the
 * first bytes, or 0 when nothing was read.
 */
package unnamed;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class PostLogTask extends BaseApiTask {
    public byte[] data;
    public String filePath;
    /**
     * Read only in writeBody. It is true for setData(..., true) and is forced to false by
     * setFilePath.
     */
    public boolean fromMemory;

    public void setData(byte[] data, boolean fromMemory) {
        this.data = data;
        this.fromMemory = fromMemory;
    }

    public void setFilePath(String filePath) {
        // File bodies are marked compressed, because the file branch of writeBody sends either a
        // .zip unchanged or a gzip of the file.
        this.apiUrlBuilder.setCompressed(true);
        this.filePath = filePath;
        this.fromMemory = false;
    }

    public PostLogTask(TaskCallback taskCallback) {
        this(taskCallback, false);
    }

    public PostLogTask(TaskCallback taskCallback, boolean encrypt) {
        super(taskCallback);
        // The encrypt flag only affects the ApiUrlBuilder created here, and the one-argument
        // constructor passes false.
        this.apiUrlBuilder = new ApiUrlBuilder(encrypt);
        this.parseJson = true;
        this.apiUrlBuilder.setMethod("POST");
        this.taskName = "postLogApi";
        this.maxRetries = 0;
    }

    /**
     * @see BaseApiTask#writeBody(OutputStream)
     */
    @Override
    public int writeBody(OutputStream outputStream) throws TaskExecuteException {
        int jsonBeginIndex = 0;
        try {
            if (this.fromMemory) {
                jsonBeginIndex = detectJsonStart(this.data);
                outputStream.write(this.data);
            } else {
                File file = new File(this.filePath);
                // If the file is missing, nothing is written and 0 is returned.
                if (file.exists()) {
                    int len;
                    byte[] buff = new byte[4096];
                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                    if (this.filePath.endsWith(".zip")) {
                        len = bis.read(buff);
                        // Detection sees only the first buffer. For a 100-byte file, buff holds
                        // those 100 bytes followed by zeros, and later chunks are never examined.
                        jsonBeginIndex = detectJsonStart(buff);
                        // Copies 4096-byte chunks until read returns -1, flushing after each
                        // chunk.
                        while (len > 0) {
                            outputStream.write(buff, 0, len);
                            outputStream.flush();
                            len = bis.read(buff);
                        }
                        bis.close();
                    } else {
                        // The whole compressed file is held in memory before any of it is written,
                        // so memory use grows with the size of the file.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        GZIPOutputStream gos = new GZIPOutputStream(baos);
                        len = bis.read(buff);
                        jsonBeginIndex = detectJsonStart(buff);
                        while (len > 0) {
                            gos.write(buff, 0, len);
                            len = bis.read(buff);
                        }
                        bis.close();
                        // Closing the GZIPOutputStream finishes the deflate stream and writes the
                        // gzip trailer. It must happen before toByteArray, or the bytes sent would
                        // be incomplete.
                        gos.close();
                        outputStream.write(baos.toByteArray());
                        outputStream.flush();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // onWriteError runs only for the in-memory source. File errors are only printed, and
            // the index detected before the failure is still returned.
            if (this.fromMemory) {
                onWriteError();
            }
        }
        return jsonBeginIndex;
    }

    public final void onWriteError() {
    }

    /**
     * @see BaseApiTask#parseResponse(JSONObject)
     */
    @Override
    public void parseResponse(JSONObject json) {
    }
}
