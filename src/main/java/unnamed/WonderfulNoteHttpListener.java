/*
 * Handles the HTTP response for a chapter's highlighted notes on behalf of a ChapterNotesView. For
 * message type 5 it parses the JSON reply, and if code is 0 and the body yields a non-empty note
 * list, it posts the notes to the view. Every other outcome of type 5, and message type 0, posts a
 * load task instead. The forceRefresh flag is passed unchanged into both tasks, and other message
 * types are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.WonderfulNoteInfo;
import com.torbedor.iReader.plugin.PluginRely;

import org.json.JSONObject;

/**
 * 请求章节精彩笔记
 */
public class WonderfulNoteHttpListener implements PluginRely.IPluginHttpListener {
    /**
     * 是否强制刷新
     */
    public final boolean forceRefresh;
    public final ChapterNotesView owner;

    public WonderfulNoteHttpListener(ChapterNotesView view, boolean forceRefresh) {
        owner = view;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public <T> void onHttpEvent(int msgType, Object callBackObj, Object... objArr) {
        switch(msgType){
            case 5:
                // The empty-string check skips JSON parsing, so a blank response goes straight to
                // the load task below.
                if (callBackObj != null && callBackObj instanceof String && !TextUtils.isEmpty((String) callBackObj)) {
                    try {
                        JSONObject object = new JSONObject((String) callBackObj);
                        int code = object.optInt("code");
                        if (code == 0) {
                            JSONObject body = object.optJSONObject("body");
                            WonderfulNoteInfo notes = ChapterNotesView.parseNotesOf(owner, body);
                            // The notes task is posted with false as its last argument, and the
                            // early return keeps the load task below from also being posted.
                            if (notes != null && notes.getNoteList() != null && notes.getNoteList().size() > 0) {
                                ChapterNotesView.postNotesTaskOf(owner, notes, forceRefresh, false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        ChapterNotesView.postLoadTaskOf(owner, forceRefresh);
                    }
                }
                ChapterNotesView.postLoadTaskOf(owner, forceRefresh);
                return;
            // Message type 0 posts only the load task and never reads callBackObj.
            case 0:
                ChapterNotesView.postLoadTaskOf(owner, forceRefresh);
                return;

        }
    }
}
