package unnamed;

import android.content.Context;

/**
 * Where the encrypted device fingerprint is kept outside the app's own preferences, so that it
 * survives a reinstall (shared storage before Android 10, the media store from Android 10 on):
 * shareTo writes it, getShareTitle reads it back (null when none is kept), openLink writes it from
 * the background save task.
 */
public interface DeviceFingerStorage {

    void shareTo(Context context, String encryptedId);

    String getShareTitle(Context context);

    void openLink(Context context, String encryptedId);
}
