/*
 * Scans the running-task list for tasks whose base activity is in the hard-coded news package, and
 * can bring a chosen task to the front. Every query goes through getRunningTasks2, which asks the
 * ActivityManager from getActivityManager for up to 100 tasks. Each check then walks that list
 * once, comparing the base or top activity's package and class name. findOppoNewsTask returns a
 * RunningTaskInfo that can be passed to moveTaskToFront2. The three boolean checks return false
 * when the list is null or empty.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class ActivityTaskUtil {

   /**
    * "activity" is the value of Context.ACTIVITY_SERVICE, so the service returned here is an
    * ActivityManager and the cast holds.
    */
   public static ActivityManager getActivityManager(Activity activity) {
      return (ActivityManager)activity.getSystemService("activity");
   }

   // Finds a task of the news app that holds more than just its home screen or this activity.
   public static RunningTaskInfo findOppoNewsTask(Activity activity) {
      List<RunningTaskInfo> tasks = getRunningTasks2(activity);
      if(tasks != null && !tasks.isEmpty()) {
         Iterator<RunningTaskInfo> iterator = tasks.iterator();

         RunningTaskInfo task;
         String packageName;
         String className;
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            task = iterator.next();
            packageName = task.baseActivity.getPackageName();
            className = task.baseActivity.getClassName();
         } while(!TextUtils.equals(packageName, "com.oppo.news") || TextUtils.isEmpty(className) || (className.endsWith("NavibarHomeActivity") || className.endsWith(activity.getClass().getName())) && task.numActivities <= 1);

         // Reached only when the loop condition fails for a task. For example, a task based on
         // this activity with numActivities 3 is returned, but the same task with numActivities 1
         // is skipped.
         return task;
      } else {
         return null;
      }
   }

   /**
    * The platform caps the list at 100 entries, most recent first, and limits which other apps'
    * tasks the caller can see.
    */
   public static List<RunningTaskInfo> getRunningTasks2(Activity activity) {
      return getActivityManager(activity).getRunningTasks(100);
   }

   /**
    * True if any task based in the news package holds more than one activity. The loop keeps
    * scanning after a match, so only the existence of one such task matters.
    */
   public static boolean hasMultipleOppoNewsActivities(Activity activity) {
      List<RunningTaskInfo> tasks = getRunningTasks2(activity);
      boolean found = false;
      if(tasks != null) {
         found = false;
         if(!tasks.isEmpty()) {
            Iterator<RunningTaskInfo> iterator = tasks.iterator();

            while(true) {
               RunningTaskInfo task;
               String packageName;
               do {
                  if(!iterator.hasNext()) {
                     return found;
                  }

                  task = iterator.next();
                  packageName = task.baseActivity.getPackageName();
               } while(!TextUtils.equals(packageName, "com.oppo.news") || task.numActivities <= 1);

               found = true;
            }
         }
      }

      return found;
   }

   /**
    * True if any task based in the news package has a base class name that does not end with this
    * activity's fully qualified class name.
    */
   public static boolean hasOtherOppoActivity(Activity activity) {
      List<RunningTaskInfo> tasks = getRunningTasks2(activity);
      boolean found = false;
      if(tasks != null) {
         found = false;
         if(!tasks.isEmpty()) {
            Iterator<RunningTaskInfo> iterator = tasks.iterator();

            while(true) {
               String packageName;
               String className;
               do {
                  if(!iterator.hasNext()) {
                     return found;
                  }

                  RunningTaskInfo task = iterator.next();
                  packageName = task.baseActivity.getPackageName();
                  className = task.baseActivity.getClassName();
               } while(!"com.oppo.news".equals(packageName));

               if(!className.endsWith(activity.getClass().getName())) {
                  found = true;
               }
            }
         }
      }

      return found;
   }

   /**
    * Unlike the other checks, this compares each task's top activity rather than its base. It is
    * true if a news-package task currently shows this activity's class on top.
    */
   public static boolean hasOppoTopActivity(Activity activity) {
      List<RunningTaskInfo> tasks = getRunningTasks2(activity);
      boolean found = false;
      if(tasks != null) {
         found = false;
         if(!tasks.isEmpty()) {
            Iterator<RunningTaskInfo> iterator = tasks.iterator();

            while(true) {
               RunningTaskInfo task;
               String packageName;
               String topClassName;
               do {
                  if(!iterator.hasNext()) {
                     return found;
                  }

                  task = iterator.next();
                  packageName = task.baseActivity.getPackageName();
                  topClassName = task.topActivity.getClassName();
               } while(!"com.oppo.news".equals(packageName) || !topClassName.endsWith(activity.getClass().getName()));

               found = true;
            }
         }
      }

      return found;
   }

   /**
    * The flags argument is 0, so no extra move options apply.
    */
   public static void moveTaskToFront2(Activity activity, RunningTaskInfo task) {
      getActivityManager(activity).moveTaskToFront(task.id, 0);
   }
}
