/*
 * Dialog that shows a list the user taps to choose from. onCreate loads a night or day layout,
 * finds the ListView, and gives it a SelectorAdapter and a SelectorItemClickListener, both created
 * with this dialog. The static accessors read and write the private items, adapter and select
 * listener from outside the class.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;

import java.util.List;

import unnamed.SelectorAdapter;
import unnamed.SelectorItemClickListener;
import unnamed.SelectorListener;

public class SimpleSelectorDialog extends Dialog {
    private SelectorAdapter adapter;
    private ListView listView;
    private List<String> items;
    private SelectorListener selectListener;

    public SimpleSelectorDialog(Context context, SelectorItemClickListener onClickListener) {
        this(context);
    }

    private SimpleSelectorDialog(Context context) {
        super(context, 2131362012);
    }

    // Static accessors for the private fields.
    public static SelectorListener getSelectListener(SimpleSelectorDialog dialog) {
        return dialog.selectListener;
    }

    public static SelectorListener setSelectListener(SimpleSelectorDialog dialog, SelectorListener selectListener) {
        dialog.selectListener = selectListener;
        return selectListener;
    }

    /**
     * Stores the list on the given dialog and returns it. The list is held as given.
     */
    public static List setItems(SimpleSelectorDialog dialog, List items) {
        dialog.items = items;
        return items;
    }

    /**
     * Returns null until onCreate has run, since the adapter is created there.
     */
    public static SelectorAdapter getAdapter(SimpleSelectorDialog dialog) {
        return dialog.adapter;
    }

    public static List getItems(SimpleSelectorDialog dialog) {
        return dialog.items;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().nightMode) {
            this.setContentView(2130903603);
        } else {
            this.setContentView(2130903601);
        }
        this.listView = (ListView) this.findViewById(2131624950);
        // A fresh adapter is built in onCreate, which runs once per dialog.
        this.adapter = new SelectorAdapter(this, null);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SelectorItemClickListener(this));
    }
}
