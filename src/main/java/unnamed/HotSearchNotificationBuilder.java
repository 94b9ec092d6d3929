/*
 * Builds the custom notification view for hot-search items from NotificationRecommendManager's
 * list. The first two recommends fill the left and right text slots, each with its own news
 * intent. A corner icon gets either a settings or a close intent, and a more button gets a home
 * intent. Padding depends on a device check, and the icon choice depends on the notification count
 * from AppSettings.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.oppo.news.R;
import com.wellatro.news.push.notification.NotificationRecommend;

import java.util.ArrayList;

public class HotSearchNotificationBuilder {
   public HotSearchNotificationBuilder() {
   }

   /**
    * 构建热搜通知视图。
    *
    * 该方法根据传入的上下文对象构建一个通知视图，用于展示热搜内容和相关的操作按钮。
    * 它首先检查通知推荐内容是否为空，如果不为空，则创建一个远程视图，并根据推荐内容和其他条件设置视图的内容和响应事件。
    *
    * @param context 上下文对象，用于访问资源和服务。
    * @return 返回构建的远程视图对象，如果推荐内容为空，则返回null。
    */
   public static RemoteViews buildHotSearchRemoteViews(Context context) {
      // 获取通知推荐内容列表
      ArrayList<NotificationRecommend> recommends = NotificationRecommendManager.getInstance().getRecommends();
      // 检查推荐内容列表是否为空
      if (recommends != null && !recommends.isEmpty()) {
         // 初始化是否显示控制视图的标记
         boolean isShowControllerView = AppSettings.getInstance().getNotificationCount() >= 3;
         // 记录控制视图的显示状态
         LogUtils3.verbose("notification_log", "isShowControllerView:" + isShowControllerView);
         // 记录推荐内容列表的大小
         LogUtils3.verbose("notification_log", "recommendsSize:" + recommends.size());

         // 创建远程视图对象
         RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_remoteview_hotsearch_single_layout);

         // 计算并设置视图的填充大小
         int paddingTopBottom = ScreenUtil.dipToPx(5.0F);
         // Vertical padding is always 5dp. Horizontal padding is 5dp when RomUtil's device check
         // passes and 15dp otherwise.
         int paddingLeftRight = ScreenUtil.dipToPx(RomUtil.isXiaomiDevice() ? 5.0F : 15.0F);
         remoteViews.setViewPadding(R.id.notification_hot_search_layout, paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
         // 设置左侧热搜文本及其点击事件
         if (recommends.size() > 0) {
            // 在远程视图中设置左侧热搜文本
            remoteViews.setTextViewText(R.id.notification_hot_search_left_txt, recommends.get(0).getName());
            // 创建点击用的PendingIntent
            PendingIntent pendingIntent = NotificationIntents2.newNewsIntent(context, 1, recommends.get(0).getDocid());
            // 设置左侧热搜文本的点击事件
            remoteViews.setOnClickPendingIntent(R.id.notification_hot_search_left_txt, pendingIntent);
         }

         // 设置右侧热搜文本及其点击事件
         if (recommends.size() > 1) {
            // 在远程视图中设置右侧热搜文本
            remoteViews.setTextViewText(R.id.notification_hot_search_right_txt, recommends.get(1).getName());
            // 创建点击用的PendingIntent
            PendingIntent pendingIntent = NotificationIntents2.newNewsIntent(context, 2, recommends.get(1).getDocid());
            // 设置右侧热搜文本的点击事件
            remoteViews.setOnClickPendingIntent(R.id.notification_hot_search_right_txt, pendingIntent);
         } else {
            // 如果不需要显示右侧热搜文本，则将其隐藏
            remoteViews.setViewVisibility(R.id.notification_hot_search_right_txt, View.GONE);
         }

         // 根据控制视图是否显示，设置设置图标及其点击事件
         remoteViews.setImageViewResource(R.id.notification_hot_search_controller_icon, isShowControllerView ? R.drawable.notification_setting_icon : R.drawable.notification_close_icon);
         // Icon and intent are chosen by the same flag and must stay paired. A count of 3 or more
         // shows the settings icon with the settings intent; a count of 2 shows the close icon
         // with the close intent.
         PendingIntent controllerPendingIntent = isShowControllerView ? NotificationIntents2.newSettingsIntent(context) : NotificationIntents2.newCloseIntent(context);
         remoteViews.setOnClickPendingIntent(R.id.notification_hot_search_controller_icon, controllerPendingIntent);

         // 设置更多按钮的点击事件
         PendingIntent morePendingIntent = NotificationIntents2.newHomeIntent(context, 0);
         // The more button gets newHomeIntent with 0, whatever the recommends hold.
         remoteViews.setOnClickPendingIntent(R.id.notification_hot_search_more, morePendingIntent);

         // Recommends after the second are ignored. With just one, the right slot is hidden and
         // only the left slot is clickable.
         return remoteViews;
      } else {
         // Callers get null for a null or empty list and have to skip posting the view.
         return null;
      }
   }
}
