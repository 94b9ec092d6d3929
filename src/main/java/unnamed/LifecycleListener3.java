package unnamed;

/** Marks a screen that takes part in lifecycle listening (the news detail page implements it). */
public interface LifecycleListener3 {
}
