package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Template resource loader for debugging the layout engine against a resource server
 * (TemplateResourceManager with "use remote" on): each file is fetched from remoteUrl + name once,
 * kept in a cache folder under Chameleon's root dir, and read from there afterwards. Web resources
 * are handed out as their remote URLs. clearCache drops the fetched files when remote loading is
 * switched off.
 */
public class RemoteResourceLoader implements AssetReader {
    public final File cacheDir;
    public final String remoteUrl;

    public RemoteResourceLoader(String rootDir, String remoteUrl) {
        this.cacheDir = new File(rootDir, "remote");
        this.remoteUrl = remoteUrl == null ? "" : remoteUrl;
    }

    /**
     * The cached copy of the file, fetched first when it is not cached yet; null when the fetch
     * fails (the failure is logged).
     */
    @Override
    public InputStream openStream(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(cacheDir, name);
        try {
            if (!file.exists()) {
                download(remoteUrl + name, file);
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            LogUtils3.logException(e);
            file.delete();
        }
        return null;
    }

    @Override
    public String readText(String name) {
        return remoteUrl + name;
    }

    public void clearCache() {
        FileUtils3.deleteRecursively(cacheDir);
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
