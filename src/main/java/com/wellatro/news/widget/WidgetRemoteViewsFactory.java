/*
 * Supplies the rows of the home-screen widget's list from the widget content provider. onCreate
 * and onDataSetChanged replace the cursor with a fresh query sorted newest first, and getCount
 * caps the list at 20 rows. getViewAt reads one row into an item layout with its title, a
 * downloaded image and a click fill-in intent carrying the document id. Images are fetched over
 * the network on demand and kept in a static ten-entry LRU cache shared by all factory instances.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.oppo.news.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * Owned by this factory: replaced and closed in onDataSetChanged, closed in onDestroy, and
     * null until onCreate runs.
     */
    public Cursor cursor;

    /**
     * Static, so every factory in the process shares up to 10 decoded images keyed by URL.
     */
    public final static LRUCacheForBitmap<String, Bitmap> bitmapCache = new LRUCacheForBitmap<>(10);

    public WidgetRemoteViewsFactory(Context context) {
        this.context = context;
    }

    public final Cursor queryNews() {

        String[] projection = new String[]{"_id", "docId", "title", "imageUrl"};
        // Sorting newest first by dateLong means the 20-row cap in getCount keeps the latest
        // items.
        String sortOrder = "dateLong" + " DESC";
        return context.getContentResolver().query(WidgetContentProvide.CONTENT_URI, projection, null, null, sortOrder);
    }

    @Override
    public int getCount() {
        // For example, 30 stored rows report 20, 7 rows report 7 and a null cursor reports 0.
        if (cursor != null) {
            // make sure we have max twenty records.
            if (cursor.getCount() > 20) {
                return 20;
            }
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // The host asks only for positions below getCount, so the position stays inside the
        // cursor.
        cursor.moveToPosition(position);
        int titlePos = cursor.getColumnIndex("title");
        String title = cursor.getString(titlePos);

        int imageUrlPos = cursor.getColumnIndex("imageUrl");
        String imageUrl = cursor.getString(imageUrlPos);

        int docIdPos = cursor.getColumnIndex("docId");
        String docId = cursor.getString(docIdPos);


        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_item);
        rv.setTextViewText(R.id.title, title);
        // loadBitmap may block on the network here and gives null when the download fails.
        rv.setImageViewBitmap(R.id.image, loadBitmap(imageUrl));

        // Only the first row shows the header view, giving the list a single heading.
        if (position == 0) {
            rv.setViewVisibility(R.id.header, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.header, View.GONE);
        }

        // Next, set a fill-intent, which will be used to fill-in the pending intent template
        // which is set on the collection view in WidgetContentUpdateService.
        Bundle extras = new Bundle();
        // These extras fill in the pending intent template that
        // WidgetContentUpdateService.updateAppWidgets sets on the list, so a click broadcasts the
        // "open.doc" action with this row's document id and title.
        extras.putInt("item", position);
        extras.putString("will.open.id", docId);
        extras.putString("title", title);

        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        // Make it possible to distinguish the individual on-click
        // action of a given item
        rv.setOnClickFillInIntent(R.id.newsLayout, fillInIntent);

        return rv;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
        cursor = queryNews();
    }

    @Override
    public void onDataSetChanged() {
        // The old cursor is closed before its reference is replaced, so it is not left open.
        if (cursor != null) {
            cursor.close();
        }
        cursor = queryNews();
    }

    @Override
    public void onDestroy() {
        cursor.close();
    }

    public final Bitmap loadBitmap(String sourceUrl) {
        // detect the cache
        if (bitmapCache.get(sourceUrl) != null) {
            return bitmapCache.get(sourceUrl);
        }
        Bitmap bitmap = null;
        try {
            URL aURL = new URL(sourceUrl);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            // The cache holds at most ten entries, so this put can evict the least recently used
            // URL.
            bitmapCache.put(sourceUrl, bitmap);
            bis.close();
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    public static class LRUCacheForBitmap<K, V> {
        public final Map<K, V> map;

        public LRUCacheForBitmap(final int cacheSize) {
            // Passing true as the third argument puts the map in access order, and
            // removeEldestEntry runs after each put. With size 10, the eleventh distinct key drops
            // the entry least recently read or written.
            this.map = new LinkedHashMap<K, V>(cacheSize, 0.75f, true) {
                public static final long serialVersionUID = -80867796669326400L;

                @Override
                public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > cacheSize;
                }
            };
        }

        /**
         * put and get are synchronized because an access-order LinkedHashMap relinks entries even
         * on get.
         */
        public synchronized void put(K key, V value) {
            map.put(key, value);
        }

        public synchronized V get(K key) {
            return map.get(key);
        }
    }

}
