package com.torbedor.iReader.cloud3.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookPage;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookOpener;
import unnamed.CloudBookUtils;

/**
 * The cloud shelf screen ("page://main/CloudFragment"): the user's bought/uploaded cloud books in
 * a list. A tap opens a book that is on the shelf, or downloads it first (CloudBookClickListener);
 * the presenter ({@link AlbumPresenter}) loads the list for the current sort type.
 * The screen's own layout is not among the resources, so the list is built in code.
 */
public class CloudFragment extends BaseFragment<AlbumPresenter> {

    /** Request code of a book opened from this screen. */
    public static final int REQUEST_OPEN_BOOK = 4101;

    /**
     * Progress of a batch job started from the list (adding the selected books or albums to the
     * shelf): 0 started, 1 cancelled, 2 finished.
     */
    public interface FragmentEvent {
        void onStateChanged(int state);
    }

    /** The selected filter tab of the lists: 2 shows only what is not on the shelf yet. */
    public int currentTab;
    /** The sort/filter of the book list (0 all ... 3 not on the shelf, see CloudBookManager). */
    public int cloudSortType;
    /** False while the list must not react to taps (e.g. during bulk editing). */
    public boolean bookClickEnabled = true;

    /** Which reserve list shows: 0 all reserved books, 1 still reserved, 2 bought. */
    public int listType;
    /** The reserved book whose purchase page is open (BuyClickListener). */
    public CloudBookItem payItem;

    public ListView listView;
    /** Adapter of the reserve list, made when the first reserve list arrives. */
    public CloudBookAdapter reserveAdapter;
    /** Adapter of the album (voice asset) search results, made when the first result arrives. */
    public AlbumAdapter albumAdapter;
    /** Adapter of the cloud book list. */
    public NoteAdapter bookListAdapter;
    /** Hears the results of opening a cloud book that first has to be fetched. */
    public CloudBookUtils.CloudBookCallback cloudBookCallback = new CloudDownloadCallback(this);

    public CloudFragment() {
        new AlbumPresenter(this);
    }

    public static boolean isBookClickEnabled(CloudFragment fragment) {
        return fragment.bookClickEnabled;
    }

    public static int getCloudSortType(CloudFragment fragment) {
        return fragment.cloudSortType;
    }

    public static NoteAdapter getBookListAdapter(CloudFragment fragment) {
        return fragment.bookListAdapter;
    }

    public static CloudBookUtils.CloudBookCallback getCloudBookCallback(CloudFragment fragment) {
        return fragment.cloudBookCallback;
    }

    /** Opens a book of the list in the reader (the cover is where the opening starts from). */
    public static void openBook(CloudFragment fragment, CloudBookInfo info, ImageView cover) {
        if (fragment.getActivity() == null || info == null) {
            return;
        }
        BookOpener.openBook(info, fragment.getActivity(), REQUEST_OPEN_BOOK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bookListAdapter = new NoteAdapter(getActivity());
        bookListAdapter.setActionListener(new CloudBookClickListener(this));
        listView.setAdapter(bookListAdapter);
        return listView;
    }

    /** Shows the books the presenter loaded. */
    public void showBooks(List<CloudBookInfo> books) {
        if (bookListAdapter != null) {
            bookListAdapter.setItems(books);
            if (listView != null && listView.getAdapter() != bookListAdapter) {
                listView.setAdapter(bookListAdapter);
            }
        }
    }

    /** True while the user searches (the presenter holds a keyword). */
    public boolean isSearchMode() {
        return !TextUtils.isEmpty(AlbumPresenter.keyword);
    }

    /**
     * Shows a list of reserved books (all, reserved only or bought, see listType); with
     * {@code show} the list replaces what the screen shows.
     */
    public void showPage(CloudBookPage page, boolean show) {
        if (listView == null) {
            return;
        }
        if (reserveAdapter == null) {
            reserveAdapter = new CloudBookAdapter(getActivity());
            reserveAdapter.setPresenter(mPresenter);
        }
        reserveAdapter.setItems(page == null || page.books == null ? new ArrayList<CloudBookItem>() : page.books);
        if (show) {
            listView.setAdapter(reserveAdapter);
        }
    }

    /**
     * Shows the albums that matched a search (AlbumFilterResultRunnable) in place of the current
     * list; an empty or null list shows an empty list.
     */
    public void showAlbums(List<CloudBookGroup> albums) {
        if (listView == null) {
            return;
        }
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(getActivity());
            albumAdapter.setPresenter(mPresenter);
        }
        albumAdapter.setItems(albums == null ? new ArrayList<CloudBookGroup>() : albums);
        listView.setAdapter(albumAdapter);
    }

    /** Hides the soft keyboard (a scroll, a refresh or a finished search needs the list free). */
    public void hideSoftInput() {
        if (listView != null) {
            UiUtil.hideVirtualKeyboard(listView.getContext(), listView);
        }
    }

    /** Reloads the cloud book list (e.g. after the shelf changed). */
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.loadCloudBooks(false);
        }
    }

    /**
     * A cloud book finished downloading: on success its row shows it as on the shelf, else the
     * failure is told.
     */
    public void onBookDownloaded(String filePath, boolean success) {
        if (!success) {
            APP.showToast(R.string.download_fail);
            return;
        }
        if (bookListAdapter != null) {
            CloudBookInfo info = bookListAdapter.findByFilePath(filePath);
            if (info != null) {
                info.mIsInBookShelf = true;
                bookListAdapter.notifyDataSetChanged();
            }
        }
    }
}
