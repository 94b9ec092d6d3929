/*
 * Dispatches menu bar clicks in the cartoon reader by item id. The actions are opening the book's
 * discussion or reward page, logging in, toggling night mode, starting a download, adding to the
 * shelf, adding or deleting a bookmark, leaving the reader and opening the "more" window. Each
 * branch takes book data from the activity's presenter, and most also send an analytics event.
 * Opening the discussion page and finishing the activity are posted on the activity's handler with
 * a short delay, through OpenUrlRunnable and FinishActivityRunnable2, instead of running inline.
 */
package com.torbedor.iReader.cartoon.ui;

import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.ui.AnimatablePointValue;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerMenuBar;

public class CartoonMenuBarListener implements ListenerMenuBar {

    public final ActivityCartoon activity;

    public CartoonMenuBarListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuBar(int id, int itemId, int top, int height) {
        switch (itemId) {
            case 8:
                if (ActivityCartoon.getPresenter(activity) != null) {
                    // Resets this book's stored recent count; the key is the prefix followed by
                    // the book id, so book "123" uses "circle_recent_count123".
                    SPHelper.getInstance().setInt("circle_recent_count" + ActivityCartoon.getPresenter(activity).getBookId(), 0);
                    if (ActivityCartoon.getPresenter(activity).getBookItem() != null)
                        AppEventReporter.reportClickWithBlock("reading", ActivityCartoon.getPresenter(activity).getBookItem().mName,
                                "" + ActivityCartoon.getPresenter(activity).getBookItem().mBookID, "circle",
                                "书圈", "window", "查看更多弹窗", null);
                }
                // The URL is the base followed by the book id, "&cid=" with the current read
                // chapter, and a fixed pk. Book "123" at chapter 5 gives base +
                // "123&cid=5&pk=client_Cartoon".
                String url = URL.URL_BOOK_BBS + ActivityCartoon.getPresenter(activity).getBookId() + "&cid="
                        + ActivityCartoon.getPresenter(activity).getReadChapter() + "&pk=client_Cartoon";
                // The page opens 250 ms later on the activity's handler.
                activity.getHandler().postDelayed(new OpenUrlRunnable(this, url), 250);
                break;

            case 12:
                final ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "cartoon");
                BEvent.event("bkReward", map);
                // The reward URL is the base followed by the book id, "&pk=client_reReward" and
                // "&type=cartoon". Unlike the discussion page, it opens at once.
                url = URL.URL_BOOK_REWARD + ActivityCartoon.getPresenter(activity).getBookId() + "&pk=client_reReward" + "&type=cartoon";
                OnlineNavigator.openWebPage(activity, url, false);
                break;

            case 21:
                // When the user is not logged in, login starts and the method returns, so
                // doAfterLogin runs only for a user already logged in at click time.
                if (!PluginRely.isLoginSuccess()) {
                    PluginRely.login(activity);
                    return;
                }
                ActivityCartoon.getPresenter(activity).doAfterLogin();
                break;

            case 22:
                ActivityCartoon.showReadMoreWindow(activity);
                break;

            case 19:
                ActivityCartoon.switchNightMode(activity);
                break;

            case 34:
                // The window that sent the click is dismissed before the whole-book download
                // starts.
                ActivityCartoon.getWindowControl(activity).dissmiss(id);
                CartoonBookParser.startDownload(ActivityCartoon.getPresenter(activity).getBookId(), "", 0);
                BEvent.event("dwnBar_click");
                break;

            case 18:
                // Only the activity's added-to-shelf flag is set here; the toast and click event
                // follow unconditionally.
                ActivityCartoon.setAddedToShelf(activity, true);
                APP.showToast(APP.getString(R.string.toast_add_bookshelf_success));
                ArrayMap<String, String> shelfMap = new ArrayMap<>();
                shelfMap.put("page_type", "reading");
                shelfMap.put("page_key", ActivityCartoon.getPresenter(activity).getBookId());
                shelfMap.put("cli_res_type", "fn_join_bookshelf");
                PluginRely.clickEvent(shelfMap, true, null);
                break;

            case 1: // the menu bar's back (WindowMenu_Bar's tag)
            case 33:
                // Both ids dismiss the sending window first and then finish the activity 200 ms
                // later.
                ActivityCartoon.getWindowControl(activity).dissmiss(id);
                activity.getHandler().postDelayed(new FinishActivityRunnable2(this), 200);
                break;

            case 16:
                // deleteBookMark always runs first. The close event is sent only when it returns
                // true and a book item exists.
                if (ActivityCartoon.getPresenter(activity).deleteBookMark() && ActivityCartoon.getPresenter(activity).getBookItem() != null) {
                    final SimpleArrayMap<String, String> map1 = new ArrayMap<>();
                    map1.put("type", "close");
                    AppEventReporter.reportClickWithBlockExt("reading", ActivityCartoon.getPresenter(activity).getBookItem().mName,
                            "" + ActivityCartoon.getPresenter(activity).getBookItem().mBookID, "mark", "书签",
                            "window", "查看更多弹窗", null, map1);
                }
                break;

            case 3:
                // The bookmark is added unconditionally. The open event needs both a presenter and
                // a book item.
                ActivityCartoon.addBookmark(activity);
                if (ActivityCartoon.getPresenter(activity) != null && ActivityCartoon.getPresenter(activity).getBookItem() != null) {
                    final SimpleArrayMap<String, String> map2 = new ArrayMap<>();
                    map2.put("type", "open");
                    AppEventReporter.reportClickWithBlockExt("reading", ActivityCartoon.getPresenter(activity).getBookItem().mName,
                            "" + ActivityCartoon.getPresenter(activity).getBookItem().mBookID, "mark", "书签",
                            "window", "查看更多弹窗", null, map2);
                }
                break;

            case 4: // the menu bar's more (WindowMenu_Bar's tag)
            case 36:
                BEvent.event("func_more");
                // The right offset is 150 dp, or 170 dp when the display density is 1.5 or lower,
                // converted to pixels for the more window.
                float sd = activity.getResources().getDisplayMetrics().density;
                int morewidth = 150;
                if (sd <= 1.5) {
                    morewidth = 170;
                }
                int moreright = Util.dipToPixel(APP.getAppContext(), morewidth);
                // The book's temp file, found from its book path, is deleted before the window is
                // shown.
                FILE.delete(CartoonBookParser.getTempFilePath(CartoonBookParser.getBookPath(ActivityCartoon.getPresenter(activity).getBookId())));
                Bitmap ugcBitmap = ActivityCartoon.getUgcBitmap(activity);
                // The book id must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException.
                AnimatablePointValue animatablePointValue = new AnimatablePointValue(Integer.parseInt(ActivityCartoon.getPresenter(activity).getBookId()));
                // This listener is handed to the more window, along with a flag that is true for
                // non-local books, the book item, the bar height, the computed offset, the UGC
                // bitmap and the chapter info.
                animatablePointValue.showMoreWindow(activity, ActivityCartoon.getWindowControl(activity), this, !ActivityCartoon.getPresenter(activity).isLocalBook(), ActivityCartoon.getPresenter(activity).getBookItem(),
                        false, false, height, moreright, ugcBitmap, ActivityCartoon.getPresenter(activity).getChapterInfo());
                break;
        }
    }

}
