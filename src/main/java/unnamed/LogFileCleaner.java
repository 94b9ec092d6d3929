/*
 * Trims a log directory by deleting older log files, keeping today's log and possibly the most
 * recent earlier one. Files are ordered by sorting their names, and the newest non-today log is
 * read and wrapped in JSON for the RequestHandler to judge; if the handler does not support it,
 * that file is kept too. Cleanup can run on the calling thread or be handed to a CleanupTask on a
 * new thread.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Deletes older log files from a log directory.
public final class LogFileCleaner {

  public File m_dir = null;
  public RequestHandler m_uploadChecker = null;

  public LogFileCleaner(String baseDir, RequestHandler checker)
  {
    m_dir = new File(baseDir);
    m_uploadChecker = checker;
  }

  public void startCleanupAsync()
  {
    new Thread(new CleanupTask(this)).start();
  }

  public static void runCleanup(LogFileCleaner param)
    throws JSONException
  {
    param.cleanExpiredLogs();
  }

  public static String buildErrorJson(String content)
  {
    JSONObject obj = new JSONObject();
    try
    {
      obj.put("type", "id");
      obj.put("error", content);
    }
    catch(Exception ex)
    {
      // Any failure while building the JSON yields an empty string, which still goes to the
      // checker.
      return "";
    }

    return obj.toString();
  }

  /**
   * Synchronized, so overlapping runs on one cleaner execute one after another.
   */
  public final synchronized void cleanExpiredLogs() throws JSONException
  {
    if(m_dir == null)
      return;

    if(!m_dir.exists())
      return;
    if(!m_dir.isDirectory())
      return;
    String []fileList = m_dir.list();
    if(fileList.length == 0)
      return;

    List<String> logs = new ArrayList<>();
    for(String log : fileList)
    {
      logs.add(log);
    }
    // Name order stands for age, which holds for names in the "yyyyMMdd.log" form used below.
    Collections.sort(logs);

    //get the newest log, and the last second
    String newestLog = logs.get(logs.size() - 1);
    int maxIndex = logs.size();
    Date today = Calendar.getInstance().getTime();
    SimpleDateFormat fullFormat = new SimpleDateFormat("yyyyMMdd");
    String prefix = fullFormat.format(today);
    if(newestLog.equals(prefix + ".log"))
    {
      if(logs.size() < 2)
        return;
      //get the last second  file upload
      newestLog = logs.get(logs.size() - 2);
      // Today's log is excluded from deletion. With files a, b and today's log, maxIndex becomes 2
      // and b is read; if the handler rejects it, maxIndex drops to 1 and only a is deleted,
      // otherwise a and b are deleted.
      maxIndex--;
    }

    String log = FileUtil.readFileText(m_dir.getAbsolutePath(), newestLog);
    String logJson = buildErrorJson(log);
    // When no file is today's log, maxIndex starts at the full count, so a supported newest file
    // is deleted along with all the others.
    if(!m_uploadChecker.isSupported(logJson))
      maxIndex--;

    for(int i=0; i<maxIndex; i++)
    {
      String file = logs.get(i);
      File temp = new File(m_dir, file);
      temp.delete();
    }
  }
}
