/*
 * Uploads one note or highlight for a book. execute assembles the request body as JSON text by
 * hand: a book entry with metadata from buildBookJson, an empty bookmarks array, and either a
 * booknotes array holding the highlight from buildHighlightJson or a bookScaleNotes array holding
 * the remark item's own JSON. That entry is wrapped with the user id and resource type, UTF-8
 * encoded, passed through CryptoUtils.encode and posted under the account id with a
 * NoteUploadCallback as listener.
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONObject;

/**
 * 描述 笔记与划线上传
 */
public class NoteUploadTask extends BaseNoteTask {

    /**
     * 上传的笔记
     */
    public BaseIdea note;

    /**
     * 书籍数据vo
     */
    public BookInfo book;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * The first superclass argument is passed as null; accountId, userID, resourceType and
     * successCallBack go to BaseNoteTask, which also supplies the netRequest that execute posts
     * through.
     */
    public NoteUploadTask(BookInfo bookInfo, BaseIdea baseIdea, String accountId,
            String userID, String resourceType, String successCallBack) {
        super(null, accountId, userID, resourceType, successCallBack);
        note = baseIdea;
        book = bookInfo;
    }

    /**
     * 请求数据
     */
    @Override
    public void execute() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("\"").append("bookbase").append("\"").append(":").append(
                buildBookJson());
        sb.append(",");
        sb.append("\"").append("bookmarks").append("\"").append(":").append(
                '[').append(']');
        sb.append(",");
        // The note's runtime type picks the array key: a BookHighLight is written under booknotes,
        // a NoteRemarkItem under bookScaleNotes.
        if (note instanceof BookHighLight) {
            sb.append("\"").append("booknotes").append("\"").append(":")
                    .append('[').append(buildHighlightJson()).append(']');
            sb.append('}');
        } else if (note instanceof NoteRemarkItem) {
            final NoteRemarkItem scaleItem = (NoteRemarkItem) note;
            sb.append("\"").append("bookScaleNotes").append("\"").append(
                    ":").append('[').append(scaleItem.getJSONObject().toString()).append(']');
            sb.append('}');
        }
        try {
            String tempStr = sb.toString();
            StringBuilder bookStr = new StringBuilder();
            // The final shape is {"usr":"<userID>","rgt":"<resourceType>","books":[<book entry>]},
            // with the book entry built above placed inside the array.
            bookStr.append("{").append("\"usr\":\"").append(userID).append("\",");
            bookStr.append("\"rgt\":\"").append(resourceType).append("\",");
            bookStr.append("\"books\":[").append(tempStr).append("]").append("}");
            // The encoded bytes, not the JSON text itself, form the POST body.
            byte[] data = CryptoUtils.encode(bookStr.toString()
                    .getBytes("UTF-8"));

            netRequest.setListener(new NoteUploadCallback(this));
            netRequest.postBodyIdentity(accountId, data);
        } catch (Exception e) {
        }
    }

    /**
     * 构建书籍json
     *
     * @return 书籍json
     */
    public final String buildBookJson() {
        // Values go through JSONObject, so strings are escaped for JSON; key names such as
        // readpostion are sent exactly as written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", book.name);
            jsonObject.put("type", book.type);
            jsonObject.put("readpostion", book.readPosition);
            jsonObject.put("readpercent", book.readPercent);
            jsonObject.put("bookid", book.bookId);
            jsonObject.put("updatetime", book.updateTime);
            jsonObject.put("marknum", book.markNum);
            jsonObject.put("notenum", book.noteNum);
            jsonObject.put("noteScaleNum", book.noteScaleNum);
            jsonObject.put("deviceName", deviceName);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    /**
     * 构建笔记json
     *
     * @return 笔记json
     */
    private String buildHighlightJson() {
        // One timestamp fills both style and marktime, so the two fields always match within one
        // upload.
        final long time = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        builder.append("\"").append("uniquecheck").append("\"").append(
                ":");
        // uniquecheck joins the book id with the note's start and end positions through
        // CloudBookUtils.joinThreeParts.
        builder.append("\"").append(
                CloudBookUtils.joinThreeParts(book.bookId, note.positionS, note.positionE)).append(
                "\",");
        builder.append("\"").append("style").append("\"").append(":");
        builder.append(time).append(",");
        builder.append("\"").append("color").append("\"").append(":");
        builder.append(((BookHighLight) note).color).append(",");
        builder.append("\"").append("summary").append("\"").append(":")
                .append("\"");
        // A summary that StringUtils2.isEmpty accepts is written as an empty string; any other
        // summary is escaped first.
        if (StringUtils2.isEmpty(note.summary)) {
            builder.append("");
        } else {
            builder.append(escapeJson(note.summary));
        }
        builder.append("\",");
        // A null remark is replaced by a fixed literal; a non-null remark, even an empty one, is
        // escaped and sent.
        if (note.remark != null) {
            builder.append("\"").append("remark").append("\"").append(
                    ":");
            builder.append("\"").append(escapeJson(note.remark)).append("\",");
        } else {
            builder.append("\"").append("remark").append("\"").append(
                    ":");
            builder.append("\"").append("1234@5678&0000").append("\",");
        }
        // Start and end positions are sent as quoted strings, while positionstartl, positionendl,
        // color and style are written as bare values.
        builder.append("\"").append("positionstart").append("\"").append(
                ":");
        builder.append("\"").append(note.positionS).append("\",");
        builder.append("\"").append("notesType").append("\"").append(":");
        // notesType is an empty string when the highlight has no attached idea.
        builder.append("\"").append(((BookHighLight) note).mIdea == null ? ""
                : ((BookHighLight) note).mIdea.noteType).append("\",");
        builder.append("\"").append("positionend").append("\"").append(
                ":");
        builder.append("\"").append(note.positionE).append("\",");
        builder.append("\"").append("positionstartl").append("\"").append(
                ":");
        builder.append(((BookHighLight) note).positionSL).append(",");
        builder.append("\"").append("positionendl").append("\"").append(
                ":");
        builder.append(((BookHighLight) note).positionEL).append(",");
        builder.append("\"").append("marktime").append("\"").append(":");
        builder.append(time);
        builder.append('}');
        return builder.toString();
    }

    /**
     * 转义字符串中的 JSON 特殊字符（不含两端引号）
     */
    private static String escapeJson(String value) {
        // quote escapes the value and wraps it in quotes, which substring then strips: a"b becomes
        // "a\"b" and then a\"b, ready to sit between the quotes the caller appends.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
