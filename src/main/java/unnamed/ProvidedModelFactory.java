/*
 * Serves as a shared, stateless factory reached through INSTANCE. Every get call returns a newly
 * constructed ProvidedModel through newInstance.
 */
package unnamed;

/**
 * A factory for {@link ProvidedModel} objects.
 */
public final class ProvidedModelFactory implements TypedProvider<ProvidedModel> {

  @Override
  public ProvidedModel get() {
    return newInstance();
  }

  public static final ProvidedModelFactory INSTANCE = new ProvidedModelFactory();

  public static ProvidedModelFactory getInstance() {
    return INSTANCE;
  }

  public static ProvidedModel newInstance() {
    return new ProvidedModel();
  }
}
