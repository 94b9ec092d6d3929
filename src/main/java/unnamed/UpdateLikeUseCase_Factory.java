package unnamed;

public final class UpdateLikeUseCase_Factory implements TypedProvider<UpdateLikeUseCase> {
  public static final UpdateLikeUseCase_Factory INSTANCE = new UpdateLikeUseCase_Factory();

  public static UpdateLikeUseCase_Factory getInstance() {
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
