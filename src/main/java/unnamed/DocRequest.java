/*
 * Immutable request that keeps the document id given to its constructor; getType always returns
 * the fixed string "doc".
 */
package unnamed;

public class DocRequest extends PlaceholderBase {
    public final String docId;

    public DocRequest(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public String getType() {
        return "doc";
    }
}
