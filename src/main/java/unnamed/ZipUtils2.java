/*
 * Extracts a zip archive into a folder and searches a folder tree for an index.html file. unzip
 * streams each entry through a 1 KB buffer and skips entries whose canonical path falls outside
 * the output folder; on an IOException it passes the output folder to
 * FileHashVerifier.deleteDirectory. findIndexHtml walks the folders depth-first in listFiles order
 * and returns the first index.html it meets.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils2 {

	public static void unzip(String zipFilePath, String outputFolderPath) {
		ZipInputStream zipFile = null;
		try {
			byte[] buffer = new byte[1024];
			File dir = new File(outputFolderPath);
			// Only the last folder level is created with mkdir, so when a parent is missing the
			// whole call does nothing.
			if (dir.exists() || dir.mkdir()) {
				// The trailing separator stops a sibling folder such as out2 from passing the
				// prefix check meant for out.
				String canonicalDir = dir.getCanonicalPath() + File.separator;
				zipFile = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
				ZipEntry zipEntry;
				while ((zipEntry = zipFile.getNextEntry()) != null) {
					String fileName = zipEntry.getName();
					String filePath = outputFolderPath + File.separator + fileName;
					File file = new File(filePath);
					// Skip entries that would resolve outside the output folder
					if (!file.getCanonicalPath().startsWith(canonicalDir)) {
						continue;
					}
					if (zipEntry.isDirectory()) {
						file.mkdirs();
					} else {
						// Parents are created for file entries too, since an archive can list a
						// file before its directory entry or without one.
						file.getParentFile().mkdirs();
						FileOutputStream fos = new FileOutputStream(file);
						int length;
						// ZipInputStream.read returns -1 at the end of the current entry, so this
						// loop copies exactly one entry.
						while ((length = zipFile.read(buffer)) > 0) {
							fos.write(buffer, 0, length);
						}
						fos.close();
					}
				}
				zipFile.closeEntry();
				zipFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			FileHashVerifier.deleteDirectory(outputFolderPath);
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String findIndexHtml(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			return null;
		}
		File file = new File(dirPath);
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			for (File temp : files) {
				if (temp.isDirectory()) {
					// A subdirectory is searched fully before the siblings listed after it, so a
					// nested index.html can be returned ahead of one at a shallower level.
					String index = findIndexHtml(temp.getAbsolutePath());
					if (!TextUtils.isEmpty(index)) {
						return index;
					}
				} else {
					if (temp.getName().equals("index.html")) {
						return temp.getAbsolutePath();
					}
				}
			}
		}
		return null;
	}
}
