package unnamed;

public interface PositionCallback {
  /**
   * Asks the ad SDK for count ads of the given slot id and size; the listener gets the loaded ads
   * (or the error).
   */
  void loadAds(String thirdPartyAdsId, ResultListener14 resultListener, int count,
      float expectedWidth, float expectedHeight);
}
