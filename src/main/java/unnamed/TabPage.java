package unnamed;

/**
 * A page of a multi-step host (the we-media onboarding's BatchEditFragment pages): whether it has
 * what it needs for its action (e.g. something selected).
 */
public interface TabPage {
    boolean isReady();
}
