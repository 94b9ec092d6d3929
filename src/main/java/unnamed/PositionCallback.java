package unnamed;

public interface PositionCallback {
  /**
   * Single-method listener taking a string, a ResultListener14, an int and two floats.
   */
  void onPositionChanged(String blogConfig, ResultListener14 blogFineList, int pageUrl,
      float blogUserName, float dateText);
}
