/*
 * Shared provider of CardListSource. get and createInstance each return a new, separate
 * CardListSource, while INSTANCE is the one factory callers share.
 */
package unnamed;

public final class EmptyInstanceFactory implements TypedProvider<CardListSource> {
  public static final EmptyInstanceFactory INSTANCE = new EmptyInstanceFactory();

  public static EmptyInstanceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public CardListSource get() {
    return createInstance();
  }

  public static CardListSource createInstance() {
    return new CardListSource();
  }
}
