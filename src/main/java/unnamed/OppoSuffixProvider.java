/*
 * Returns the fixed suffix .oppo on every call.
 */
package unnamed;

public class OppoSuffixProvider {
    public String getSuffix() {
        return ".oppo";
    }
}
