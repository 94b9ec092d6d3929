/*
 * Supplies the Context held by ContextModule2. get goes through proxyProvideContext to
 * provideContext, which asks the module and rejects a null result.
 */
package unnamed;

import android.content.Context;

public final class ContextModule2_ProvideContextFactory implements TypedProvider<Context> {
   public final ContextModule2 module;

   public ContextModule2_ProvideContextFactory(ContextModule2 module) {
      this.module = module;
   }

   public static ContextModule2_ProvideContextFactory create(ContextModule2 module) {
      return new ContextModule2_ProvideContextFactory(module);
   }

   public static Context proxyProvideContext(ContextModule2 instance) {
      return provideContext(instance);
   }

   public static Context provideContext(ContextModule2 instance) {
      Context result = instance.provideContext();
      // A null from the module fails here with the given message instead of reaching a consumer.
      // Nothing is cached, so the module is asked again on every get.
      Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
      return result;
   }

   @Override
   public Context get() {
      return proxyProvideContext(this.module);
   }
}
