package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import unnamed.AbstractCloudTask;

/**
 * "My cloud notes" (opened from the bookshelf, EntranceNavigator.openCloudNotes): the books that
 * have notes in the cloud. The list is loaded from the cloud (NoteListLoadTask, answer through
 * NoteListCallback and message MSG_NOTES_LOADED) and shown by NoteListUpdateRunnable; a tap on a
 * book opens that book's note list (BookNoteListFragment), whose result updates the book's row.
 */
public class ActivityMyCloudNoteList extends ActivityBase {

    /** The note list was loaded (or the load failed): show it. */
    public static final int MSG_NOTES_LOADED = 4;
    /** Request code of a book's note list. */
    public static final int REQUEST_NOTE_BOOK = 4100;
    /** Result code with which a book's note list returns. */
    public static final int RESULT_NOTE_BOOK = 5;

    public ListView noteListView;
    public View emptyView;
    public NoteBookAdapter noteAdapter;
    public ArrayList noteList;
    public AbstractCloudTask noteListRequest;

    public static View getEmptyView(ActivityMyCloudNoteList activity) {
        return activity.emptyView;
    }

    public static NoteBookAdapter getNoteAdapter(ActivityMyCloudNoteList activity) {
        return activity.noteAdapter;
    }

    public static ListView getNoteListView(ActivityMyCloudNoteList activity) {
        return activity.noteListView;
    }

    public static ArrayList setNoteList(ActivityMyCloudNoteList activity, ArrayList list) {
        activity.noteList = list;
        return list;
    }

    public static AbstractCloudTask setNoteListRequest(ActivityMyCloudNoteList activity, AbstractCloudTask request) {
        activity.noteListRequest = request;
        return request;
    }

    /** Opens the note list of one book; it gets the book and its key. */
    public static void openNoteBook(ActivityMyCloudNoteList activity, BookInfo book) {
        if (book == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoteBook", book);
        bundle.putString("BookUuid", book.bookUuid);
        PluginRely.startActivityOrFragmentForResult(activity,
                PluginLauncher.buildFragmentUrl("BookNoteListFragment"), bundle, REQUEST_NOTE_BOOK, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Util.dipToPixel2(this, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextSize(22);
        back.setPadding(0, 0, padding, 0);
        back.setOnClickListener(new FinishClickListener2(this));
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.cloud_load_my_notebook);
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        noteListView = new ListView(this);
        noteAdapter = new NoteBookAdapter(this);
        noteAdapter.setOnBookClickListener(new NoteBookSelectListener(this));
        noteListView.setAdapter(noteAdapter);
        content.addView(noteListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(this);
        empty.setText(R.string.export_note_null);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        content.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        APP.showProgressDialog(APP.getString(R.string.cloud_load_my_notebook));
        new NoteListLoadTask(this).run();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_NOTES_LOADED) {
            APP.hideProgressDialog();
            new NoteListUpdateRunnable(this, noteList).run();
            return true;
        }
        return super.handleMessage(msg);
    }

    /** A book's note list came back: its counts (or its removal) show in the book's row. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NOTE_BOOK && resultCode == RESULT_NOTE_BOOK && data != null) {
            Object book = data.getSerializableExtra("NoteBook");
            if (book instanceof BookInfo) {
                noteAdapter.updateBook((BookInfo) book);
                noteAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (noteListRequest != null) {
            noteListRequest.cancelRequest();
            noteListRequest = null;
        }
        super.onDestroy();
    }
}
