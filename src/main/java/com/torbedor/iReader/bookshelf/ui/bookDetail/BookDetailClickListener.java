/*
 * Handles a tap on a book detail card. It first tells the card's detail listener, then opens a URL
 * for the bound book through the plugin launcher, and then records the shelf click.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.dync.PluginLauncher;

public class BookDetailClickListener implements View.OnClickListener {
    public final BookDetailView detailView;

    public BookDetailClickListener(final BookDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // With no bound book there is nothing to open, so nothing is forwarded either.
        if (detailView.bookItem == null) {
            return;
        }
        if(BookDetailView.getListener(detailView)!= null){
            BookDetailView.getListener(detailView).onDetailClick();
        }
        String url;
        // Types 26 and 27 get a bookstore plugin URL that carries the id, the name and the type,
        // with the app's extra parameters appended; every other type uses the online detail URL
        // followed by the book id.
        if(detailView.bookItem.mType == 26 || detailView.bookItem.mType == 27){
             url = "plugin://pluginwebdiff_bookstore/BookStoreFragment?key=ch_readClub_detail&id=" + detailView.bookItem.mBookID + "&name="+ detailView.bookItem.mName + "&reqType=" + detailView.bookItem.mType;
            url = URL.appendURLParam(url);
        }else{
             url = URL.URL_BOOK_ONLINE_DETAIL + detailView.bookItem.mBookID;
        }
        // The view's context is cast to Activity, so the card must be inflated with an Activity
        // context or this throws.
        PluginLauncher.launch((Activity) detailView.getContext(), url, null);
        PageEventReporter.reportBookshelfClick("bk", "" + detailView.bookItem.mBookID, detailView.bookItem.mName, "window", "详情弹窗", "edit");
    }
}
