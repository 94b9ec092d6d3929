package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility class to write zip file.
 */
public class ZipUtils {

    /**
     * Zip files into one zip file.
     *
     * @param files        files to add.
     * @param zippedOutput output file.
     * @throws IOException if something goes wrong.
     */
    public static void zipFiles(Collection<File> files, File zippedOutput) throws IOException {
        ZipOutputStream zipOutputStream = null;
        // 1024 * 1024 = 1,048,576 bytes of output buffering.
        int bufferSize = 1024 * 1024;

        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zippedOutput), bufferSize));

            // zip all given files
            for (File file : files) {
                // Each given file or directory becomes a top-level entry under its own name.
                zipRecursive(file, zipOutputStream, "");
            }

        } finally {
            // Closing writes the zip directory. An IOException from that close is only printed,
            // not thrown.
            closeQuietly(zipOutputStream);
        }
    }

    /**
     * Add all contents within source to zip file with baseName as root
     *
     * @param root The current file / folder to be added
     * @param zipOutputStream the ZipOutputStream for zip file output
     * @param baseName baseName for the entry name
     * @throws IOException if reading or writing fails
     */
    public static void zipRecursive(final File root, final ZipOutputStream zipOutputStream, final String baseName)
            throws IOException {

        // For example, baseName "logs" and file "a.txt" give "logs/a.txt". A blank baseName gives
        // just "a.txt". Empty directories produce no entry.
        String entryName = baseName + (baseName.trim().isEmpty() ? "" : File.separator) + root.getName();

        if (root.isDirectory()) {
            File[] files = root.listFiles();
            // listFiles returns null on an I/O error or an unreadable directory. Such a directory
            // is skipped silently.
            if (files == null) {
                return;
            }
            for (File file : files) {
                zipRecursive(file, zipOutputStream, entryName);
            }
        } else {
            final int bufferSize = 1024 * 1024;
            // A fresh 1 MiB buffer is allocated for every file.
            byte[] buffer = new byte[bufferSize];
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(root), bufferSize);
                // The entry is opened only after the input opens, so an unreadable file throws
                // before any entry exists.
                zipOutputStream.putNextEntry(new ZipEntry(entryName));

                int read;
                while ((read = bufferedInputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, read);
                }

            } finally {
                closeQuietly(bufferedInputStream);
                zipOutputStream.flush();
                // The entry is closed even after a failed read, so partial content can remain in
                // the archive while the exception still propagates.
                zipOutputStream.closeEntry();
            }
        }
    }

    /**
     * Both IOException and Error from close() are printed and not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
}
