package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks the local media paths of a UGC upload before a task reads or uploads them: a path is
 * valid when it names an existing file. (BaseUgcReceiverActivity's check() and
 * UgcVideoPublishActivity's isOriginalEnabled() also call this class; where their values come from
 * is not known yet, so they are not written here.)
 */
public final class UrlValidator {

    private UrlValidator() {
    }

    public static boolean isValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile();
    }
}
