/*
 * Two callbacks, each passing the fragment whose event occurred.
 */
package unnamed;

public interface ResultListener {
  void onFirstEvent(MiguMovieFragment migu);
  void onSecondEvent(MiguTvFragment miguTvFragment);
}
