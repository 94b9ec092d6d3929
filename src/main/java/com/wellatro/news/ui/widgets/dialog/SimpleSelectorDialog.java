/*
 * Shows a list of strings in a dialog and reports the one that is tapped. Builder.addItems()
 * collects the strings and setListener() sets the callback; build() makes no dialog unless both
 * are present, then passes the list and listener to the dialog. In onCreate() the dialog picks the
 * day or night layout, binds the list through ItemAdapter and passes each item click, with the
 * item's text, to the listener.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NightModeManager;

/**
 * A selector dialog to show a list of choices. Return the clicked one(with text).
 *
 */
public class SimpleSelectorDialog extends Dialog {

    private ListView listView;

    private ItemSelectListener listener;

    private ItemAdapter adapter;

    /**
     * This is the same list object the builder filled, not a copy; the adapter reads its size and
     * rows from it directly.
     */
    private List<String> items;

    public SimpleSelectorDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModeManager.getInstance().isNightMode()) {
            setContentView(R.layout.simple_selector_dialog_night);
        } else {
            setContentView(R.layout.simple_selector_dialog);
        }
        listView = (ListView) findViewById(R.id.lsv_choices);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays open after a selection; the listener decides whether to dismiss
                // it.
                if (listener != null) {
                    listener.onItemSelected(SimpleSelectorDialog.this, adapter.getItem(position));
                }
            }
        });
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // items is non-empty for dialogs made by Builder, which returns null otherwise.
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as the id, since the items carry no ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItem(position);
            // Recycled rows are reused and only their text and color are refreshed, so the color
            // is set on every call rather than once when the row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_selector_dialog_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.txv_choice);
            textView.setText(item);
            if (NightModeManager.getInstance().isNightMode()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.title_text_nt));
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.title_text));
            }
            return convertView;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(Dialog dialog, String item);
    }

    public static class Builder {
        private ItemSelectListener listener;
        private List<String> items;

        /**
         * Items are appended across calls; e.g. addItems("A") then addItems("B", "C") gives three
         * choices in that order. The list is created on first use.
         */
        public Builder addItems(String... newItems) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(Arrays.asList(newItems));
            return this;
        }

        public Builder setListener(ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public SimpleSelectorDialog build(Context context) {
            // Null is returned when there is nothing to pick or no listener to call, so callers
            // must check it before show().
            if (items == null || items.isEmpty() || listener == null) {
                return null;
            }
            SimpleSelectorDialog dialog = new SimpleSelectorDialog(context);
            dialog.items = this.items;
            dialog.listener = this.listener;
            return dialog;
        }
    }
}
