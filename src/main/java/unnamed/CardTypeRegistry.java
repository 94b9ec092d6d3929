package unnamed;

/**
 * The card feed's view-type registry: the ViewHolderFactory that the application registers
 * under ViewHolderKey at start (HipuApplication.registerServices). Lists ask it for a card's view
 * type and for the holder of a type.
 */
public class CardTypeRegistry {

    public static ViewHolderFactory getInstance() {
        ViewHolderKey registered = ModuleRegistry2.get(ViewHolderKey.class);
        if (registered instanceof ViewHolderFactory) {
            return (ViewHolderFactory) registered;
        }
        synchronized (CardTypeRegistry.class) {
            registered = ModuleRegistry2.get(ViewHolderKey.class);
            if (registered instanceof ViewHolderFactory) {
                return (ViewHolderFactory) registered;
            }
            ViewHolderFactory factory = new ViewHolderFactory();
            ModuleRegistry2.register(ViewHolderKey.class, factory);
            return factory;
        }
    }
}
