package unnamed;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FilenameFilter;

public class ThemeFileFilter implements FilenameFilter {
    public ThemeFileFilter(FileInternalManager manager) {
    }

    // Deletes every theme file except the user's own and accepts nothing.
    @Override
    public boolean accept(File dir, String name) {
        // Null names are skipped; only the exact name theme_user.xml is kept, so
        // theme_user.xml.bak is still deleted.
        if (name != null && name.startsWith("theme_")
                && !name.equals("theme_user.xml")) {
            FILE.delete(dir + "/" + name);
        }
        return false;
    }
}
