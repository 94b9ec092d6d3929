package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileResourceLoader implements AssetReader {
    private File                       baseDir;
    private FileNameFilter             nameFilter  = new FileNameFilter();
    private Map<String, List<String>>  fileNameMap = new HashMap<String, List<String>>();

    public FileResourceLoader(File baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public InputStream openStream(String filePath) {
        // A missing or unreadable file is logged and yields null instead of an exception.
        try {
            return new FileInputStream(new File(this.baseDir, filePath));
        } catch (IOException e) {
            LogUtils3.logException(e);
        }

        return null;
    }

    @Override
    public String readText(String filePath) {
        File  file = new File(this.baseDir, filePath);

        // A missing path or a directory gives null.
        if (file.exists() && file.isFile()) {
            return "file://" + file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Accepts a file only when its name equals fileName; TextUtils.equals also counts two nulls as
     * equal.
     */
    private static class FileNameFilter implements FileFilter {

        public String fileName;

        public boolean accept(File file) {
            if (TextUtils.equals(fileName, file.getName())) {
                return true;
            }

            return false;
        }
    }
}
