/*
 * Static factory that returns a new, empty result object each call.
 */
package unnamed;

public class UseCaseResult {

    public static UseCaseResult create() {
        return new UseCaseResult();
    }

}
