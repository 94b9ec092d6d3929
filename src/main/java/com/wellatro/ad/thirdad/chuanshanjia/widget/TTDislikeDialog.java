/*
 * Shows the ad SDK's dislike options as a list in a custom dialog. The inner adapter fills the
 * layout's list view from filterWords. A tap closes the dialog and then passes the tapped
 * FilterWord to itemListener. filterWords should be assigned before the list asks for rows,
 * because the adapter reads it live.
 */
package com.wellatro.ad.thirdad.chuanshanjia.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.wellatro.ad.R;

import java.util.List;

/**
 * 自定义的 dislike 弹窗，以列表形式展示可选的过滤词
 */
public class TTDislikeDialog extends TTDislikeDialogAbstract {

    public List<FilterWord> filterWords;
    public DislikeItemListener itemListener;
    /**
     * The base class is given a null argument here.
     */
    protected TTDislikeDialog() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_tt;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must match the list view that onCreate casts to TTDislikeListView and fills.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView ttDislikeListView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        ttDislikeListView.setAdapter(new FilterWordAdapter());
        ttDislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on every tap, even when no itemListener is set.
                TTDislikeDialog.this.dismiss();
                if (itemListener != null) {
                    FilterWord item = null;
                    // A failed lookup is swallowed, so the listener is still called, with a null
                    // item.
                    try {
                        item = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    itemListener.onItemClick(item);
                }
            }
        });
    }

    public class FilterWordAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A null list reports zero rows, so getItem and getView are not asked for any
            // position.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return (filterWords == null) ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(i);
            // Each call builds a fresh TextView and never reuses the view passed in: 40 px
            // padding, centred black text showing the filter word's name.
            TextView t = new TextView(getContext());
            t.setPadding(40, 40, 40, 40);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER);
            t.setText(filterWord.getName());
            return t;
        }
    }

    public interface DislikeItemListener {
        void onItemClick(FilterWord filterWord);
    }
}
