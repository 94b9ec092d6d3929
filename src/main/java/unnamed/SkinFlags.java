package unnamed;

/**
 * Which colour layers of a skin are switched on (SkinAware.createFlags): the primary colour
 * (bars, highlights) and the secondary one (buttons, shapes).
 */
public class SkinFlags {
    private boolean primaryEnabled;
    private boolean secondaryEnabled;

    public void setPrimaryEnabled(boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
    }

    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }
}
