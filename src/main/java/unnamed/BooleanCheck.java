/*
 * Single-method callback that tests a boolean and answers with one.
 */
package unnamed;

public interface BooleanCheck {
    public boolean check(boolean z);
}
