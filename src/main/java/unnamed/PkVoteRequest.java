package unnamed;

import org.json.JSONObject;

/**
 * Sends the user's side in a PK (yes/no topic vote) card: the card's document id and whether the
 * user voted yes. The vote itself is stored locally by the card (PkViewHolder.recordVote), so
 * the answer carries nothing that is read back. The endpoint is not in the tree:
 * "interact/pk-vote" and the params docid / vote (1 = yes, 0 = no) follow
 * the neighbouring interact/like-news request (docid param).
 */
public class PkVoteRequest extends BaseApiTask {

    public PkVoteRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("interact/pk-vote");
        taskName = "pk-vote";
    }

    public void setVote(String docId, boolean yes) {
        apiUrlBuilder.putParam("docid", docId);
        apiUrlBuilder.putParam("vote", yes ? 1 : 0);
    }

    @Override
    public void parseResponse(JSONObject json) {
    }
}
