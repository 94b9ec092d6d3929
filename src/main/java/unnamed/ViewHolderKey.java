package unnamed;

/**
 * Key under which HipuApplication publishes the app's card view-holder factory in
 * ModuleRegistry2; ViewHolderFactory is the implementation registered for it.
 */
public interface ViewHolderKey {
}
