/*
 * Reloads shelf items in the order chosen by mode. run picks an SQL query, then loads the items
 * and saves the mode in one database transaction. It then hands the view updates to
 * LoadFinishedTask on the UI thread.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

public class LoadShelfItemsTask implements Runnable {

    public final BookShelfFragment fragment;

    public final int mode;

    public LoadShelfItemsTask(BookShelfFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Only mode 4 replaces this default, with fragment.getItemLimit(); any mode outside 1 to 4
        // keeps it together with the empty query.
        int sortCode = 1000000;
        String sql = "";
        switch (mode) {

            case 1: // 按书名排序
                // Each query left-joins the type 1 and type 2 shelfitem rows to booklist on
                // shelfItemId == id; sortpinyin comes from booklist.ext_txt3 for type 1 rows and
                // from item_ext_txt1 for all others.
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on shelfItemId == id order by  sortpinyin ";
                break;
            case 2: // 按文件夹分组排序
                // Type 2 rows come before type 1 rows here, and each group is then in sortpinyin
                // order.
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on shelfItemId == id order by shelfItemType desc  ,  sortpinyin ";
                break;
            case 3: // 按最后阅读时间
                // A type 1 row's time is its own readlasttime; any other row takes the newest
                // readlasttime among booklist rows whose class equals its shelfItemClass.
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
                        "case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  " +
                        "left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
                break;
            case 4:
                sortCode = fragment.getItemLimit();
                // Type 1 rows need bookid != 0; every type 2 row is kept.
                sql = " select shelfItemId , shelfItemType , shelfItemClass , id , name ," +
                        "  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
                        " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on shelfItemId == id where  case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2" +
                        " end  order by  sortpinyin ";

                break;
        }
        // The items and the saved sort mode commit in one transaction, and the singleton's lock
        // keeps out other code synchronized on it.
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();
            BookShelfFragment.loadShelfItems(fragment, sql, sortCode);
            BookShelfFragment.saveSortType(fragment, mode);
            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
        fragment.getActivity().runOnUiThread(new LoadFinishedTask(this));
    }
}
