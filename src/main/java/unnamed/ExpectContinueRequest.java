/*
 * Request holder exposing its content entity and an expect-continue flag.
 */
package unnamed;

public interface ExpectContinueRequest extends HttpRequestHolder {
    ContentEntity getEntity();

    boolean expectContinue();
}
