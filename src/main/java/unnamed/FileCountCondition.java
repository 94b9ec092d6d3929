/*
 * Link in a handler chain whose condition holds when a directory has grown to a set size.
 * isSatisfied is true once the entry count at path reaches threshold, which defaults to 30.
 */
package unnamed;

import java.io.File;

public final class FileCountCondition extends ChainedHandler2 {

    public String path;
    public int threshold = 30;

    public FileCountCondition(final String path, final ChainedHandler2 next) {
        super(next);
        this.path = path;
    }

    @Override
    public final boolean isSatisfied() {
        return countFiles(this.path) >= threshold;
    }

    /**
     * Counts the entries directly inside path; a path that does not exist gives 0. File.list()
     * returns null for a path that is not a directory. The resulting exception is caught and
     * reported, and 0 is returned.
     */
    public static int countFiles(String path) {
        int count = 0;
        try {
            final File file = new File(path);
            if (!file.exists()) {
                return count;
            }
            count = file.list().length;
        } catch (Throwable th) {
            ErrorReporter.report(th, "fus", "gfn");
        }
        return count;
    }
}
