package com.torbedor.iReader.uploadicon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * Picks a picture from the phone's albums and uploads it to UploadIconUtils.uploadUrl: first the
 * albums (AlbumListAdapter, loaded by LoadAlbumsTask, message MSG_ALBUMS_LOADED), a tap opens an
 * album's pictures (AlbumGridAdapter, message MSG_IMAGES_LOADED from LoadAlbumItemsTask), a tap on
 * a picture (message MSG_IMAGE_PICKED) uploads it; the upload's answer (UploadResultCallback,
 * MSG_UPLOAD_DONE / MSG_UPLOAD_FAILED) ends the page with the server's answer as "result".
 */
public class ActivityUploadIcon extends ActivityBase {

    public static final int MSG_ALBUMS_LOADED = 10086;
    public static final int MSG_IMAGES_LOADED = 10010;
    public static final int MSG_IMAGE_PICKED = 8102;
    public static final int MSG_UPLOAD_DONE = 8100;
    public static final int MSG_UPLOAD_FAILED = 8101;

    public ArrayList<Album> albums;
    public ListView albumListView;
    public GridView imageGridView;

    public static ArrayList<Album> getAlbums(ActivityUploadIcon activity) {
        return activity.albums;
    }

    public static ArrayList<Album> setAlbums(ActivityUploadIcon activity, ArrayList<Album> albums) {
        activity.albums = albums;
        return albums;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Util.dipToPixel2(this, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(this);
        back.setText("\u2039");
        back.setTextSize(22);
        back.setPadding(0, 0, padding, 0);
        back.setOnClickListener(new FinishOnClickListener(this));
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.comment_photo);
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        albumListView = new ListView(this);
        albumListView.setOnScrollListener(new ScrollStateListener(this));
        content.addView(albumListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        imageGridView = new GridView(this);
        imageGridView.setNumColumns(3);
        imageGridView.setOnScrollListener(new ScrollStateListener(this));
        imageGridView.setVisibility(View.GONE);
        content.addView(imageGridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        new Thread(new LoadAlbumsTask(this)).start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ALBUMS_LOADED:
                albumListView.setAdapter(new AlbumListAdapter(this, albums));
                return true;
            case MSG_IMAGES_LOADED:
                hideAlbumProgress();
                imageGridView.setAdapter(new AlbumGridAdapter(this, (ArrayList<Album>) msg.obj, imageGridView));
                albumListView.setVisibility(View.GONE);
                imageGridView.setVisibility(View.VISIBLE);
                return true;
            case MSG_IMAGE_PICKED:
                hideAlbumProgress();
                Album picked = (Album) msg.obj;
                if (picked != null && picked.mCoverUrl != null) {
                    APP.showProgressDialog(APP.getString(R.string.editor_zyimgspan_uploading));
                    UploadIconUtils.startUpload(this, picked.mCoverUrl, UploadIconUtils.isSliceUpload);
                }
                return true;
            case MSG_UPLOAD_DONE:
                Intent result = new Intent();
                result.putExtra("result", (String) msg.obj);
                setResult(RESULT_OK, result);
                finish();
                return true;
            case MSG_UPLOAD_FAILED:
                APP.showToast(R.string.editor_zyimgspan_uploadfail);
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    private void hideAlbumProgress() {
        if (AlbumItemClickListener.progressDialog != null) {
            AlbumItemClickListener.progressDialog.dismissDialog();
        }
    }

    /** From an album's pictures back goes to the album list. */
    @Override
    public void onBackPressed() {
        if (imageGridView.getVisibility() == View.VISIBLE) {
            imageGridView.setVisibility(View.GONE);
            albumListView.setVisibility(View.VISIBLE);
            AlbumItemClickListener.viewMode = 0;
            return;
        }
        super.onBackPressed();
    }
}
