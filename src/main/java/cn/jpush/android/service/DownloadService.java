/*
 * An IntentService that takes a serialized task from each incoming intent under key strings[1],
 * queues it in the static pendingQueue and hands it to b together with a callback e. Progress and
 * result notifications share the builder, remoteViews and notification fields, so the notification
 * objects are built once per service instance and then updated. onCreate must run before any
 * handler, because it sets notificationManager and messageHandler and looks up the custom layout
 * and view ids. resubmitPending and hasPending work on the same static queue from outside the
 * service.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.util.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
	 /**
	  * Built on the first progress update when a custom layout id was found, then reused so later
	  * updates change only the percent text and the bar.
	  */
	 private RemoteViews remoteViews;
	   /**
	    * 0 means no custom layout; onCreate runs the lookup only while this is 0, and progress
	    * updates then fall back to standard title and text.
	    */
	   private Integer layoutResId = 0;
	   NotificationManager notificationManager;
	   private Integer progressBarId = 0;
	   private Integer percentViewId = 0;
	   private Notification.Builder builder;
	   /**
	    * Holds the progress notification below API 11, and showDownloadResultNotification replaces
	    * it on every API level.
	    */
	   Notification notification;
	   private g messageHandler;
	   cn.jpush.android.data.c currentTask;
	   /**
	    * Static, so it is created by the first onCreate in the process and the same Bundle is
	    * passed to every b.
	    */
	   private static Bundle extras;
	   /**
	    * Shared by all service instances; onHandleIntent adds a task only when contains, which
	    * uses equals, finds no match.
	    */
	   public static ConcurrentLinkedQueue<cn.jpush.android.data.c> pendingQueue = new ConcurrentLinkedQueue<>();
	   private Integer titleViewId = 0;
	   private Integer iconViewId = 0;
	   Handler handler = new f(this);

	   public DownloadService() {
	      // IntentService needs a name for its worker thread, taken from table entry 5.
	      super(strings[5]);
	   }

	   /**
	    * Drains the queue: tasks with w set are passed to ServiceInterface.a, and the rest are
	    * held in a list and put back afterwards.
	    */
	   public static void resubmitPending(Context ctx) {
	      int totalNum = pendingQueue.size();
	      new StringBuilder(strings[18]).append(totalNum);
	      z.b();
	      ArrayList<cn.jpush.android.data.c> l = new ArrayList<>();

	      while(true) {
	         cn.jpush.android.data.c task = pendingQueue.poll();
	         if (task == null) {
	            break;
	         }
	         if (task.w) {
	            new StringBuilder(strings[17]).append(task.c);
	            z.b();
	            ServiceInterface.a(ctx, task);
	         } else {
	            z.a();
	            l.add(task);
	         }
	      }

	      // They are re-offered only after the loop ends, because re-offering inside the loop
	      // would make poll hand the same tasks back forever.
	      for (cn.jpush.android.data.c pending : l) {
	         pendingQueue.offer(pending);
	      }

	   }

	   /**
	    * Posts a progress notification under notifyId; onHandleIntent calls it with 0 and 0 to
	    * show the starting state.
	    */
	   final void updateProgressNotification(cn.jpush.android.data.c task, int notifyId, long progress, long max) {
	      String title;
	      String text = strings[14];
	      // With progress 30 and max 120, 30/120*100 gives 25, so text becomes strings[14] + "25";
	      // with max 0 the float division gives NaN, the cast yields 0, and text stays strings[14]
	      // alone.
	      int percent = (int)((float)progress / (float)max * 100.0F);
	      if (max > 0L) {
	         text = text + percent;
	      }

	      // The two blocks test complementary API levels, so exactly one of them runs on each
	      // call.
	      if (Build.VERSION.SDK_INT >= 11) {
	         Notification.Builder builder;
	         // The builder is created once, so the icon, time and content intent from the first
	         // call stay on every later update.
	         if (this.builder == null) {
	            builder = new Notification.Builder(this.getApplicationContext()).setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).setDefaults(4).setOngoing(true);
	            Intent builder1 = new Intent();
	            // notifyId is the request code, which keeps the PendingIntent of each notification
	            // id separate.
	            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), notifyId, builder1, 134217728);
	            builder.setContentIntent(pendingIntent);
	            this.builder = builder;
	         }

	         builder = this.builder;
	         title = task.s;
	         // With a custom layout, title and icon are written only when the views are created,
	         // while percent and bar (max 100) are written on every call.
	         if (this.layoutResId != null && this.layoutResId > 0) {
	            if (this.remoteViews == null) {
	               RemoteViews intent = new RemoteViews(this.getPackageName(), this.layoutResId);
	               this.remoteViews = intent;
	               this.remoteViews.setTextViewText(this.titleViewId, title);
	               this.remoteViews.setImageViewResource(this.iconViewId, cn.jpush.android.e.b);
	            }

	            this.remoteViews.setTextViewText(this.percentViewId, percent + "");
	            this.remoteViews.setProgressBar(this.progressBarId, 100, percent, false);
	            builder.setContent(this.remoteViews);
	         } else {
	            Intent intent1 = new Intent();
	            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), notifyId, intent1, 134217728);
	            builder.setContentTitle(title).setContentText(text).setContentIntent(pendingIntent);
	         }

	         // Posting again with the same notifyId replaces the earlier notification.
	         this.notificationManager.notify(notifyId, builder.getNotification());
	      }

	      if (Build.VERSION.SDK_INT < 11) {
	         if (this.notification == null) {
	            this.notification = new Notification();
	            this.notification.icon = android.R.drawable.stat_sys_download;
	            this.notification.when = System.currentTimeMillis();
	            this.notification.flags = 2;
	            this.notification.defaults = 4;
	            Intent intent = new Intent();
	            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), notifyId, intent, 134217728);
	            this.notification.contentIntent = pendingIntent;
	         }

	         title = task.s;
	         if (this.layoutResId != null && this.layoutResId > 0) {
	            if (this.remoteViews == null) {
	               RemoteViews views = new RemoteViews(this.getPackageName(), this.layoutResId);
	               this.remoteViews = views;
	               this.remoteViews.setTextViewText(this.titleViewId, title);
	               this.remoteViews.setImageViewResource(this.iconViewId, cn.jpush.android.e.b);
	            }

	            this.remoteViews.setTextViewText(this.percentViewId, percent + "");
	            this.remoteViews.setProgressBar(this.progressBarId, 100, percent, false);
	            this.notification.contentView = this.remoteViews;
	         } else {
	            Intent intent = new Intent();
	            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), notifyId, intent, 134217728);
	            cn.jpush.android.api.m.a(this.notification, this, title, text, pendingIntent);
	         }

	         if (this.notification != null) {
	            this.notificationManager.notify(notifyId, this.notification);
	         }
	      }

	   }

	   /**
	    * For a task whose a() is true, unless isPassthrought is set, the intent is an explicit
	    * broadcast to PushReceiver carrying the task, and deleteIntent is true. Otherwise the
	    * intent comes from util.a.a.
	    */
	   final void notifyTask(cn.jpush.android.data.c task, boolean isPassthrought) {
	      boolean showLargeIcon = task.c();
	      Intent i = null;
	      boolean deleteIntent = false;
	      if (task.a() && !isPassthrought) {
	         i = new Intent();
	         i.putExtra(strings[1], task);
	         i.setClass(this.getApplicationContext(), PushReceiver.class);
	         i.setAction(strings[20]);
	         deleteIntent = true;
	         if (task.c()) {
	            // task.t is set before the task is serialized into the notification, so the
	            // receiver sees the value chosen from task.c().
	            task.t = strings[19];
	         } else {
	            task.t = strings[21];
	         }
	      } else {
	         i = cn.jpush.android.util.a.a(this.getApplicationContext(), task, false);
	         deleteIntent = false;
	      }

	      // The id is taken with second argument 0, whereas onHandleIntent's progress notification
	      // uses 1.
	      int notificationId = cn.jpush.android.api.m.a(task, 0);
	      Notification n = cn.jpush.android.api.m.a(this.getApplicationContext(), notificationId, i, task, showLargeIcon, deleteIntent);
	      // When m.a returns no notification, nothing is posted and only z.e() is called.
	      if (n != null) {
	         this.notificationManager.notify(notificationId, n);
	      } else {
	         z.e();
	      }

	   }

	   // Shows the outcome of a download; result codes other than 1, 2 and 3 are ignored
	   static void showDownloadResultNotification(DownloadService service, int notifyId, cn.jpush.android.data.c task, int resultCode) {
	      // Result codes 2 and 3 keep flags 4, and code 1 switches them to 2; a code of 0, or a
	      // task whose e() is true, shows nothing.
	      int flags = 4;
	      if (resultCode != 0 && !task.e()) {
	         String text;
	         if (2 == resultCode) {
	            text = strings[4];
	         } else if (3 == resultCode) {
	            text = strings[3];
	         } else {
	            if (1 != resultCode) {
	               return;
	            }
	            text = strings[2];
	            flags = 2;
	         }

	         String title = task.s;
	         Intent intent = new Intent();
	         // Only when b.a(resultCode) holds does the intent target this service with the task
	         // and z_2 set to -1, so tapping resubmits it to onHandleIntent; otherwise the intent
	         // is empty.
	         if (b.a(resultCode)) {
	            intent.setClass(service.getApplicationContext(), DownloadService.class);
	            task.z_2 = -1;
	            intent.putExtra(strings[1], task);
	         }

	         PendingIntent pendingIntent = PendingIntent.getService(service, notifyId, intent, 134217728);
	         if (Build.VERSION.SDK_INT >= 11) {
	            // service.notification is replaced on every call, so the result notification does
	            // not reuse the progress builder.
	            service.notification = new Notification.Builder(service.getApplicationContext()).setContentTitle(title).setContentText(text)
	                  .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
	                  .setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
	            service.notification.flags = flags;
	         } else {
	            Notification notification = service.notification = new Notification();
	            notification.icon = android.R.drawable.stat_sys_download_done;
	            notification.when = System.currentTimeMillis();
	            notification.flags = flags;
	            cn.jpush.android.api.m.a(notification, service.getApplicationContext(), title, text, pendingIntent);
	         }

	         if (service.notification != null) {
	            service.notificationManager.notify(notifyId, service.notification);
	         }
	      }
	   }

	   static void handleDownloadedTask(DownloadService service, cn.jpush.android.data.c task) {
	      if (task.e()) {
	         cn.jpush.android.util.a.b(service.getApplicationContext(), task);
	      } else {
	         String filePath;
	         if (task.a()) {
	            filePath = ((cn.jpush.android.data.i) task).P;
	         } else if (task.b()) {
	            filePath = ((cn.jpush.android.data.s) task).I;
	         } else {
	            filePath = "";
	         }

	         if (task.a() && !TextUtils.isEmpty(filePath)) {
	            cn.jpush.android.data.i appTask = (cn.jpush.android.data.i) task;
	            String detail = appTask.I ? appTask.E : strings[15];
	            PackageInfo info = null;
	            try {
	               // Exceptions are caught here, so an unreadable archive leaves info null and
	               // packageName empty.
	               info = service.getPackageManager().getPackageArchiveInfo(filePath, 16384);
	            } catch (Exception ex) {
	               z.h();
	            }

	            String packageName;
	            if (info != null) {
	               packageName = info.packageName;
	            } else {
	               packageName = "";
	            }

	            // The package name from the archive wins; a_4 is used only when that name is empty
	            // and a_4 is not.
	            cn.jpush.android.data.b.a(service, task,
	                  TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appTask.a_4) ? appTask.a_4 : packageName, detail);
	            // When helpers.f.a holds, notifyTask gets true and builds its intent through
	            // util.a.a; otherwise flags N and O decide, each on its own, whether to notify and
	            // whether util.a.e gets the file path.
	            if (cn.jpush.android.helpers.f.a(appTask.G, appTask.H, service.getApplicationContext())) {
	               service.notifyTask(task, true);
	            } else {
	               if (appTask.N) {
	                  service.notifyTask(task, false);
	               }
	               if (appTask.O) {
	                  cn.jpush.android.util.a.e(service.getApplicationContext(), filePath);
	               }
	               if (!appTask.N && !appTask.O) {
	                  z.b();
	               }
	            }
	         } else if (task.b() && !TextUtils.isEmpty(filePath)) {
	            service.notifyTask(task, false);
	         } else {
	            new StringBuilder(strings[16]).append(filePath);
	            z.b();
	         }
	      }
	   }

	   public static boolean hasPending() {
	      return pendingQueue.size() > 0;
	   }

	   @Override
	   public void onCreate() {
	      z.b();
	      super.onCreate();
	      this.messageHandler = new g(this, this.getApplicationContext());
	      // The NotificationManager is needed by every notification method, so they all depend on
	      // onCreate having run.
	      this.notificationManager = (NotificationManager)this.getSystemService(strings[9]);
	      if (extras == null) {
	         extras = new Bundle();
	      }

	      try {
	         if (this.layoutResId == 0) {
		         String p = strings[13];
		         String[] arr = new String[1];
		         arr[0] = strings[7];
		         HashMap<String, Integer> result = cn.jpush.android.api.m.a(p, arr);
		         // When the map is empty the id stays 0, which sends progress updates down the
		         // standard title and text path.
		         if (result.size() > 0) {
		            this.layoutResId = result.get(strings[7]);
		         }

		         result = cn.jpush.android.api.m.a(strings[12], new String[]{strings[6], strings[11], strings[8], strings[10]});
		         if (result.size() > 0) {
		            this.titleViewId = result.get(strings[6]);
		            this.progressBarId = result.get(strings[11]);
		            this.iconViewId = result.get(strings[8]);
		            this.percentViewId = result.get(strings[10]);
		         }
	         }
	      } catch (Exception ex) {
	         z.h();
	      }

	   }

	   @Override
	   public void onDestroy() {
	      z.b();
	      super.onDestroy();
	   }

	   @Override
	   protected void onHandleIntent(Intent intent) {
		  String downloadStorage = strings[0];
	      z.b();
	      this.currentTask = (cn.jpush.android.data.c)intent.getSerializableExtra(strings[1]);
	      if (this.currentTask == null) {
	         z.d();
	      } else if (!Environment.getExternalStorageState().equals(downloadStorage)) {
	         z.d();
	         this.messageHandler.sendEmptyMessage(0);
	      } else {
	         // A task with x set is only logged and not queued.
	         if (this.currentTask.x) {
	            z.b();
	         } else {
	            if (this.currentTask.v) {
	               cn.jpush.android.helpers.i.a(this.currentTask.c, 1012, this);
	            }

	            if (!pendingQueue.contains(this.currentTask)) {
	               pendingQueue.offer(this.currentTask);
	            }

	            // The progress notification id uses second argument 1.
	            int notificationId = cn.jpush.android.api.m.a(this.currentTask, 1);
	            boolean isPassthrough = this.currentTask.e();
	            cn.jpush.android.data.c t = this.currentTask;
	            boolean needLimit;
	            // needLimit is true when e() holds, when helpers.f.a holds for an a() task, or
	            // when b() holds; for example, an a() task for which f.a is false gets a 0%
	            // progress notification and needLimit false.
	            if (isPassthrough) {
	               needLimit = true;
	            } else {
	               isPassthrough = false;
	               if (t.a()) {
	                  cn.jpush.android.data.i exists = (cn.jpush.android.data.i)t;
	                  if (!cn.jpush.android.helpers.f.a(exists.G, exists.H, this)) {
	                     this.updateProgressNotification(t, notificationId, 0L, 0L);
	                  } else {
	                     isPassthrough = true;
	                  }
	               }

	               needLimit = isPassthrough || t.b();
	            }

	            // The worker thread drops to the lowest Java priority, 1, before b is built.
	            Thread.currentThread().setPriority(1);
	            // The callback e carries needLimit and notificationId, so whatever b reports back
	            // can reach the same notification id.
	            new b(this, this.currentTask, extras, new e(this, needLimit, notificationId), 3000);
	         }
	      }

	   }
	   
	   /**
	    * A 22-entry table, indexed by the rest of the class, is filled once in the static
	    * initializer below.
	    */
	   static final String[] strings;
	   // Decodes the obfuscated string table
	   static {
		   String[] decoded = new String[22];
		   int index = 0;
		   String encoded = "";
		   // state starts at -1, so the first pass fills slot 0, the default case moves on to slot
		   // 1, and cases 0 to 19 step to slots 2 to 21. Case 20 ends the loop after slot 21, so
		   // each slot is written once, in order.
		   int state = -1;
		   while (true) {
			   char[] chars = encoded.toCharArray();
			   int length = chars.length;
			   int pos = 0;
			   int checkLength;
			   if (length <= 1) {
				   checkLength = 0;
			   } else {
				   checkLength = 1;
			   }
			   while (true) {
				   if (checkLength == 0) {
					   int keyPos = pos;
					   char[] target = chars;
					   while (true) {
						   char original = target[pos];
						   int key;
						   // Each character is XORed with one of five keys, chosen by its position
						   // modulo 5.
						   switch (keyPos % 5) {
							   case 0: key = 94; break;
							   case 1: key = 3; break;
							   case 2: key = 113; break;
							   case 3: key = 26; break;
							   default: key = 63; break;
						   }
						   target[pos] = (char) (key ^ original);
						   pos = keyPos + 1;
						   if (length != 0) break;
						   target = chars;
						   keyPos = pos;
						   pos = length;
					   }
					   checkLength = 1;
					   continue;
				   }
				   if (length <= pos) break;
				   checkLength = 0;
			   }
			   // intern makes equal entries share one String instance.
			   decoded[index] = new String(chars).intern();
			   switch (state) {
				   case 0: state = 1; index = 2; encoded = ""; continue;
				   case 1: state = 2; index = 3; encoded = ""; continue;
				   case 2: state = 3; index = 4; encoded = ""; continue;
				   case 3: state = 4; index = 5; encoded = ""; continue;
				   case 4: state = 5; index = 6; encoded = ""; continue;
				   case 5: state = 6; index = 7; encoded = ""; continue;
				   case 6: state = 7; index = 8; encoded = ""; continue;
				   case 7: state = 8; index = 9; encoded = ""; continue;
				   case 8: state = 9; index = 10; encoded = ""; continue;
				   case 9: state = 10; index = 11; encoded = ""; continue;
				   case 10: state = 11; index = 12; encoded = ""; continue;
				   case 11: state = 12; index = 13; encoded = ""; continue;
				   case 12: state = 13; index = 14; encoded = ""; continue;
				   case 13: state = 14; index = 15; encoded = ""; continue;
				   case 14: state = 15; index = 16; encoded = ""; continue;
				   case 15: state = 16; index = 17; encoded = ""; continue;
				   case 16: state = 17; index = 18; encoded = ""; continue;
				   case 17: state = 18; index = 19; encoded = ""; continue;
				   case 18: state = 19; index = 20; encoded = ""; continue;
				   case 19: state = 20; index = 21; encoded = ""; continue;
				   case 20: break;
				   default: state = 0; index = 1; encoded = ""; continue;
			   }
			   break;
		   }
		   strings = decoded;
	   }
	}
