/*
 * Declares one hook that receives an FmCategoryFragment to inject into.
 */
package unnamed;

public interface ResultCallback14 {
    void inject(FmCategoryFragment category);

}
