/*
 * Creates plain View instances that rely only on the shared base setters such as visibility,
 * background, id and padding.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.view.View;

public class ViewParser extends BaseViewParser<View> {

    @Override
    public View createView(Context context) {
        return new View(context);
    }
}
