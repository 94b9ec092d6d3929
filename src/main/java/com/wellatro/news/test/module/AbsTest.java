/*
 * Base type for one entry in a debug test list, where each entry supplies an id, a display name,
 * an optional description and the view that renders it. Two entries count as equal when their id
 * strings match.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class AbsTest implements Serializable {
    public static final long serialVersionUID = 254269682161509287L;

    public abstract String id();

    @Override
    public boolean equals(Object object) {
        // This also rejects null. Instances of different subclasses still compare equal if their
        // ids match.
        if (!(object instanceof AbsTest)) {
            return false;
        }
        return TextUtils.equals(id(), ((AbsTest) object).id());
    }

    public abstract String name();

    public String desc() {
        // Fixed placeholder description, used when a subclass does not override desc.
        return "他还没有想好如何表达自己~";
    }

    public abstract View provideContentView(Context context, ViewGroup parent);
}
