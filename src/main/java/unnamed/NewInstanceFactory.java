package unnamed;

/**
 * Stateless provider shared through INSTANCE. Each get() returns a new TargetInstance.
 */
public final class NewInstanceFactory implements tt6<TargetInstance> {
  public static final NewInstanceFactory INSTANCE = new NewInstanceFactory();

  @Override
  public TargetInstance get() {  
    return provideTargetInstance();
  }

  public static NewInstanceFactory getInstance() {
    return INSTANCE;
  }

  public static TargetInstance provideTargetInstance() {  
    return new TargetInstance();
  }
}
