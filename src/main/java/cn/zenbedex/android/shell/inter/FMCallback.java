package cn.zenbedex.android.shell.inter;

/**
 * Told by {@link cn.zenbedex.android.shell.FMAgent#initWithCallback} once the device "black box"
 * (the encoded device-fingerprint package that the app sends along with its requests) is ready.
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
