/*
 * Deletes and copies files and directory trees, with one cancellation flag per instance. Every
 * directory loop checks the flag between entries, and copyFile also checks it between chunks.
 * Cancelling stops work where it is and leaves whatever was already deleted or copied in place.
 * The deleteRecursive overloads report success, while deletePath reports nothing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils2 {

    public boolean cancelled = false;

    /**
     * Removes a directory's contents depth first and, when containSelf is true, the path itself;
     * every delete result is ignored.
     */
    public void deletePath(String path, boolean containSelf) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (cancelled)
                    break;

                if (file.isDirectory()) {
                    deletePath(file.getAbsolutePath(), true);
                }
                file.delete();
            }
        }
        if (containSelf) {
            dir.delete();
        }
    }

    public boolean copyFile(File source, File target) {
        // Copies in 4096-byte chunks. Each read fills the buffer, flip readies it for writing, and
        // clear readies it for the next read.
        ByteBuffer buffer = ByteBuffer.allocate(0x1000);

        try {
            FileInputStream copyFromStream = new FileInputStream(source.getPath());
            FileOutputStream saveToStream = new FileOutputStream(target.getPath());
            FileChannel inChannel = copyFromStream.getChannel();
            FileChannel outChannel = saveToStream.getChannel();
            boolean completed;

            while (true) {
                int i = inChannel.read(buffer);
                if (-1 == i) {
                    completed = true;
                    break;
                }
                // Checked after a read, so the chunk just read is dropped and a partial copy
                // returns false.
                if (cancelled) {
                    completed = false;
                    break;
                }
                ((Buffer) buffer).flip();
                outChannel.write(buffer);
                ((Buffer) buffer).clear();
            }
            inChannel.close();
            outChannel.close();
            copyFromStream.close();
            saveToStream.close();
            return completed;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean deleteRecursive(File file, boolean containSelf) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (cancelled) {
                    break;
                }

                if (f.isDirectory() && !deleteRecursive(f, true)) {
                    return false;
                }
                f.delete();
            }
        }
        // Deletes the path itself when it is a plain file or containSelf is set, and returns that
        // result. A directory kept because containSelf is false returns true once it has been
        // emptied.
        return !((file.isFile() || containSelf) && !file.delete());
    }

    /**
     * Same as the two-argument form with containSelf false: a directory is emptied but kept, and a
     * plain file is deleted.
     */
    public boolean deleteRecursive(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (cancelled) {
                    break;
                }

                if (f.isDirectory() && !deleteRecursive(f, true)) {
                    return false;
                }
                f.delete();
            }
        }
        return !((file.isFile()) && !file.delete());
    }

    /**
     * Mirrors source under target and creates target directories as needed; for example, a source
     * dir holding x copies to target/x. The first failed child makes it return false.
     */
    public boolean copyRecursively(final File source, final File target) {
        if (source.isDirectory()) {
            File targetDir = new File(target.getPath() + "/");
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    return false;
                }
            }
            File[] files = source.listFiles();

            for (File file : files) {
                if (cancelled)
                    break;

                if (!copyRecursively(file, new File(target.getPath() + "/" + file.getName()))) {
                    return false;
                }
            }
        } else {
            return copyFile(source, target);
        }
        return true;
    }

    /**
     * Takes effect at the next check inside a running loop. The flag stays set until it is
     * cleared, so later loops on this instance stop at their first check.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
