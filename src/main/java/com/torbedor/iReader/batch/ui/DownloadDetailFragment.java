package com.torbedor.iReader.batch.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.batch.adapter.ChapterDownloadAdapter;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.ManageView;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.List;

import unnamed.DownloadDetailPresenter;

/**
 * The downloaded chapters of one album or comic, opened from "my downloads"
 * ({@link DownloadPresenter2#openDetailFragment}). The manage bar switches the list into edit mode
 * (check boxes, select all, the delete bar); {@link DownloadDetailPresenter} loads and deletes.
 */
public class DownloadDetailFragment extends BaseFragment<DownloadDetailPresenter> {

    private static final long EDIT_ANIM_DURATION = 200;

    private RecyclerView mListView;
    private ChapterDownloadAdapter mAdapter;
    private ManageView mManageView;
    private DeleteView mDeleteView;
    private TextView mEmptyView;

    public DownloadDetailFragment() {
        setPresenter(new DownloadDetailPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.download_detail_fragment, container, false);
        root.findViewById(R.id.download_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) root.findViewById(R.id.download_detail_title);
        if (!TextUtils.isEmpty(mPresenter.title)) {
            title.setText(mPresenter.title);
        }
        mEmptyView = (TextView) root.findViewById(R.id.download_detail_empty);
        mListView = (RecyclerView) root.findViewById(R.id.download_detail_list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setItemAnimator(null);
        mAdapter = new ChapterDownloadAdapter(getActivity(), mPresenter);
        mListView.setAdapter(mAdapter);

        FrameLayout bars = (FrameLayout) root.findViewById(R.id.download_detail_bars);
        mManageView = new ManageView(getActivity());
        mManageView.setDownloaded(true);
        mManageView.setManageListener(new DetailManageListener());
        bars.addView(mManageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.download_manage_view_height)));
        mDeleteView = new DeleteView(getActivity());
        mDeleteView.setVisibility(View.GONE);
        mDeleteView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteChapters(mAdapter.getCheckedItems());
            }
        });
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.download_delete_view_height));
        deleteParams.gravity = android.view.Gravity.BOTTOM;
        ((ViewGroup) root).addView(mDeleteView, deleteParams);
        return root;
    }

    /** The album's downloaded chapters; localCount of them are on this device. */
    public void showChapterList(List list, int localCount, String bookId) {
        APP.hideProgressDialog();
        mAdapter.setItems(list, false);
        mAdapter.notifyDataSetChanged();
        mManageView.setInfoText(getString(R.string.download_detail_local_count, localCount));
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        APP.hideProgressDialog();
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        if (mManageView.isEditMode()) {
            exitEditMode();
        }
    }

    public void showError(Exception e) {
        APP.hideProgressDialog();
        APP.showToast(R.string.tip_net_error);
        showEmpty();
    }

    /** The list reports whether every chapter is ticked: "select all" follows it. */
    public void setLoadingVisible(boolean allChecked) {
        mManageView.setAllSelected(allChecked);
    }

    /** The list reports how many chapters are ticked: the delete bar shows it. */
    public void updateProgress(int checkedCount) {
        mDeleteView.setSelectedCount(checkedCount);
    }

    /** While chapters are deleted a progress dialog shows; the reloaded list closes it. */
    public void setDeleting(boolean deleting) {
        if (deleting) {
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        } else {
            APP.hideProgressDialog();
        }
    }

    /** One chapter's state changed: its row is redrawn. */
    public void updateChapter(DownloadData chapter) {
        List items = ChapterDownloadAdapter.getItems(mAdapter);
        int index = items == null ? -1 : items.indexOf(chapter);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /** Single-chapter delete: asks first (DownloadDetailFooterListener deletes on "yes"). */
    public void confirmDelete(DownloadData chapter) {
        APP.showDialog(APP.getString(R.string.ask_tital), APP.getString(R.string.download_delete_items),
                R.array.alert_btn_delete, new DownloadDetailFooterListener(this, chapter), null);
    }

    private void enterEditMode() {
        mManageView.enterEditMode();
        mAdapter.setEditMode(true);
        mAdapter.notifyDataSetChanged();
        mDeleteView.setSelectedCount(0);
        mDeleteView.setVisibility(View.VISIBLE);
    }

    /** Check boxes fade out; the list leaves edit mode when the last one has. */
    private void exitEditMode() {
        mManageView.exitEditMode();
        mDeleteView.setVisibility(View.GONE);
        int count = mListView.getChildCount();
        int animated = 0;
        for (int i = 0; i < count; i++) {
            View box = mListView.getChildAt(i).findViewById(R.id.cb_download);
            if (box == null) {
                continue;
            }
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(box, "alpha", 1f, 0f);
            fadeOut.setDuration(EDIT_ANIM_DURATION);
            fadeOut.addListener(new DownloadDetailAnimationListener(this, animated, lastBoxIndex()));
            fadeOut.start();
            animated++;
        }
        if (animated == 0) {
            mAdapter.setEditMode(false);
            mAdapter.resetCheckedCount();
            mManageView.resetSelection();
            mAdapter.notifyDataSetChanged();
        }
    }

    private int lastBoxIndex() {
        int last = -1;
        for (int i = 0; i < mListView.getChildCount(); i++) {
            if (mListView.getChildAt(i).findViewById(R.id.cb_download) != null) {
                last++;
            }
        }
        return last;
    }

    /** The manage bar of the chapter list: edit mode and select all. */
    private class DetailManageListener implements ManageView.ManageListener {
        @Override
        public void onManageClick() {
            enterEditMode();
        }

        @Override
        public void onCancelClick() {
            exitEditMode();
        }

        @Override
        public void onPauseAllClick() {
        }

        @Override
        public void onStartAllClick() {
        }

        @Override
        public void onClearAllClick() {
        }

        @Override
        public void onSelectAllClick(boolean isSelectAll) {
            mAdapter.setAllChecked(isSelectAll);
            mAdapter.notifyDataSetChanged();
        }
    }

    // ---- accessors used by the listeners of this package --------------------------------------

    public static ChapterDownloadAdapter getAdapter(DownloadDetailFragment f) {
        return f.mAdapter;
    }

    public static ManageView getManageView(DownloadDetailFragment f) {
        return f.mManageView;
    }

    public static DownloadDetailPresenter getDetailPresenter(DownloadDetailFragment f) {
        return f.mPresenter;
    }
}
