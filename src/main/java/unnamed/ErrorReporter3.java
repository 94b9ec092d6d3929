/*
 * Error reporter reached through the static instance field; reportError forwards an exception with
 * its tag and text to that instance at level 1, and does nothing while no instance is set. New
 * reporters start enabled.
 */
package unnamed;

public class ErrorReporter3 {
    public boolean enabled;
    public Thread.UncaughtExceptionHandler exceptionHandler;
    /**
     * Shared reporter read by reportError; it stays null until something assigns it.
     */
    public static ErrorReporter3 instance;

    public ErrorReporter3() {
        this.enabled = true;
    }

    public static void reportError(Throwable exception, String tag, String text) {
        ErrorReporter3 instance = ErrorReporter3.instance;
        if(instance != null) {
            instance.reportErrorWithLevel(exception, 1, tag, text);
        }

    }

    public void release() {
        throw new NullPointerException();
    }

    public void reportErrorWithInfo(SdkInfo info, String tag, String text) {
        throw new NullPointerException();
    }

    public void reportErrorWithLevel(Throwable e, int level, String tag, String text) {
        throw new NullPointerException();
    }

    public void setErrorInfo(SdkInfo sdkInfos, boolean misend_enable) {
        throw new NullPointerException();
    }
}
