/*
 * One-method contract for types that take a FitSystemWindowsListener.
 */
package unnamed;

public interface FitSystemWindowsHost {

    void setOnFitSystemWindowsListener(FitSystemWindowsListener l);
}
