package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * File helpers of the plugin host (as commons-io's FileUtils): forced recursive delete, copy, and
 * whole-file string read/write. Failures are thrown as IOException, which the callers catch.
 */
public class FileStreams {

    /** Deletes a file, or a directory with everything in it; throws when something stays. */
    public static void delete(File file) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                throw new IOException("Failed to list contents of " + file);
            }
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete() && file.exists()) {
            throw new IOException("Unable to delete " + file);
        }
    }

    /** Copies src to dest, creating dest's parent directories; dest is overwritten. */
    public static void copyFile(File src, File dest) throws IOException {
        if (!src.exists()) {
            throw new FileNotFoundException("Source '" + src + "' does not exist");
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Destination '" + parent + "' directory cannot be created");
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                StreamUtils3.copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (src.length() != dest.length()) {
            throw new IOException("Failed to copy full contents from '" + src + "' to '" + dest + "'");
        }
    }

    /** The whole file as a string in the given charset (the platform's when null). */
    public static String readString(File file, Charset charset) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return StreamUtils3.readString(in, charset);
        } finally {
            in.close();
        }
    }

    /** Writes the string as the file's whole content, creating its parent directories. */
    public static void writeString(File file, String data, Charset charset) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Directory '" + parent + "' could not be created");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            StreamUtils3.writeString(data, out, charset);
        } finally {
            out.close();
        }
    }
}
