package unnamed;

/**
 * Callback interface that hands an XimaFavoriteFragment to the implementer through onResult.
 */
public interface ResultListener8 {
    void onResult(XimaFavoriteFragment fragment);
}
