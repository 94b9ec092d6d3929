/*
 * Acts as a single shared provider whose get() builds a new ProvidedInstance on every call, so
 * only the provider is shared, not what it returns.
 */
package unnamed;

public final class ProviderSingleton implements TypedProvider<ProvidedInstance> {
  public static final ProviderSingleton INSTANCE = new ProviderSingleton();
  public static ProviderSingleton getInstance() {
    return INSTANCE;
  }

    public static ProvidedInstance newInstance() {
        return new ProvidedInstance();
    }

    @Override
    public ProvidedInstance get() {
     return newInstance();
    }


}
