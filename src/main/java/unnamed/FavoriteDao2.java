/*
 * Stores and queries favourited cards in two SQLite tables, favorite_docs and joke_favorite, on
 * databases opened through HipuDBUtil. Each method opens its own handle and does nothing, or
 * returns false, when none is available. saveFavorite picks the joke table by
 * ContentCard.isJoke(), while removeFavoriteCard and isFavorite decide by whether the card is a
 * JokeCard, so those two tests must agree for a saved joke to be found or removed. SQL failures
 * are printed and not rethrown, so callers cannot tell a failed write from a successful one.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.data.JokeCard;

public final class FavoriteDao2 {

    static {
        String[] docColumns = {"docid", "title", "date", "source", "image", "comment_count", "like_count", "is_like", "dtype", "mediaType", "url", "createTime", "contentType", "_id"};

        String[] jokeColumns = {"docid", "title", "date", "source", "image", "comment_count", "like_count", "is_like", "dtype", "mediaType", "url", "summary", "createTime", "contentType", "_id"};
    }


    /**
     * The doc table is cleared before the joke table; each step opens its own handle, so a failure
     * in one does not stop the other.
     */
    public static void clearAllFavorites() {
        clearDocFavorites();
        clearJokeFavorites();
    }

    public static void clearJokeFavorites() {
        SQLiteDatabase database = HipuDBUtil.openWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            // No where clause, so every row goes; an SQLiteException is printed and the method
            // returns normally.
            database.execSQL("delete from joke_favorite");
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public static void clearDocFavorites() {
        SQLiteDatabase database = HipuDBUtil.openWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            database.execSQL("delete from favorite_docs");
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public static void removeFavorite(@NonNull String docId, boolean isJoke) {
        SQLiteDatabase database = HipuDBUtil.openWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            // Only the table name is formatted into the SQL, picked from two literals, while docId
            // is bound. Example: isJoke false and docId a1 runs delete from favorite_docs where
            // docid = ? with a1 bound.
            database.execSQL(String.format("delete from %s where %s = ?", isJoke ? "joke_favorite" : "favorite_docs", "docid"), new Object[]{docId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeFavoriteCard(@NonNull Card card) {
        SQLiteDatabase database = HipuDBUtil.openWritableDatabase();
        if (database == null) {
            return;
        }
        try {
            // Catches any Exception, unlike the clear methods, which catch only SQLiteException.
            database.execSQL(String.format("delete from %s where %s = ?", (card instanceof JokeCard) ? "joke_favorite" : "favorite_docs", "docid"), new Object[]{card.id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFavorite(Card card) {
        // A null card is a no-op, checked before a database is opened.
        if (card == null) {
            return;
        }
        SQLiteDatabase database = HipuDBUtil.openWritableDatabase();
        if (database == null) {
            return;
        }
        // ContentCard and its subclasses take the fuller path; isAssignableFrom on the runtime
        // class matches the same cards as instanceof ContentCard.
        if (ContentCard.class.isAssignableFrom(card.getClass())) {
            ContentCard contentCard = (ContentCard) card;
            boolean isJoke = contentCard.isJoke();
            ContentValues contentValues = new ContentValues();
            contentValues.put("docid", contentCard.id);
            contentValues.put("title", contentCard.title);
            contentValues.put("comment_count", Integer.valueOf(contentCard.commentCount));
            contentValues.put("date", contentCard.date);
            contentValues.put("source", contentCard.source);
            contentValues.put("image", contentCard.image);
            contentValues.put("like_count", Integer.valueOf(contentCard.likeCount));
            contentValues.put("is_like", Boolean.valueOf(contentCard.isLike));
            // createTime is the moment of saving, so saving the same card again writes a new time.
            contentValues.put("createTime", DateUtils.getCurrentTime());
            contentValues.put("mediaType", Integer.valueOf(contentCard.mediaType));
            contentValues.put("url", contentCard.url);
            contentValues.put("dtype", Integer.valueOf(contentCard.displayType));
            // Jokes get the extra summary column and go to joke_favorite; both branches return, so
            // the plain-card path below is skipped.
            if (isJoke) {
                contentValues.put("summary", contentCard.summary);
                // replace is INSERT OR REPLACE: a row that conflicts on a unique key is
                // overwritten, and a failure returns -1 instead of throwing.
                database.replace("joke_favorite", null, contentValues);
                return;
            } else {
                database.replace("favorite_docs", null, contentValues);
                return;
            }
        }
        // Cards that are not ContentCard always go to favorite_docs, without source, mediaType,
        // dtype or summary values.
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("docid", card.id);
        contentValues2.put("title", card.title);
        contentValues2.put("comment_count", Integer.valueOf(card.commentCount));
        contentValues2.put("date", card.date);
        contentValues2.put("image", card.image);
        contentValues2.put("like_count", Integer.valueOf(card.likeCount));
        contentValues2.put("is_like", Boolean.valueOf(card.isLike));
        contentValues2.put("createTime", DateUtils.getCurrentTime());
        contentValues2.put("url", card.url);
        database.replace("favorite_docs", null, contentValues2);
    }

    public static boolean isFavorite(Card card) {
        SQLiteDatabase database = HipuDBUtil.openReadableDatabase();
        if (database == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            try {
                // favorite_docs is checked first for every card type, so a JokeCard stored there
                // is found without a second query; a null card throws here and ends as false in
                // the handler below.
                cursor = database.query("favorite_docs", new String[]{"docid"}, "docid=?", new String[]{card.id}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return true;
                } else if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                // A card that is not a JokeCard returns false without querying joke_favorite; for
                // a JokeCard the query result is kept in cursor so the handlers below can close
                // it.
                if (!(card instanceof JokeCard) || (cursor = database.query("joke_favorite", new String[]{"docid"}, "docid=?", new String[]{card.id}, null, null, null)) == null) {
                    return false;
                }
                boolean moveToFirst = cursor.moveToFirst();
                if (moveToFirst) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return true;
                } else if (cursor != null) {
                    cursor.close();
                    return false;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                    return false;
                }
                return false;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
