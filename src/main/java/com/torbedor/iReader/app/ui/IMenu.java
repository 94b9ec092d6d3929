/*
 * Builds the item lists for the app's pop-up, reader and bookshelf menus, and holds the integer
 * ids those items carry. Each init method reads a label with APP.getString, pairs it with a
 * drawable resource and an id constant, and returns a new list in display order, so callers may
 * change the result freely. Some lists change at runtime with PluginRely.getUGCSwitch and the idea
 * switch in SPHelper. getDetaStatusBar reports how much status-bar height to allow for, based on
 * the SDK level, MIUI and the multi-window flags in APP.
 */
package com.torbedor.iReader.app.ui;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextSpanInfo;

public final class IMenu {

	/**
	 * listAliquot 导出(本地)
	 */
	public final static int ALIQUOT_DAOCHU_LOCAL = 5;

	/**
	 * listAliquot 导出(对方)
	 */
	public final static int ALIQUOT_DAOCHU_OTHER = 6;

	/**
	 * listAliquot下载取消
	 */
	public final static int ALIQUOT_DWONLOAD_CANCEL = 6;

	/**
	 * listAliquot下载删除
	 */
	public final static int ALIQUOT_DWONLOAD_UNINSTALL = 5;

	/**
	 * 分享图片
	 */
	public static final int MODULE_SHARE_PIC = 2;

	/**
	 * 保存图片
	 */
	public static final int MODULE_SAVE_PIC = 1;

	/**
	 * Values stored in TextSpanInfo.endIndex (the item type) by the icon-edit lists below: 0 means pick again and 1
	 * means confirm.
	 */
	public static final int UPLOAD_REELECT = 0;
	public static final int UPLOAD_ENTER = 1;
	public static final int UPLOAD_ICON_PHOTOGRAPH = 1;
	public static final int UPLOAD_ICON_PHOTOLOCAL = 2;
	public static final int UPLOAD_ICON_AVATAR_FRAME = 3;

	public static final int MENU_ID_HIGH_SHARE = 1;
	public static final int MENU_ID_HIGH_SAVE = 2;

	public static final byte MENU_ID_BOOKSHELF_SORT_NAME = 1;//按名称排序
	public static final byte MENU_ID_BOOKSHELF_SORT_FOLDER = 2;//按分组排序
	public static final byte MENU_ID_BOOKSHELF_SORT_LOCAL = 3;//本地排序
	public static final byte MENU_ID_BOOKSHELF_SORT_TIME = 4;//时间排序
	/******************************* 阅读引擎的功能 ***********************************/
	public static final byte MENU_ID_READ_FONT = 1;
	public static final byte MENU_ID_READ_SYTLE = 2;
	public static final byte MENU_ID_READ_BRIGHT = 3;
	public static final byte MENU_ID_READ_AUTO = 4;
	public static final byte MENU_ID_READ_MARK = 5;
	public static final byte MENU_ID_READ_JUMP = 6;
	public static final byte MENU_ID_READ_SETTING = 7;
	public static final byte MENU_ID_READ_ABOUTBOOK = 8;
	public static final byte MENU_ID_READ_SCREEN = 9;
	public static final byte MENU_ID_READ_HTML_HOME = 10;
	public static final byte MENU_ID_READ_HTML_PRE = 11;
	public static final byte MENU_ID_READ_HTML_NEXT = 12;
	public static final byte MENU_ID_READ_HTML_ZOOM = 13;
	public static final byte MENU_ID_READ_MODE = 14;
	public static final int MENU_ID_READ_ADDSHELF2CLOUD = 17;
	public static final int MENU_ID_READ_CLOUD2SHELF = 18;
	public static final int MENU_ID_READ_WEIXIN = 19;
	public static final int MENU_ID_READ_SEARCH = 20;
	public static final int MENU_ID_READ_BOOKMARK = 21;
	public static final int MENU_ID_UPDATE_NOTIFY = 24;
	public static final int MENU_ID_READ_REWARD = 25;
	public static final int MENU_ID_READ_CLOSE_IDEA = 26;
	public static final int MENU_ID_READ_OPEN_IDEA = 27;
	public static final int MENU_ID_READ_DEL_BOOKMARK = 28;
	public static final int MENU_ID_READ_DETAIL = 29;
	public static final int MENU_ID_REPORT = 30;
	public static final int MENU_ID_READ_BBS = 32;

	/**
	 * Cartoon reader ids. The values 1 and 4 also appear among the text reader ids, so an id
	 * identifies an item only together with the menu it came from.
	 */
	public static final byte MENU_ID_CARTOON_CATA = 1;
	public static final byte MENU_ID_CARTOON_SETTING = 4;
	public static final byte MENU_ID_CARTOON_DANMU = 15;

	public static final int MENU_ID_CONTENT_READ_DETAIL = 1;
	public static final int MENU_ID_CONTENT_READ_DETAILALL = 2;
	public static final int MENU_ID_CONTENT_READ_UPDATE = 3;

	public static final int MENU_ID_SHELF_BOOK_BACKUP = 1;
	public static final int MENU_ID_SHELF_BOOK_RESTORE = 2;

	public static final int MENU_ID_ABOUT_BACKUP = 2;
	public static final int MENU_ID_ABOUT_RESTORE = 3;
	public static final int MENU_ID_ABOUT_RESTORE_DEF = 4;

	public static int DELTA_STATUS_BAR = -1;
	public static int MENU_HEAD_HEI;
	public static int MENU_FOOT_HEI;
	public static final String EXTRA_SERIALIZED_UPDATE_NOTIFY = "serialNotify";

	/**
	 * Substitutes id into format with String.format, then parses the result as HTML into a
	 * Spanned. For example, format "<b>%d</b>" with id 3 gives a bold "3". A '%' in format that is
	 * not a valid conversion for one int makes String.format throw.
	 */
	public final static Spanned file2ShelfHTML(String format, int id) {
		format = String.format(format, id);
		return Html.fromHtml(format);
	}

	/**
	 * Returns 0 below Lollipop, on Lollipop itself when Util.isMIUI is true, and in multi-window
	 * mode when APP marks the window as the bottom one. In every other case it returns
	 * Util.getStatusBarHeight; for example, an API 23 device in full-screen mode gets the status
	 * bar height.
	 */
	public static int getDetaStatusBar() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && Util.isMIUI())) {
			return 0;
		}
		if (APP.isInMultiWindowMode && APP.isInMultiWindowBottom) {
			return 0;
		}
		return Util.getStatusBarHeight();
	}

	/**
	 * Builds one Aliquot row per entry of textArray. valueArray is read with the same index, so it
	 * must be at least as long, and each row's mAliquotValueString comes from it.
	 */
	public static final ArrayList<Aliquot> initAliquot(CharSequence[] textArray,
													   CharSequence[] valueArray,
													   String curValue) {
		ArrayList<Aliquot> aliquotList = new ArrayList<>();
		for (int index = 0; index < textArray.length; ++index) {
			Aliquot aliquot;
			// The last row gets bg_list_selector and every earlier row gets bg_list_plus_selector.
			// With three texts, rows 0 and 1 use the plus selector and row 2 the plain one.
			if (index == textArray.length - 1) {
				aliquot = new Aliquot(textArray[index].toString(), R.drawable.bg_list_selector,
						80);
			} else {
				aliquot = new Aliquot(textArray[index].toString(),
						R.drawable.bg_list_plus_selector, 80);
			}
			aliquot.mAliquotValueString = valueArray[index].toString();
			// A null curValue marks no row. Otherwise every row whose value string equals curValue
			// gets the selected drawable, so duplicate values mark several rows. For values x, y,
			// z and curValue "y", only the second row is marked.
			if (curValue != null) {
				if (curValue.equals(valueArray[index].toString())) {
					aliquot.mSrcRightDrawableId = R.drawable.selected;
				}
			}
			aliquotList.add(aliquot);
		}

		return aliquotList;
	}

	/**
	 * Returns three entries in the order time, name, folder; MENU_ID_BOOKSHELF_SORT_LOCAL has no
	 * entry here.
	 */
	public static final ArrayList<MenuItem> initBookShelSortfMenu() {
		ArrayList<MenuItem> itemList = new ArrayList<>();
		MenuItem time = new MenuItem(
				APP.getString(R.string.bookshelf_sort_by_time),
				R.drawable.bookshelf_sort_time, MENU_ID_BOOKSHELF_SORT_TIME);
		MenuItem name = new MenuItem(
				APP.getString(R.string.bookshelf_sort_by_name),
				R.drawable.bookshelf_sort_name,
				MENU_ID_BOOKSHELF_SORT_NAME);
		MenuItem folder = new MenuItem(
				APP.getString(R.string.bookshelf_sort_by_folder),
				R.drawable.bookshelf_sort_folder,
				MENU_ID_BOOKSHELF_SORT_FOLDER);
		itemList.add(time);
		itemList.add(name);
		itemList.add(folder);
		return itemList;
	}

    /**
     * Returns four entries in the display order directory, brightness, night mode, settings. The
     * directory entry carries MENU_ID_READ_MARK and the settings entry carries MENU_ID_READ_FONT,
     * so a click on them delivers those ids rather than ids named after the labels.
     */
    public static final ArrayList<MenuItem> initReadMenu() {
        ArrayList<MenuItem> itemList = new ArrayList<>();

        MenuItem menuCata = new MenuItem(
                APP.getString(R.string.menu_setting_read_directory),
                R.drawable.icon_item_directory, MENU_ID_READ_MARK);
        MenuItem menuBright = new MenuItem(
                APP.getString(R.string.dialog_menu_read_bright),
                R.drawable.icon_item_bright, MENU_ID_READ_BRIGHT);
        MenuItem menuNight = new MenuItem(
                APP.getString(R.string.menu_setting_read_mode_night),
                R.drawable.menu_night_icon, MENU_ID_READ_MODE);
        MenuItem menuSetting = new MenuItem(
                APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_item_setting,
                MENU_ID_READ_FONT);
        itemList.add(menuCata);
        itemList.add(menuBright);
        itemList.add(menuNight);
        itemList.add(menuSetting);

        return itemList;
    }

    /**
     * Returns directory, then night mode, then the danmu entry only while PluginRely.getUGCSwitch
     * is on, with settings last. The night entry reuses the text reader's MENU_ID_READ_MODE. With
     * the switch off the list has three entries; with it on, four.
     */
    public static final ArrayList<MenuItem> initCartoonReadMenu() {
        ArrayList<MenuItem> itemList = new ArrayList<>();
        MenuItem menuCata = new MenuItem(
                APP.getString(R.string.cartoon_menu_cata_text),
                R.drawable.icon_item_directory, MENU_ID_CARTOON_CATA);
        MenuItem menuNight = new MenuItem(
                APP.getString(R.string.menu_setting_read_mode_night),
                R.drawable.menu_night_icon, MENU_ID_READ_MODE);
        MenuItem menuSetting = new MenuItem(
                APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_item_setting, MENU_ID_CARTOON_SETTING);

        itemList.add(menuCata);
        itemList.add(menuNight);
        if (PluginRely.getUGCSwitch()) {
			MenuItem danmuSetting = new MenuItem(
					APP.getString(R.string.menu_setting_cartoon_danmu),
					R.drawable.menu_danmu_open,
					MENU_ID_CARTOON_DANMU);
            itemList.add(danmuSetting);
        }
        itemList.add(menuSetting);
        return itemList;
    }

    /**
     * Builds the reader's "more" menu from the flags. Entries are appended in a fixed order and
     * skipped when their condition fails. For example, ugc_search false, UGC switch on,
     * unreadComment -1, delteBookMark true, canEdit false and canCopy true give exactly
     * delete-bookmark then report.
     */
    public static final ArrayList<MenuItem> initReadMoreMenu(boolean text_show, boolean ugc_switch, boolean ugc_search,
                                                             boolean canEdit, boolean canCopy, boolean hasCommentFunc,
                                                             boolean delteBookMark, int unreadComment) {
        ArrayList<MenuItem> itemList = new ArrayList<>();
        MenuItem search = new MenuItem(
                APP.getString(R.string.read_search),
                R.drawable.menu_more_search, MENU_ID_READ_SEARCH);
        if (ugc_search) {
            itemList.add(search);
        }

        // The forum entry needs both the global UGC switch and an unreadComment of 0 or more; a
        // negative count such as -1 hides it. The count is shown as the entry's red point number.
        if (PluginRely.getUGCSwitch() && unreadComment > -1) {
            MenuItem bbs = new MenuItem(
                    APP.getString(R.string.read_bbs),
                    R.drawable.menu_more_bbs, MENU_ID_READ_BBS);
            bbs.mRedpointNum = unreadComment;
            itemList.add(bbs);
        }

        // This entry is always present. It offers deletion when delteBookMark is true and adding a
        // bookmark otherwise, with the matching id 28 or 21.
        MenuItem bookmark;
        if (delteBookMark) {
            bookmark = new MenuItem(
                    APP.getString(R.string.mark_delete),
                    R.drawable.menu_more_mark, MENU_ID_READ_DEL_BOOKMARK);
        } else {
            bookmark = new MenuItem(
                    APP.getString(R.string.menu_more_read_mark),
                    R.drawable.menu_more_mark, MENU_ID_READ_BOOKMARK);
        }
        itemList.add(bookmark);

        if (PluginRely.getUGCSwitch() && canEdit){
            // The label follows the current idea switch: while the switch is on, the entry offers
            // closing (id 26); while it is off, the entry offers opening (id 27).
            if (SPHelper.getInstance().isIdeaSwitchOn()) {
                itemList.add(new MenuItem(
                        APP.getString(R.string.menu_more_close_idea),
                        R.drawable.menu_more_idea_close,
                        MENU_ID_READ_CLOSE_IDEA));
            } else {
                itemList.add(new MenuItem(
                        APP.getString(R.string.menu_more_open_idea),
                        R.drawable.menu_more_idea_open, MENU_ID_READ_OPEN_IDEA));
            }
        }

        // The report entry is gated on canCopy, not on a separate report flag.
        if (canCopy) {
            itemList.add(new MenuItem(
                    APP.getString(R.string.menu_more_report),
                    R.drawable.menu_more_report, MENU_ID_REPORT));
        }
        return itemList;
    }

    /**
     * Returns two entries, share then save, both on the same rounded background, carrying the
     * MENU_ID_HIGH_* ids 1 and 2.
     */
    public static final ArrayList<MenuItem> initReadLongImage() {
        ArrayList<MenuItem> itemList = new ArrayList<>();
        MenuItem share = new MenuItem(APP.getString(R.string.high_line_share),
                R.drawable.default_rect_round_bg_selector, MENU_ID_HIGH_SHARE);

        MenuItem save = new MenuItem(APP.getString(R.string.save_note),
                R.drawable.default_rect_round_bg_selector, MENU_ID_HIGH_SAVE);

        itemList.add(share);
        itemList.add(save);

        return itemList;
    }

	/**修改图片，再次选择*/
	public static final List<TextSpanInfo> initIconEditReelect() {
		// In these lists, endIndex holds the item type and startIndex holds a drawable resource
		// id, not text positions. This list has one left-button item typed UPLOAD_REELECT.
		List<TextSpanInfo> textSpanInfos = new ArrayList<>();
		TextSpanInfo textSpanInfo = new TextSpanInfo();
		textSpanInfo.endIndex = UPLOAD_REELECT;
		textSpanInfo.startIndex = R.drawable.btn_left_selector;
		textSpanInfo.text = APP.getString(R.string.upload_icon_edit_reelect);
		textSpanInfos.add(textSpanInfo);
		return textSpanInfos;
	}

	/**修改图片，确定*/
	public static final List<TextSpanInfo> initIconEditEnter() {
		List<TextSpanInfo> textSpanInfos = new ArrayList<>();
		TextSpanInfo textSpanInfo = new TextSpanInfo();
		textSpanInfo.endIndex = UPLOAD_ENTER;
		textSpanInfo.startIndex = R.drawable.btn_right_selector;
		// The OK label is wrapped in a font tag and parsed with file2ShelfHTML, so text holds a
		// colored Spanned rather than a plain string. The 0 only matters if the built string
		// contains a format conversion.
		textSpanInfo.text = file2ShelfHTML(
				"<font color=\"#e8554d\">" + APP.getString(R.string.btn_ok) + "</font>",
				0);
		textSpanInfos.add(textSpanInfo);
		return textSpanInfos;
	}

}
