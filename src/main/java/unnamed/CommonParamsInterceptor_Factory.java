/*
 * Provider whose shared INSTANCE, also returned by getInstance, builds a brand-new
 * CommonParamsInterceptor through createRepository on every get call.
 */
package unnamed;

public final class CommonParamsInterceptor_Factory implements TypedProvider<CommonParamsInterceptor> {
  public static final CommonParamsInterceptor_Factory INSTANCE = new CommonParamsInterceptor_Factory();

  @Override
  public CommonParamsInterceptor get() {
    return createRepository();
  }

  public static CommonParamsInterceptor_Factory getInstance() {
    return INSTANCE;
  }

  public static CommonParamsInterceptor createRepository() {
    return new CommonParamsInterceptor();
  }
}
