package unnamed;

public final class BoolFlag {
    /**
     * This default is always overwritten by the constructor's second argument.
     */
    public boolean enabled = false;

    /**
     * Only the second argument is stored; the first one is ignored.
     *
     * @param unused  ignored
     * @param initial the value to store
     */
    public BoolFlag(boolean unused, boolean initial) {
        this.enabled = initial;
    }

    /**
     * @return the stored value
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
}
