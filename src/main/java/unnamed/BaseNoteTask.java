package unnamed;

import java.util.ArrayList;

/**
 * Base of the note upload tasks (NoteUploadTask): a cloud task that posts to the backup url
 * (accountId) for a user (userID) with his credential (resourceType), as CloudSyncManager starts
 * them; successCallBack is the file path that CloudSyncManager hands on with them.
 */
public abstract class BaseNoteTask extends AbstractCloudTask {
    public String userID;
    public String resourceType;
    public String successCallBack;

    public BaseNoteTask(ArrayList<Long> idList, String accountId, String userID, String resourceType,
                        String successCallBack) {
        super(idList, userID, resourceType, accountId);
        this.userID = userID;
        this.resourceType = resourceType;
        this.successCallBack = successCallBack;
    }
}
