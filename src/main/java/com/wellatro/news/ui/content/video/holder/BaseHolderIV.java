/*
 * Base for the immersive-video list holders; it fixes the holder's second type argument to Object
 * so subclasses choose only the bound data type.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;

import unnamed.BaseViewHolder5;

public abstract class BaseHolderIV<T> extends BaseViewHolder5<T, Object> {
    public BaseHolderIV(View itemView) {
        super(itemView);
    }
}
