package unnamed;

/**
 * Receives a KuaiShouChannelFragment as the result.
 */
public interface ResultListener6 {
    void onResult(KuaiShouChannelFragment fragment);
}
