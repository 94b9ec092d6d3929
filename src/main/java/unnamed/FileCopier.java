/*
 * Copies a file into a cache file behind a header of three ints, an MD5 string, a zero int and the
 * source length; it returns true only when the whole copy finished.
 */
package unnamed;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileCopier {
    public static boolean copyFileWithHeader(String srcPath,
            String destPath, int cid, int lastUpdate, int date) {
        FileInputStream in = null;
        FileOutputStream out = null;
        DataOutputStream doutCache = null;
        try {
            in = FileStreams.openInputStream(new File(srcPath));

            out = FileStreams.openOutputStream(new File(destPath));
            // DataOutputStream writes each int as four big-endian bytes, so a reader must take the
            // header fields back in this order.
            doutCache = new DataOutputStream(out);
            doutCache.writeInt(cid);
            doutCache.writeInt(lastUpdate);
            doutCache.writeInt(date);
            String md5Str = Md5Utils.md5Hex(srcPath);
            // An empty MD5 ends the copy with false after the three ints are already written.
            if (!TextUtils.isEmpty(md5Str)) {
                doutCache.writeUTF(md5Str);
                doutCache.writeInt(0);
                // The length is cast to int, so it is only right for files under 2 GB.
                doutCache.writeInt((int) new File(srcPath).length());
                // 写入字节流
                StreamUtils3.copyStreamInt(in, doutCache);
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils2.closeQuietly(doutCache);
            StreamUtils2.closeQuietly(out);
            StreamUtils2.closeQuietly(in);

        }
    }
}
