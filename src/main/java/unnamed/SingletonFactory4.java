package unnamed;

public final class SingletonFactory4 implements TypedProvider<UpdateLikeUseCase> {
  public static final SingletonFactory4 INSTANCE = new SingletonFactory4();

  public static SingletonFactory4 getInstance() {
    return INSTANCE;
  }

  @Override
  public UpdateLikeUseCase get() {
    return newInstance();
  }

  public static UpdateLikeUseCase newInstance() {
    return new UpdateLikeUseCase();
  }
}
