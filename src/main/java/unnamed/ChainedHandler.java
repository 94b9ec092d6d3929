/*
 * Base for handlers linked through parent references: flags and levels are forwarded up to the
 * root, and a handler is enabled only when it and every ancestor report isSatisfied. Recursion
 * stops at a null parent.
 */
package unnamed;

public abstract class ChainedHandler {
    public ChainedHandler parent;

    public ChainedHandler() {}

    public ChainedHandler(ChainedHandler parent) {
        this.parent = parent;
    }

    public abstract boolean isSatisfied();

    public void propagateFlag(boolean flag) {
        if (parent != null) {
            parent.propagateFlag(flag);
        }
    }

    public void propagateLevel(int level) {
        if (parent != null) {
            parent.propagateLevel(level);
        }
    }

    /**
     * Without overrides the chain yields Integer.MAX_VALUE; min keeps the smallest limit any
     * ancestor returns.
     */
    public int getMaxChainValue() {
        int maxChainValue = Integer.MAX_VALUE;
        if (parent != null) {
            maxChainValue = Math.min(maxChainValue, parent.getMaxChainValue());
        }
        return maxChainValue;
    }

    public final boolean isChainEnabled() {
        boolean isEnabled = true;
        if (parent != null) {
            isEnabled = parent.isChainEnabled();
        }

        if (!(isEnabled && isSatisfied())) {
            return false;
        }
        return true;
    }
}
