package com.torbedor.iReader.ui.view.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks of a list shown in a {@link ZYDialog}; id is the key the item was put in with (see
 * ListDialogHelper), position its place in the list.
 */
public interface OnZYItemClickListener {

    void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id);
}
