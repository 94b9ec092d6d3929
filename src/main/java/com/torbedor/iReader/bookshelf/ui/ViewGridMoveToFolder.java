package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * The folder picker of "move to folder": the shelf itself (first cell) and every folder; tapping
 * one moves the selected books there (BookItemClickListener) and closes the picker.
 */
public class ViewGridMoveToFolder extends GridView {

    private Cursor mCursor;

    public ViewGridMoveToFolder(Context context) {
        super(context);
        setNumColumns(3);
    }

    public ViewGridMoveToFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
    }

    /** Lists the folders for the shelf's selection; the dialog closes when one is chosen. */
    public void setup(final BookShelfFragment fragment, final ZYDialog dialog) {
        mCursor = DBAdapter.getInstance().queryAllShelfFolder();
        setAdapter(new FolderMoveGridAdapter(getContext(), this, mCursor, true));
        final BookItemClickListener move = new BookItemClickListener(fragment);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                move.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
    }
}
