package unnamed;

/**
 * Receives a KuaiShouChannelFragment as the result.
 */
public interface ResultListener6 {
    void inject(KuaiShouChannelFragment fragment);
}
