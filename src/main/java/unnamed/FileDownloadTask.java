/*
 * Downloads a URL to a file path, either on the calling thread or as a task handed to ThreadUtil.
 * The target path is kept in a field, and the stream that reaches parseStream is copied into that
 * file.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class FileDownloadTask extends ApiRequest2 {

    public String url2;
    public String filePath;

    public FileDownloadTask() {
        super();
        parseRaw = true;
    }

    public boolean downloadSync(String url, String filePath , boolean checkMd5) {
        url2 = url;
        this.filePath = filePath;
        // Returns whatever fetch returns. The url and path go into fields first because
        // parseStream reads filePath.
        return fetch(url);
    }

    public void downloadAsync(String url, String filePath, boolean checkMd5) {
        url2 = url;
        this.filePath = filePath;
        // The runnable reads url2 and filePath from the fields when it runs, not from the
        // arguments, so they must stay unchanged until the download starts.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url2);
            }
        });
    }

    @Override
    public boolean parseStream(InputStream is) throws Exception {
        File destFile = new File(filePath);
        // createNewFile does not create missing parent directories, so the parent folder must
        // already exist.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024 * 4];
            int len = 0;
            // read returns -1 at end of stream; a read of 0 bytes writes nothing and loops again.
            // Any exception propagates after the finally block has closed both streams.
            while ((len = is.read(buffer)) > -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return true;
        } finally {
            KeyboardUtils.closeQuietly((Closeable) is);
            KeyboardUtils.closeQuietly(output);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {

    }
}
