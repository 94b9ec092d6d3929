package com.torbedor.iReader.DB;

/**
 * Reopens the reader's database after its file was replaced (a restored backup) and makes sure
 * every table group exists again.
 */
public class DBInitializer {

    public static void reset() {
        DBAdapter.reset();
    }

    public static void initBookTable() {
        DBAdapter.getInstance().ensureTables(DBAdapter.TABLE_BOOK, DBAdapter.TABLE_BOOK_EXT);
    }

    public static void initShelfTable() {
        DBAdapter.getInstance().ensureTables(DBAdapter.TABLE_SHELF);
        DBAdapter.getInstance().addOtherMagazine();
    }

    public static void initExtraTable() {
        DBAdapter.getInstance().ensureTables(DBAdapter.TABLE_BOOKMARK, DBAdapter.TABLE_HIGHLIGHT, DBAdapter.TABLE_SIGN);
    }
}
