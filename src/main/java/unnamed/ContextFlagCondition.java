/*
 * Condition handler satisfied when ContextStateUtil reports state 1 for the stored context, or
 * whenever the public forced flag has been set to true.
 */
package unnamed;

import android.content.Context;

public final class ContextFlagCondition extends ChainedHandler {

    public boolean forced = false;

    public ContextFlagCondition(Context context) {
        this.context = context;
        forced = false;
    }
    
    public Context context = null;
    @Override
    public final boolean isSatisfied() {
        boolean flag = ContextStateUtil.getState(context) == 1;
        return flag || forced;
    }
}
