/*
 * Abstract link in a singly linked chain: propagateInt and propagateFlag forward their argument
 * unchanged to the next link, getLimit returns the downstream limit or Integer.MAX_VALUE at the
 * end, and isChainSatisfied combines every link's isSatisfied result.
 */
package unnamed;

public abstract class ChainedHandler2 {

    public ChainedHandler2 next;

    public ChainedHandler2() {
    }

    public ChainedHandler2(ChainedHandler2 next) {
        this.next = next;
    }

    public abstract boolean isSatisfied();

    public void propagateInt(int i) {
        if (next != null) {
            next.propagateInt(i);
        }
    }

    public void propagateFlag(boolean flag) {
        if (next != null) {
            next.propagateFlag(flag);
        }
    }

    /**
     * Math.min with Integer.MAX_VALUE never lowers a value, so this just returns the downstream
     * limit unless a subclass overrides it.
     */
    public int getLimit() {
        return Math.min(Integer.MAX_VALUE, (next != null ? next.getLimit() : Integer.MAX_VALUE));
    }

    /**
     * Satisfied only when the next handler in the chain and this handler both are.
     */
    public final boolean isChainSatisfied() {
        boolean nextSatisfied = true;
        if (next != null) {
            nextSatisfied = next.isChainSatisfied();
        }
        // The tail is checked first; this link's isSatisfied is not called when any later link
        // fails.
        if (!nextSatisfied) {
            return false;
        }
        return isSatisfied();
    }

}
