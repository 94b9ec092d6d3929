/*
 * Abstract list adapter base holding chapter items, an inflater, a context and a mode byte. The
 * mode stays -1 until setMode stores a value, and nothing checks that value against TYPE_ONE to
 * TYPE_THREE.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

public abstract class HighLineAdapter extends BaseAdapter {

    public final static byte TYPE_ONE = 1;
    public final static byte TYPE_TWO = 2;
    public final static byte TYPE_THREE = 3;

    public byte mode = -1;
    public ArrayList<ChapterItem> chapters;
    public LayoutInflater inflater;
    public Context context;

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return this.mode;
    }

    public abstract void setData(Object data);

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    public abstract void refresh();

}
