package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One book's cloud notes (highlights and remarks), opened from the cloud note list
 * ({@link ActivityMyCloudNoteList}). {@link BookNoteListPresenter} loads the notes; here they are
 * listed, a deleted note slides out of the list, a remark can be edited, and the notes can be
 * exported to a local file or handed to another app.
 */
public class BookNoteListFragment extends BaseFragment<BookNoteListPresenter> {

    /** Request code of the remark editor (see NoteActionListener). */
    public static final int REQUEST_EDIT_REMARK = 8455;
    /** Menu ids of the export menu. */
    public static final int MENU_EXPORT_LOCAL = 5;
    public static final int MENU_EXPORT_OTHER = 6;

    private ListView mListView;
    private TextView mTitleView;
    private NoteListAdapter mAdapter;
    private ListDialogHelper mMenuController;
    /** Position of the note whose remark is being edited. */
    private int mEditPosition = -1;

    public BookNoteListFragment() {
        setPresenter(new BookNoteListPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cloud_book_note_list, container, false);
        mTitleView = (TextView) root.findViewById(R.id.note_list_title);
        root.findViewById(R.id.note_list_back).setOnClickListener(new FinishClickListener(this));
        root.findViewById(R.id.note_list_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExportMenu();
            }
        });
        mListView = (ListView) root.findViewById(R.id.note_list_view);
        if (mPresenter.bookName != null) {
            mTitleView.setText(mPresenter.bookName);
        }
        return root;
    }

    /** The loaded notes of the book. */
    public void setBookNoteInfo(CloudBookmark info) {
        if (info == null || mListView == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new NoteListAdapter(getActivity(), info);
            mAdapter.setActionCallback(new NoteActionListener(this));
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setBookInfo(info);
        }
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(info.name)) {
            mTitleView.setText(info.name);
        }
    }

    /** A note was deleted in the cloud: it slides out of the list. */
    public void removeNote(BaseIdea note) {
        if (mAdapter == null || note == null) {
            return;
        }
        getHandler().post(new ScrollToNoteRunnable(this, note));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent resultData) {
        super.onFragmentResult(requestCode, resultCode, resultData);
        if (requestCode != REQUEST_EDIT_REMARK || resultData == null || mAdapter == null
                || mEditPosition < 0 || mEditPosition >= mAdapter.getCount()) {
            return;
        }
        String remark = resultData.getStringExtra("remark");
        if (remark == null) {
            return;
        }
        BaseIdea item = (BaseIdea) mAdapter.getItem(mEditPosition);
        item.remark = remark;
        mAdapter.updateRemark(mEditPosition, item);
        mAdapter.notifyDataSetChanged();
        mEditPosition = -1;
    }

    /** The export menu: to a local file, or to another app. */
    private void showExportMenu() {
        if (mAdapter == null || mAdapter.bookInfo == null) {
            APP.showToast(R.string.export_note_null);
            return;
        }
        Map<Integer, String> items = new LinkedHashMap<>();
        items.put(MENU_EXPORT_LOCAL, APP.getString(R.string.cloud_my_notebook_daochu_local));
        items.put(MENU_EXPORT_OTHER, APP.getString(R.string.cloud_my_notebook_daochu_other));
        mMenuController = new ListDialogHelper(getActivity(), items);
        ZYDialog dialog = mMenuController.buildDialog(getActivity(),
                new NoteMenuItemClickListener(this, mAdapter.bookInfo));
        dialog.show();
    }

    /** The notes as plain text: per note its chapter, the marked text and the remark. */
    private static String buildExportText(CloudBookmark book) {
        StringBuilder text = new StringBuilder();
        text.append(book.name == null ? "" : book.name).append("\n\n");
        ArrayList<BaseIdea> notes = new ArrayList<>();
        if (book.highLights != null) {
            notes.addAll(book.highLights);
        }
        if (book.ideas != null) {
            notes.addAll(book.ideas);
        }
        if (notes.size() > 1) {
            java.util.Collections.sort(notes, unnamed.CloudBookUtils.ideaIndexComparator());
        }
        for (BaseIdea note : notes) {
            if (TextUtils.isEmpty(note.positionS)) {
                continue;
            }
            if (!TextUtils.isEmpty(note.chapterName)) {
                text.append(note.chapterName).append('\n');
            }
            if (!TextUtils.isEmpty(note.summary)) {
                text.append(note.summary).append('\n');
            }
            if (!TextUtils.isEmpty(note.remark)) {
                text.append(note.remark).append('\n');
            }
            text.append('\n');
        }
        return text.toString();
    }

    // ---- accessors used by the listeners of this package --------------------------------------

    public static NoteListAdapter getAdapter(BookNoteListFragment f) {
        return f.mAdapter;
    }

    public static ListView getListView(BookNoteListFragment f) {
        return f.mListView;
    }

    public static ListDialogHelper getMenuController(BookNoteListFragment f) {
        return f.mMenuController;
    }

    public static BookNoteListPresenter getNotePresenter(BookNoteListFragment f) {
        return f.mPresenter;
    }

    public static void setEditPosition(BookNoteListFragment f, int position) {
        f.mEditPosition = position;
    }

    /** Click statistics of the note list. */
    public static void logEvent(String pageType, String bookName, String bookId, String action, String ideaId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", pageType);
        map.put("page_name", bookName == null ? "" : bookName);
        map.put("page_key", bookId == null ? "" : bookId);
        map.put("cli_res_type", action == null ? "" : action);
        map.put("cli_res_id", ideaId == null ? "" : ideaId);
        BEvent.clickEvent(map, true, null);
    }

    /** A note left the list: the opener gets the changed counts. */
    public static void onNoteRemoved(BookNoteListFragment f, BaseIdea item) {
        f.mPresenter.returnResult();
    }

    /**
     * The deleted note's row fades out; when it is the last row, the list is updated at the end of
     * this animation, else at the end of the rows moving up (animateFollowingViews).
     */
    public static void animateRemovedView(BookNoteListFragment f, View deleteView, boolean isLast, BaseIdea item) {
        if (deleteView == null) {
            f.mAdapter.removeItem(item);
            onNoteRemoved(f, item);
            f.mAdapter.notifyDataSetChanged();
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        if (isLast) {
            fade.setAnimationListener(new NoteRemoveFinishAnimationListener(f, item));
        }
        deleteView.startAnimation(fade);
    }

    /** The rows below the deleted one (and a date label between them) move up by its height. */
    public static void animateFollowingViews(BookNoteListFragment f, View next, View label, int height, BaseIdea item) {
        if (label != null) {
            Animation labelUp = new TranslateAnimation(0, 0, 0, -height);
            labelUp.setDuration(300);
            label.startAnimation(labelUp);
        }
        if (next == null) {
            f.mAdapter.removeItem(item);
            onNoteRemoved(f, item);
            f.mAdapter.notifyDataSetChanged();
            return;
        }
        Animation up = new TranslateAnimation(0, 0, 0, -height);
        up.setDuration(300);
        up.setAnimationListener(new NoteRemoveAnimationListener(f, item));
        next.startAnimation(up);
    }

    /** Exports the notes to a text file in the app's work folder. */
    public static void onMenuItemFive(BookNoteListFragment f, CloudBookmark book) {
        dismissMenu(f);
        String name = TextUtils.isEmpty(book.name) ? String.valueOf(book.bookId) : book.name;
        String path = PATH.getWorkDir() + "notes/" + name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".txt";
        FILE.createDirWithFile(path);
        if (FILE.writeFile(buildExportText(book), path)) {
            APP.showToast(path);
        } else {
            APP.showToast(R.string.export_note_null);
        }
    }

    /** Hands the notes as text to another app. */
    public static void onMenuItemSix(BookNoteListFragment f, CloudBookmark book) {
        dismissMenu(f);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, book.name);
        send.putExtra(Intent.EXTRA_TEXT, buildExportText(book));
        f.startActivity(Intent.createChooser(send, APP.getString(R.string.cloud_my_notebook_daochu_other)));
    }

    private static void dismissMenu(BookNoteListFragment f) {
        ZYDialog dialog = f.mMenuController == null ? null : f.mMenuController.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
