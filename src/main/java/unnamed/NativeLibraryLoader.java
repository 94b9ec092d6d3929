package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Loads one of the app's native libraries: first through the system's library path, then from
 * the app's own native library folder. Throws the loader's error when neither has it.
 */
public final class NativeLibraryLoader {

    private NativeLibraryLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
            if (!file.isFile()) {
                throw e;
            }
            System.load(file.getAbsolutePath());
        }
    }
}
