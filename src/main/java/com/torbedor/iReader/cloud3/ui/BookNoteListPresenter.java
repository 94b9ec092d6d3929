/*
 * Drives the cloud note list for one book. onCreate reads the book from the fragment arguments,
 * and onViewCreated shows a cancellable progress dialog and schedules loadRunnable, which asks the
 * sync manager for the notes through loadCallback. The loaded record lands in bookNoteInfo, and
 * buildNoteBook fills noteBook from it when the arguments carried no book. Deletions start in
 * showDeleteDialog, the delete callback raises actionDel and delCount, and returnResult hands
 * these back to the caller in an Intent.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.ArrayList;

import unnamed.AbstractCloudTask;
import unnamed.CloudBookUtils;

public class BookNoteListPresenter extends FragmentPresenter<BookNoteListFragment> {
    public static final String KEY_SUPPORT_ENTRANCE = "supportEntrance";
    public static final String KEY_MAX_COUNT = "maxCount";

    /**
     * Holds the book passed in as "NoteBook", or the one built from the loaded record; it stays
     * null until one of those happens.
     */
    public BookInfo noteBook = null;

    /**
     * Holds the first record of the load result, set by DeliverNotesRunnable and read by
     * showDeleteDialog and buildNoteBook.
     */
    public CloudBookmark bookNoteInfo;
    public String bookUuid = "";
    public boolean actionDel = false;
    public int delCount = 0;

    public String bookName;
    /**
     * Keeps the pending load request so the progress dialog's cancel listener can abort it.
     */
    public AbstractCloudTask request;

    public SyncCallback loadCallback = new NoteListLoadCallback(this);
    public Runnable loadRunnable = new LoadNotesRunnable(this);

    public BookNoteListPresenter(BookNoteListFragment view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A serialized book takes precedence; otherwise only the uuid string is read, noteBook
        // stays null, and it is built once the notes load.
        Bundle data = getView().getArguments();
        if (data != null) {
            Object info = data.getSerializable("NoteBook");
            if (info != null) {
                noteBook = (BookInfo) info;
                bookUuid = noteBook.bookUuid;
                bookName = noteBook.name;
            } else {
                bookUuid = data.getString("BookUuid");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null && getView().getHandler() != null) {
            APP.showProgressDialog(
                    APP.getString(R.string.cloud_load_my_notebook),
                    new NoteListCancelListener(this),
                    null);
            // The load starts 800 ms later on the view's handler, so until then the cancel
            // listener can still remove the runnable before it runs.
            getView().getHandler().postDelayed(loadRunnable, 800);
        }
    }

    public void showDeleteDialog(BaseIdea note) {
        String id;
        // A highlight is identified by the book id joined with its start and end positions; any
        // other note uses its own unique id.
        if (note instanceof BookHighLight) {
            id = CloudBookUtils.joinThreeParts(bookNoteInfo.bookId, note.positionS, note.positionE);
        } else {
            id = note.getUnique();
        }

        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        APP.showDialog(APP.getString(R.string.notes_delete),
                APP.getString(R.string.cloud_my_notebook_delete),
                new DeleteNoteFooterListener(this, note, idList),
                null);
    }

    public void returnResult() {
        if (isViewAttached()) {
            Intent data = new Intent();
            if (noteBook != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("NoteBook", noteBook);
                data.putExtras(bundle);
            }
            // Uuid, delete flag and count are always put in the Intent, and the book only when
            // known; the host receives result code 5.
            data.putExtra("BookUuid", bookUuid);
            data.putExtra("ActionDel", actionDel);
            LOG.D("YY", "" + delCount);
            data.putExtra("DelCount", delCount);
            getView().setResult(5, data);
        }
    }

    void buildNoteBook() {
        noteBook = new BookInfo();
        noteBook.bookUuid = bookUuid;
        noteBook.name = bookNoteInfo.name;
        noteBook.type = bookNoteInfo.type;
        noteBook.bookId = bookNoteInfo.bookId;
        // Example: two highlights give highLightIndex 1, while none or a null list give 0; a null
        // marks list gives markNum 0.
        noteBook.markNum = bookNoteInfo.marks == null ? 0 : bookNoteInfo.marks.size();
        noteBook.highLightIndex =
                bookNoteInfo.highLights != null && bookNoteInfo.highLights.size() > 0 ? bookNoteInfo.highLights.size() - 1 : 0;
        noteBook.updateTime = bookNoteInfo.updateTime;
        noteBook.readPosition = bookNoteInfo.readPosition;
    }
}
