package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the upload records (UploadFileInfo) of the media the user is uploading, by file id, for
 * the running process: the upload task stores its draft here, and the picker finds the stored
 * record again to put a late thumbnail on it. The stored objects themselves are handed out, so a
 * change made by a caller is seen by everyone holding the record.
 */
public final class UploadRecordManager {

    private static final UploadRecordManager INSTANCE = new UploadRecordManager();

    private final ConcurrentHashMap<String, UploadFileInfo> items = new ConcurrentHashMap<>();

    private UploadRecordManager() {
    }

    public static UploadRecordManager getInstance() {
        return INSTANCE;
    }

    /** The record stored under this file id, or null. */
    public UploadFileInfo getItem(String fileId) {
        return fileId == null ? null : items.get(fileId);
    }

    /** Stores the record under its file id, replacing an older one; records without an id are not kept. */
    public void saveItem(UploadFileInfo item) {
        if (item != null && item.fileId != null) {
            items.put(item.fileId, item);
        }
    }
}
