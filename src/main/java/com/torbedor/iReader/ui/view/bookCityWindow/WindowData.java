/*
 * A plain data holder for the bookshelf add-book popup: a heading, a title, a subtitle and an
 * ordered list of books. BookshelfAddBookWindow fills its left, middle and right slots from the
 * first three items in order.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import java.util.ArrayList;

/**
 * 书架加书弹窗数据结构
 */
public class WindowData {

    public String heading;

    /**
     * 居中内容模块标题
     */
    public String title;

    /**
     * 居中文案补充描述
     */
    public String subtitle;

    /**
     * 居中内容下方图书列表
     */
    public ArrayList<WindowItem> items;

    public static class WindowItem {
        /**
         * 执行指令
         */
        public String command;

        /**
         * 展示图片
         */
        public String iconUrl;

        /**
         * 书名
         */
        public String bookName;

        /**
         * Forms the key "sp_key_bk_wd_origin_" + bookId when an item's action runs.
         */
        public String bookId;
    }

}
