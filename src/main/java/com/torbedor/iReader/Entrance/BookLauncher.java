/*
 * Starts reading screens for books. Text books go to Activity_BookBrowser_TXT, with the file path
 * and positions as intent extras. openBookItem and openBookItemAt first ask CartoonBookParser
 * whether the item's download size marks a cartoon, and if so hand off to its own open calls. The
 * methods without an Activity parameter launch from APP.getCurrActivity(). The ones that take an
 * Activity use it directly and put the path under the literal key "FilePath".
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.BookSelectionManager;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;

public class BookLauncher {

  /**
   * Same as openBookBrowserAtPosition with position 0.
   */
  public final static void openBookBrowser(String strFile, int iRead, boolean isShowOrientionToast, boolean isShowAutoReadMark, boolean isLocalBooks) {

    openBookBrowserAtPosition(strFile, 0, iRead, isShowOrientionToast, isShowAutoReadMark, isLocalBooks);

  }

  public final static void openBookBrowserAtPosition(String strFile, int iPosition, int iRead, boolean isShowOrientionToast,
                                                     boolean isShowAutoReadMark, boolean isLocalBooks) {


    // With no current activity there is nothing to build the intent from or animate, so the call
    // is dropped silently.
    if (APP.getCurrActivity() == null) {
      return;
    }

    Intent intent = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH, strFile);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_READ_POSITION, iRead);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_POSITION, iPosition);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_SHOW_AUTO_READ_MARK, isShowAutoReadMark);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_SHOW_ORIENTATION_TOAST, isShowOrientionToast);
    intent.putExtra(Activity_BookBrowser_TXT.KEY_LOCAL_BOOK, isLocalBooks);
    APP.startActivity(intent);


    // The push-left entry animation is applied after the start request, and skipped when
    // BookSelectionManager reports mode 1.
    if (BookSelectionManager.getMode() != 1)
      Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.anim_none);

  }


  public static final void startBookForResult(Activity act, String path, int requestCode) {
    Intent intent = new Intent(act, Activity_BookBrowser_TXT.class);
    intent.putExtra("FilePath", path);
    act.startActivityForResult(intent, requestCode);
  }

  public static final void startBookForResultWithClass(Activity act, String path,
                                                       int requestCode, Class<? extends Activity> clazz) {
    Intent intent = new Intent(act, clazz);
    intent.putExtra("FilePath", path);
    act.startActivityForResult(intent, requestCode);
  }

  public static final void startBookFromPath(Activity act, String path) {
    Intent intent = new Intent(act, Activity_BookBrowser_TXT.class);
    intent.putExtra("FilePath", path);
    act.startActivity(intent);
  }

  /**
   * Expects APP.getCurrActivity() to be set when called, since it is passed straight to the
   * intent.
   */
  public static final void openBookWithClass(String strFile, Class<? extends Activity> clazz) {

    Intent intent = new Intent(APP.getCurrActivity(), clazz);
    intent.putExtra("FilePath", strFile);
    APP.startActivity(intent);
  }


  /**
   * 打开书籍到指定位置
   */
  public static final void openBookItemAt(BookItem item, int pos) {
    // The activity is checked before the item, so a null item with no current activity still just
    // returns.
    if (APP.getCurrActivity() == null) {
      return;
    }

    if (item == null) {
      return;
    }

    // For a cartoon, pos goes straight to openCartoonAt with the fixed arguments 1 and 0, and no
    // intent is built here.
    if (CartoonBookParser.isCartoon(item.mDownTotalSize)) {
      CartoonBookParser.openCartoonAt(item.mBookID, pos, 1, 0);
    }
    else {
      Intent intent = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
      intent.putExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH, item.mFile);
      intent.putExtra(Activity_BookBrowser_TXT.KEY_READ_POSITION, pos);
      // pos fills both the read and the start position extras, so pos 120 sets each to 120; the
      // request code is 0.
      intent.putExtra(Activity_BookBrowser_TXT.KEY_START_POSITION, pos);

      APP.getCurrActivity().startActivityForResult(intent, 0);
    }

  }

  /**
   * 打开书籍
   */
  public static void openBookItem(BookItem item) {
    if (APP.getCurrActivity() == null) {
      return;
    }

    if (item == null) {
      return;
    }

    if (CartoonBookParser.isCartoon(item.mDownTotalSize)) {
      // The stored read position is split by parseReadPosition, and the first two values of the
      // returned array go to openCartoon.
      int[] params = CartoonBookParser.parseReadPosition(item.mReadPosition);
      CartoonBookParser.openCartoon(item.mBookID, params[0], params[1]);
    }
    else {
      Intent intent = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
      intent.putExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH, item.mFile);
      intent.putExtra(Activity_BookBrowser_TXT.KEY_READ_POSITION, item.mReadPosition);
      intent.putExtra(Activity_BookBrowser_TXT.KEY_START_POSITION, item.mReadPosition);

      APP.getCurrActivity().startActivityForResult(intent, 0);
    }

    // Runs after both branches, setting the transition to 0 and 0 for cartoons and text books
    // alike.
    Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
  }


}
