/*
 * Orders File objects newest first by last-modified time, for sorting through the raw Comparator
 * interface.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
   public FileModifiedComparator(CacheDirManager manager) {
   }

   // 按修改时间倒序，最新的文件排在前面
   public int compareByModified(File file1, File file2) {
      return Long.compare(file2.lastModified(), file1.lastModified());
   }

   @Override
   public int compare(Object o, Object o2) {
      // Non-File arguments throw ClassCastException.
      return compareByModified((File) o, (File) o2);
   }
}
