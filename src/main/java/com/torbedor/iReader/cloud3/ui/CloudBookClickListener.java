/*
 * Handles a tap on a cloud book item. The tapped view's tag carries the CloudBookInfo, and the
 * cover ImageView is looked up three parents above the view so it can be handed to the open calls.
 * A cartoon book that is already shelved opens directly; otherwise a new shelf record is inserted
 * instead of opening it. Other books branch on sourceType: one value does nothing, one opens a
 * local file when it is shelved, present and not a trial, and the rest go through CloudBookUtils
 * and report a join-bookshelf click event.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.cloud3.vo.ItemClickListener;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.util.UUID;

import unnamed.CloudBookUtils;

/**
 * 书籍点击事件
 */
public class CloudBookClickListener implements ItemClickListener<View> {

    public final CloudFragment fragment;

    public CloudBookClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v) {
        // Returns at once while the fragment has book clicks disabled, so the tap has no effect.
        if (!CloudFragment.isBookClickEnabled(fragment)) {
            return;
        }

        // The item view must carry a CloudBookInfo as its tag, or this cast fails.
        CloudBookInfo info = (CloudBookInfo) v.getTag();
        // 获取书籍封面
        ImageView coverImg = (ImageView) ((View) v.getParent().getParent().getParent()).findViewById(R.id.cloudBookCover);
        // Cartoon types are decided by shelf membership alone; file presence and trial state are
        // checked only on the non-cartoon path.
        if (com.torbedor.iReader.cartoon.CartoonHelper.isCartoon(info.fileType)) {
            // 加入书架
            if (info.mIsInBookShelf) {
                // A shelved cartoon opens through the fragment, with the cover view passed along.
                CloudFragment.openBook(fragment, info, coverImg);
            } else {
                // Builds a minimal shelf record. The id and name come from the cloud info, and a
                // random UUID string fills the file value, so each insert gets a distinct value.
                BookItem bookItem = new BookItem();
                bookItem.mBookID = info.bookId;
                bookItem.mName = info.getBookName();
                bookItem.mFile = UUID.randomUUID().toString();
                bookItem.mDownTotalSize = 0X1111;
                bookItem.mType = 5;
                DBAdapter.getInstance().insertBook(bookItem);
                // Marking the info as shelved makes the next tap take the open branch instead of
                // inserting another record.
                info.mIsInBookShelf = true;
                // The book is appended to the visible list adapter only when the cloud sort type
                // is 3; under any other sort type the list is left unchanged.
                if (CloudFragment.getCloudSortType(fragment) == 3) {
                    CloudFragment.getBookListAdapter(fragment).addBook(info);
                }
            }
        } else {
            // sourceType 1 reaches a bare break, so such taps do nothing.
            switch (info.sourceType) {
                case 1:
                    break;
                case 4:
                    // A file type of 0 counts as a trial from the start. Otherwise only paths
                    // ending in .epub are checked, by reading the file's book property from the
                    // layout core.
                    boolean bookTrail = info.fileType == 0;
                    if (!bookTrail && info.getFilePath().endsWith(".epub")) {
                        Book_Property prop = LayoutCore.getFileBookProperty(info.getFilePath());
                        // If no property can be read, the book keeps its non-trial status.
                        if (prop != null) {
                            bookTrail = prop.isZYEpubTrail();
                        }
                    }
                    // Opens locally only when all three conditions hold: shelved, not a trial, and
                    // the file exists. For example, a shelved epub whose file is missing goes to
                    // openCloudBook instead.
                    if (info.mIsInBookShelf && !bookTrail && FILE.isExist(info.getFilePath())) {
                        CloudFragment.openBook(fragment, info, coverImg);
                    } else {
                        // openCloudBook receives the fragment's handler and cloud book callback,
                        // so its results can reach the fragment.
                        CloudBookUtils.openCloudBook(info, fragment.getHandler(), coverImg, CloudFragment.getCloudBookCallback(fragment));
                        //加入书架
                        ArrayMap<String, String> bEventArr = new ArrayMap<>();
                        // Join-bookshelf event payload. The position comes from a separate view
                        // tag; if that tag is unset, String.valueOf turns it into the text "null".
                        bEventArr.put("page_type", "my_book");
                        bEventArr.put("page_name", "我的书籍");
                        bEventArr.put("page_key", "");
                        bEventArr.put("cli_res_type", "join_bookshelf");
                        bEventArr.put("cli_res_name", info.getBookName());
                        bEventArr.put("cli_res_id", info.getBookId());
                        bEventArr.put("cli_res_pos", String.valueOf(v.getTag(R.id.cloud_item_position)));
                        bEventArr.put("block_type", "tab");
                        bEventArr.put("block_name", "书籍");
                        bEventArr.put("block_id", "");
                        bEventArr.put("block_pos", "1");
                        // The event is sent right after openCloudBook is started, whatever that
                        // call later reports.
                        BEvent.clickEvent(bEventArr, true, null);
                    }
                    break;
                default:
                    // Every other sourceType goes straight to openCloudBook and reports the same
                    // join-bookshelf event, with no local file or trial check.
                    CloudBookUtils.openCloudBook(info, fragment.getHandler(), coverImg, CloudFragment.getCloudBookCallback(fragment));
                    //加入书架
                    ArrayMap<String, String> bEventArr = new ArrayMap<>();
                    bEventArr.put("page_type", "my_book");
                    bEventArr.put("page_name", "我的书籍");
                    bEventArr.put("page_key", "");
                    bEventArr.put("cli_res_type", "join_bookshelf");
                    bEventArr.put("cli_res_name", info.getBookName());
                    bEventArr.put("cli_res_id", info.getBookId());
                    bEventArr.put("cli_res_pos", String.valueOf(v.getTag(R.id.cloud_item_position)));
                    bEventArr.put("block_type", "tab");
                    bEventArr.put("block_name", "书籍");
                    bEventArr.put("block_id", "");
                    bEventArr.put("block_pos", "1");
                    BEvent.clickEvent(bEventArr, true, null);
                    break;
            }
        }
    }
}
