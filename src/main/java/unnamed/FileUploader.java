/*
 * Uploads one file as a multipart/form-data POST, either whole or in 1024-byte chunks. prepare()
 * records the file, URL and field name, reads the size and creates the NetRequest, with an
 * UploadCacheChecker over this uploader as its event listener. Each upload() call has buildChunk()
 * build the body for the next chunk, which advances chunkIndex, and then posts it. The static
 * getters expose chunk progress, the path and the listener.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.io.UnsupportedEncodingException;

public class FileUploader {

    /**
     * Both boundary strings are ASCII, so END_BOUNDARY's char length equals its UTF-8 byte length,
     * which buildChunk relies on when sizing the body array.
     */
    public static final String BOUNDARY = "---------------------------7dc3342271896";
    public static final String END_BOUNDARY = "\r\n-----------------------------7dc3342271896--\r\n";

    public static final int CHUNK_SIZE = 1024;

    public NetRequest httpClient;
    public String url;
    public String filePath;
    public int fileSize;

    public int chunkIndex;
    public int chunkCount;
    public int lastChunkSize;

    public byte[] requestBody;

    public ResultListener7 listener;

    public String fieldName;

    public boolean isImage;

    public static int getChunkCount(FileUploader uploader) {
        return uploader.chunkCount;
    }

    public static int getChunkIndex(FileUploader uploader) {
        return uploader.chunkIndex;
    }

    public static boolean isImage(FileUploader uploader) {
        return uploader.isImage;
    }

    public static String getFilePath(FileUploader uploader) {
        return uploader.filePath;
    }

    public static ResultListener7 getListener(FileUploader uploader) {
        return uploader.listener;
    }

    private void buildChunk() {
        requestBody = null;

        String header = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"" + fieldName
                + "\"; filename=\"" + getFileName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n" + "\r\n";
        byte[] headerByte;
        try {
            headerByte = header.toString().getBytes("utf-8");
        } catch (Exception e1) {
            return;
        }

        int size = 0;
        // chunkCount 0 means the whole file goes in one upload, and otherwise the last chunk reads
        // lastChunkSize bytes. For example, with chunkCount 3 and lastChunkSize 452, chunk 0 reads
        // 1024 bytes from offset 0 and chunk 2 reads 452 bytes from offset 2048.
        if (chunkCount == 0) {
            // 不分片，整个文件一次上传
            size = fileSize;
        } else if (chunkCount == chunkIndex + 1) {
            // 分片上传的最后一片
            size = lastChunkSize;
        } else {
            // 分片上传的不是最后一片
            size = CHUNK_SIZE;
        }

        // The body is the header bytes, then the file data, then the closing boundary, laid back
        // to back in one array.
        int lengthData = headerByte.length + size + END_BOUNDARY.length();
        requestBody = new byte[lengthData];
        int offset = 0;
        System.arraycopy(headerByte, 0, requestBody, offset, headerByte.length);
        offset += headerByte.length;
        boolean success = FILE.readData(filePath, chunkIndex * CHUNK_SIZE,size, requestBody, offset);
        if (!success) {
            requestBody = null;
            return;
        }
        offset += size;
        // chunkIndex advances only after a successful read, so a failed read leaves it on the same
        // chunk.
        chunkIndex ++;
        try {
            byte[] endByte = END_BOUNDARY.getBytes("utf-8");
            System.arraycopy(endByte, 0, requestBody, offset, endByte.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private String getFileName() {
        String name = FILE.getName(filePath);
        String ext = FILE.getExt(filePath);
        boolean isEmptyExt = StringUtils2.isEmpty(ext);
        if (isEmptyExt) {
            // When no extension is reported, .jpg is appended to the name sent in the filename
            // attribute.
            ext = ".jpg";
            name += ext;
        }
        return name;
    }

    /**
     * Stores the upload target and reads the file size. Call this before upload or cancel, because
     * it creates httpClient. The request's event listener is handed this instance.
     */
    public void prepare(String filePath, String url, String field, boolean isImage) {
        this.url = url;
        this.filePath = filePath;
        this.fieldName = field;
        this.isImage = isImage;
        fileSize = (int) FILE.getSize(filePath);
        httpClient = new NetRequest();
        httpClient.setOnHttpEventListener(new UploadCacheChecker(this));
    }

    public void cancel() {
        httpClient.cancel();
    }

    public void setListener(ResultListener7 listener) {
        this.listener = listener;
    }

    public void upload() {

        String result = "";
        String uploadUrl = URL.appendURLParam(url);
        result += uploadUrl;

        // 创建requestbody
        buildChunk();
        // buildChunk leaves requestBody null when the header cannot be encoded or the file read
        // fails, and then nothing is sent.
        if (requestBody == null) {
            return;
        }

        // 发送上传网络请求
        httpClient.addHeader("Content-Type", "multipart/form-data;boundary="
                + BOUNDARY);
        httpClient.postBytes(result, requestBody);
    }
}
