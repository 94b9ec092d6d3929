/*
 * Process-wide static flag. It stays false until some code assigns enabled directly.
 */
package unnamed;

/**
 * Global on/off flag.
 */
public class SwitchFlag {
    public static boolean enabled = false;

    public static boolean isEnabled(){
        return enabled;
    }
}
