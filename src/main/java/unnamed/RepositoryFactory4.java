package unnamed;

/**
 * Stateless, so the shared INSTANCE serves all callers. Each get() returns a new
 * CommonParamsInterceptor.
 */
public final class RepositoryFactory4 implements TypedProvider<CommonParamsInterceptor> {
  public static final RepositoryFactory4 INSTANCE = new RepositoryFactory4();

  @Override
  public CommonParamsInterceptor get() {
    return createRepository();
  }

  public static RepositoryFactory4 getInstance() {
    return INSTANCE;
  }

  public static CommonParamsInterceptor createRepository() {
    return new CommonParamsInterceptor();
  }
}
