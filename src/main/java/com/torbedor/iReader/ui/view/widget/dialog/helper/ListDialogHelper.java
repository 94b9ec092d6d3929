package com.torbedor.iReader.ui.view.widget.dialog.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A bottom dialog with a list of choices. The map's keys are the ids the item listener receives,
 * its values the labels, in the map's order. Positions set with {@link #setUnEnbalePosition} show
 * greyed out and do not react; {@link #updateView} marks the chosen position.
 */
public class ListDialogHelper {

    private final Context mContext;
    private final List<Integer> mIds = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private final Set<Integer> mDisabled = new HashSet<>();
    private int mSelected = -1;
    private ZYDialog mDialog;
    private BaseAdapter mAdapter;

    public ListDialogHelper(Context context, Map<Integer, String> items) {
        mContext = context;
        if (items != null) {
            for (Map.Entry<Integer, String> e : items.entrySet()) {
                mIds.add(e.getKey());
                mLabels.add(e.getValue());
            }
        }
    }

    /** Misspelt as the callers call it: disables the item at this position. */
    public void setUnEnbalePosition(int position) {
        mDisabled.add(position);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Marks the item at this position as chosen. */
    public void updateView(int position) {
        mSelected = position;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public ZYDialog buildDialog(Context context, final OnZYItemClickListener listener) {
        final Context ctx = context != null ? context : mContext;
        ListView list = new ListView(ctx);
        list.setBackgroundColor(0xFFFFFFFF);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mLabels.size();
            }

            @Override
            public Object getItem(int position) {
                return mLabels.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mIds.get(position);
            }

            @Override
            public boolean isEnabled(int position) {
                return !mDisabled.contains(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(ctx);
                int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                text.setText(mLabels.get(position));
                boolean enabled = isEnabled(position);
                text.setEnabled(enabled);
                text.setTextColor(!enabled ? 0xFFBBBBBB : position == mSelected ? 0xFFE8554D : 0xFF333333);
                return text;
            }
        };
        list.setAdapter(mAdapter);
        mDialog = ZYDialog.newDialog(ctx).setContent(list).setGravity(Gravity.BOTTOM).create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(mDialog, parent, view, position, id);
                }
            }
        });
        return mDialog;
    }

    public ZYDialog getDialog() {
        return mDialog;
    }

    /** Closes the dialog if it is showing (misspelt as the callers call it). */
    public void tryDimissAlertDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
