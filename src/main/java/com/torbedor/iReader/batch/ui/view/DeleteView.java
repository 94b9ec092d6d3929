package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/**
 * The bar at the bottom of a download list in edit mode: a delete button that shows how many
 * entries are ticked, and is enabled only while some are.
 */
public class DeleteView extends FrameLayout {

    private final TextView mDeleteButton;

    public DeleteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.download_delete_view, this, true);
        mDeleteButton = (TextView) findViewById(R.id.download_delete_button);
        setSelectedCount(0);
    }

    public void setSelectedCount(int count) {
        mDeleteButton.setEnabled(count > 0);
        mDeleteButton.setText(count > 0 ? getContext().getString(R.string.download_delete_count, count)
                : getContext().getString(R.string.download_delete));
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        mDeleteButton.setOnClickListener(listener);
    }
}
