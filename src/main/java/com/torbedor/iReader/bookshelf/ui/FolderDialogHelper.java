/*
 * Builds the bookshelf's dialogs: folder creation, delete confirmation, book removal with an
 * optional reason panel, a notebook open failure notice and a bottom exit sheet. Each one except
 * the exit sheet is shown by the activity's AlertDialogController, so methods taking a broader
 * type return silently unless given an ActivityBase. The caller's IDefaultFooterListener is first
 * wrapped in a listener class installed with setListenerResult, then showDialog runs.
 * showDeleteBooksDialog reads the selection from BookShelfManager and the database to decide
 * between reporting event 11 straight away and opening showDeleteDialogWithReason.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.ExposeBlock;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.EditDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BookInfo2;

public class FolderDialogHelper
{

    /**
     * Returns silently for any activity that is not an ActivityBase, because only that type
     * provides the AlertDialogController used here.
     */
    public static void showCreateFolderDialog(Activity activity, String title, IDefaultFooterListener listener)
    {
        if (!(activity instanceof ActivityBase)) {
            return;
        }
        AlertDialogController controller = ((ActivityBase) activity).getAlertDialogController();
        EditText edit = EditDialogHelper.getView(activity, APP.getString(R.string.add_new_folder_name_hint_text), 10);

        // ValidatingFooterListener hides the keyboard first and lets event 11 reach the caller's
        // listener only with a non-empty trimmed name.
        controller.setListenerResult(new ValidatingFooterListener(activity, edit, listener));
        controller.showDialog(activity, edit, title);
        // Posted 200 ms later, so FocusEditTextRunnable runs after showDialog has put the EditText
        // into the dialog.
        edit.postDelayed(new FocusEditTextRunnable(edit, activity), 200);
    }

    /**
     * Inflates alert_delete_base and sets its message view only for a non-empty message, otherwise
     * the layout's own text stays; the given button labels are used as passed.
     */
    public static void showDeleteConfirmDialog(Context context, String title, String message, String cAncel, String ok, final IDefaultFooterListener listener)
    {
        if (!(context instanceof ActivityBase)) {
            return;
        }
        ActivityBase activity = (ActivityBase) context;
        AlertDialogController controller = activity.getAlertDialogController();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_delete_base, null);
        Util.applyAlertDialogCenterMargin(layout);
        if (!TextUtils.isEmpty(message)) {
            TextView txtMessage = (TextView) layout.findViewById(R.id.delete_source_show);
            txtMessage.setText(message);
        }
        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.delete_source_checkbox);

        controller.setListenerResult(new CheckBoxFooterListener(listener, checkBox));
        controller.showDialog(context, layout, title, cAncel, ok, true);
    }

    public static void showSimpleConfirmDialog(Context context, String title, String cAncel, IDefaultFooterListener listener)
    {
        // The cAncel argument lands in the message position, so it becomes the dialog text, while
        // the buttons use the standard cancel and OK strings.
        showDeleteConfirmDialog(context, title, cAncel, APP.getString(R.string.btn_cancel), APP.getString(R.string.btn_ok), listener);
    }

    /**
     * 删除书架书籍弹窗
     */
    public static void showDeleteBooksDialog(Context context, IDefaultFooterListener listener)
    {
        // 选择书冊后出現刪除對話框
        // 点击删除按钮 进入刪除確認对话窗
        ConcurrentHashMap<Long, BookInfo2> bookMap = BookShelfManager.getInstance().copyBookMap();
        // Comma-joined ids of the selected books found in the database, e.g. ids 5 and 9 give
        // "5,9"; the string becomes cli_res_id of the expose event.
        StringBuilder strBookId = new StringBuilder();
        // Stays true only while every found book has mBookSrc 2 and a stored timestamp of 0 or
        // less than 24 hours (86400000 ms) old; any other source clears it. A null or empty
        // selection leaves it true with an empty id string.
        boolean isReommentAll = true;

        if (bookMap != null && bookMap.size() > 0) {
            synchronized (DBAdapter.getInstance()) {
                boolean isAppendBookId = true;
                for (Map.Entry<Long, BookInfo2> map : bookMap.entrySet()) {
                    // 获取删除书籍 bookid
                    Long bookId = map.getKey();
                    BookItem book = DBAdapter.getInstance().queryBook(bookId.longValue());
                    // Ids with no database row are skipped entirely: they neither change the flag
                    // nor appear in the id string.
                    if (book == null) {
                        continue;
                    }
                    if (book.mBookSrc == 2) {
                        long last_show_time = BookWindowSpHelper.getInstance().getLong(FileDownloadManager.getRecommendSpKey(book.mType, book.mBookID), 0L);
                        // Example: a book last shown 2 hours ago keeps the flag, one shown 30
                        // hours ago clears it, and a stored 0 keeps it.
                        isReommentAll = isReommentAll && (last_show_time == 0 || System.currentTimeMillis() - last_show_time < 86400000L);
                    } else {
                        isReommentAll = false;
                    }
                    strBookId = strBookId.append(isAppendBookId ? "" : ",").append(book.mBookID);
                    isAppendBookId = false;
                }
            }
        }

        boolean isSFManager = BookShelfManager.getInstance().isAllSpecialFolders();

        // When the flag is false and isAllSpecialFolders reports true, no dialog opens and the
        // listener gets event 11 with true at once; otherwise the removal dialog opens, titled
        // with the reason text only when the flag holds.
        if (!isReommentAll && isSFManager) {
            listener.onEvent(11, true);
        } else {
            String title = APP.getString(R.string.remove_book);
            String remoeBookReson = isReommentAll ? APP.getString(R.string.remove_book_reson) : title;
            FolderDialogHelper.showDeleteDialogWithReason(context, isReommentAll, remoeBookReson, "", APP.getString(R.string.btn_cancel), APP.getString(R.string.btn_ok), strBookId.toString(), listener);
        }
    }

    /**
     * Uses the same base layout as showDeleteConfirmDialog; with isReommentAll set, the reason
     * panel is inflated from its ViewStub, an expose event carrying cli_res_id is logged, and
     * delete_source_id is hidden or ruled below the reason layout.
     */
    public static void showDeleteDialogWithReason(final Context context, boolean isReommentAll, String title, String message, String cAncel, String ok, String cli_res_id, IDefaultFooterListener listener)
    {

        if (!(context instanceof ActivityBase)) {
            return;
        }

        ActivityBase activity = (ActivityBase) context;
        AlertDialogController controller = activity.getAlertDialogController();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_delete_base, null);
        Util.applyAlertDialogCenterMargin(layout);
        if (isReommentAll) {
            ViewStub stub = (ViewStub) layout.findViewById(R.id.shelf_delete_reason_stub);
            stub.setLayoutResource(R.layout.shelf_delete_reason_layout);
            stub.inflate();

            EventMapData data = new EventMapData();
            data.page_type = "bookshelf";
            data.page_name = "\u4e66\u67b6\u9875";
            data.cli_res_type = "expose";
            data.cli_res_id = cli_res_id;
            data.block_type = "window";
            data.block_name = "\u63a8\u8350\u5220\u9664\u5f39\u7a97";
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("book_type", "1");
            data.ext = map;
            Util.showEvent(data);

            View id = layout.findViewById(R.id.delete_source_id);
            if (StringUtils2.isEmpty(message)) {
                id.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) id.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.shelf_delete_reason_layout);
            }
        }

        if (!TextUtils.isEmpty(message)) {
            TextView txtMessage = (TextView) layout.findViewById(R.id.delete_source_show);
            txtMessage.setText(message);
        }
        // delete_source_id ends hidden on every path, and the checkbox starts checked before the
        // listener is installed.
        layout.findViewById(R.id.delete_source_id).setVisibility(View.GONE);
        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.delete_source_checkbox);
        checkBox.setChecked(true);

        controller.setListenerResult(new RecommendDeleteFooterListener(isReommentAll, cli_res_id, layout, checkBox, listener));
        controller.showDialog(context, layout, title, cAncel, ok, true);
    }

    /**
     * 笔记本打开失败弹窗
     */
    public static void showNotebookOpenFailDialog(ActivityBase activity, String message, String page_key, String page_name)
    {
        // The string read as the detail is passed to showDialog ahead of the title, with buttons
        // from the open_notebook_error_i_know array; ReadingKnowFooterListener gets the page name
        // and key.
        String title = APP.getString(R.string.title_notebook_open_fail);
        String cAncel = APP.getString(R.string.title_notebook_open_fail_detail);

        AlertDialogController controller = activity.getAlertDialogController();

        controller.setListenerResult(new ReadingKnowFooterListener(page_name, page_key));
        controller.showDialog(activity, cAncel, title, R.array.open_notebook_error_i_know, true);

        // After the dialog is requested, one window-type expose block is logged for the reading
        // page with the caller's page name and key; its id and pos are empty.
        ExposeBlock block = new ExposeBlock();
        block.id = "";
        block.name = "\u4e66\u7c4d\u6253\u5f00\u5931\u8d25";
        block.type = "window";
        block.pos = "";
        ArrayList<ExposeBlock> blocks = new ArrayList<>();
        blocks.add(block);
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_name = page_name;
        data.page_key = page_key;
        data.cli_res_type = "expose";
        data.blocks = blocks;
        Util.showEvent(data);
    }


    /**
     * 退出弹窗
     */
    public static ZYDialog showExitDialog(Context context, View.OnClickListener listener)
    {
        View dialogView = View.inflate(context, R.layout.bookshelf_exit_dialog, null);

        TextView forever_free = (TextView) dialogView.findViewById(R.id.forever_free);
        Button open_free = (Button) dialogView.findViewById(R.id.open_free_bt);
        Button exit = (Button) dialogView.findViewById(R.id.exit_bt);

        SpannableString spannableString = new SpannableString(APP.getString(R.string.exit_dialog_recommend_freeforever));
        // Characters at indices 4 through 11 get the color and bold style (end 12 is exclusive);
        // the string must be at least 12 characters long or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(-1551027), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forever_free.setText(spannableString);

        ZYDialog.setTagOnZYClick(open_free);
        ZYDialog.setTagOnZYClick(exit);
        ZYDialog roundedWithBG = ZYDialog.newDialog(context).setGravity(Gravity.BOTTOM).setContent(dialogView).create();
        // Each button gets its own listener holding the dialog and the caller's listener; show
        // runs only if the dialog is not already showing, and the dialog is returned either way.
        open_free.setOnClickListener(new DismissDialogClickListener(roundedWithBG, listener));
        exit.setOnClickListener(new DialogDismissClickListener(roundedWithBG, listener));
        if (!roundedWithBG.isShowing()) {
            roundedWithBG.show();
        }
        return roundedWithBG;
    }


}
