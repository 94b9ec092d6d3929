package unnamed;

/**
 * Marks a part of the splash-ad flow that the splash screen drives (the presenter that fetches the
 * splash ad and the handler that shows it).
 */
public interface SplashListener {
}
