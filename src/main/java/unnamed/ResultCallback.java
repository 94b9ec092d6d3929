package unnamed;

public interface ResultCallback {
    void onResult(ResultPayload payload);
}
