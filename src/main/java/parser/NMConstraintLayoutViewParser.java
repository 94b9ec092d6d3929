/*
 * Parser that creates `NMYdConstraintLayout` views from a `Context`, with background handling
 * inherited from `NMBaseViewParser`.
 */
package parser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.ConstraintLayoutParser;
import com.wellatro.nightmode_widget.NMYdConstraintLayout;

public class NMConstraintLayoutViewParser extends NMBaseViewParser<NMYdConstraintLayout> {
    public ConstraintLayoutParser delegateParser = new ConstraintLayoutParser();

    @Override
    public NMYdConstraintLayout createView(Context context) {
        return new NMYdConstraintLayout(context);
    }
}
