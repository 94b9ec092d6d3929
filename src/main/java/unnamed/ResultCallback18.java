/*
 * Declares a single inject method taking a MiguFullProgramFragment.
 */
package unnamed;

public interface ResultCallback18 {
    public void inject(MiguFullProgramFragment fragment);
}
