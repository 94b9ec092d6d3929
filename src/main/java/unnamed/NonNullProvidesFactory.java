/*
 * Supplies a MessageView by calling createInteractor on the held InteractorFactory each time get
 * runs and passing the result through Preconditions4.requireNonNull before returning it. The
 * static provideNonNull does this work and needs no factory instance.
 */
package unnamed;

public final class NonNullProvidesFactory implements TypedProvider<MessageView> {
  public final InteractorFactory module;

  public NonNullProvidesFactory(InteractorFactory module) {
    this.module = module;
  }

  public static NonNullProvidesFactory create(InteractorFactory module) {
    return new NonNullProvidesFactory(module);
  }

  @Override
  public MessageView get() {
    return provideNonNull(module);
  }

  public static MessageView provideNonNull(InteractorFactory factory) {
    MessageView messageView = factory.createInteractor();
    Preconditions4.requireNonNull(messageView, "Cannot return null from a non-@Nullable @Provides method");
    return messageView;
  }
}
