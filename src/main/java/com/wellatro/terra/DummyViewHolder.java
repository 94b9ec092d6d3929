package com.wellatro.terra;

import android.view.ViewGroup;

/**
 * An empty view holder whose bindItem method binds no data, used as a placeholder
 */
public class DummyViewHolder extends BaseViewHolder<Object> {
    public DummyViewHolder(ViewGroup parent) {
        super(parent, R.layout.dummy_view_holder);
    }

    @Override
    public void bindItem(Object dummy) {
    }
}
