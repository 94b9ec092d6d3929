package com.wellatro.terra;

import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseViewHolder5;

/**
 * Base view holder
 * @param <T> The view holder data
 */
public class BaseViewHolder<T> extends BaseViewHolder5<T, Object> {
    public BaseViewHolder(View v) {
        super(v);
    }

    public BaseViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * Does nothing by default; subclasses override this to bind their data.
     */
    public void bindItem(T data) {

    }

    /**
     * final; subclasses override bindItem instead
     */
    @Override
    public final void bind(T data, Object type) {
        bindItem(data);
    }
}
