/*
 * Singleton provider whose get makes a new ErrorMessageMap on each call rather than returning a
 * shared one.
 */
package unnamed;

public final class ErrorMessageMapFactory implements TypedProvider<ErrorMessageMap> {
  public static final ErrorMessageMapFactory INSTANCE = new ErrorMessageMapFactory();

  public static ErrorMessageMapFactory getInstance() {
    return INSTANCE;
  }

  public static ErrorMessageMap createErrorMessageMap() {
    return new ErrorMessageMap();
  }

  @Override public ErrorMessageMap get() {
    return createErrorMessageMap();
  }
}
