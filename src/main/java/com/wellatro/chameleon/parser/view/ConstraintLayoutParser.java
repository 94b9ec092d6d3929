/*
 * Creates ConstraintLayout instances, with all attribute handling coming from the shared base
 * parser methods.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

public class ConstraintLayoutParser extends BaseViewParser<ConstraintLayout> {


    @Override
    public ConstraintLayout createView(Context context) {
        return new ConstraintLayout(context);
    }
}
