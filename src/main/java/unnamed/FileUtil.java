/*
 * Reads a UTF-8 text file into a single string.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtil {

    public static String readFileText(final String path, final String name) {
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        try {
            File file = new File(path, name);
            if (!file.exists()) {
                // A missing file gives null. A read error instead returns whatever text was
                // gathered before it.
                return null;
            }
            br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            // readLine drops line terminators and nothing is appended in their place, so a file
            // holding a, a newline, then b yields ab.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable t) {
            }
        }

        return builder.toString();
    }
}
