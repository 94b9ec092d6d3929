/*
 * Opens the audio player when a play entry is tapped. Rapid repeat taps are ignored, and a
 * PlayTrendsView first notifies its own event listener. The current app activity is preferred over
 * the view's context, and without an activity nothing opens. The shared play state's type picks
 * the destination. Type 99 goes to subscribe detail, either natively or as a plugin opened from
 * the URL in the state bundle. Any other type goes to the club player, either natively or through
 * the player fragment plugin, with the album id and type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;
import com.torbedor.iReader.ui.activity.SubscribeDetailActivity;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

public final class PlayEntryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (Util.inQuickClick()) {
            return;
        }
        if (v instanceof PlayTrendsView) {
            PlayTrendsView.IEventListener eventListener = ((PlayTrendsView) v).getEventListener();
            if (eventListener != null) {
                eventListener.onClick();
            }
        }
        Activity activity = null;
        // 根据不同情况获取到不同的Activity
        if (APP.getCurrActivity() != null) {
            activity = APP.getCurrActivity();
        } else if (v.getContext() instanceof Activity) {
            activity = (Activity) v.getContext();
        }
        if (activity != null) {
            // The play state is read again at every use, not kept in a local.
            if (99 == AudioPlayEntryUtils.getState().type) {
                // 设置了跳转标记时以原生 Activity 方式打开
                if (v.getTag(R.id.playentryview_jump_activity) != null) {
                    Intent intent = new Intent(activity, SubscribeDetailActivity.class);
                    intent.putExtras(AudioPlayEntryUtils.getState().bundle);
                    activity.startActivityForResult(intent, 8452);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, 0);
                } else if (AudioPlayEntryUtils.getState().bundle != null) {
                    // 通过插件打开 url
                    String url = AudioPlayEntryUtils.getState().bundle.getString("url");
                    // A null or empty URL leaves the click with no effect.
                    if (!StringUtils2.isEmpty(url)) {
                        PluginLauncher.launch(activity, url, AudioPlayEntryUtils.getState().bundle);
                    }
                }
            } else {
                // 设置了跳转标记时以原生 Activity 方式打开
                if (v.getTag(R.id.playentryview_jump_activity) != null) {
                    Intent intent = new Intent(activity, ClubPlayerActivity.class);
                    intent.putExtra("reqType", AudioPlayEntryUtils.getState().type);
                    intent.putExtra("albumId", AudioPlayEntryUtils.getState().bookId);
                    activity.startActivityForResult(intent, 8452);
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_bottom_in, 0);
                } else {
                    // 利用模块加跳转播放器
                    Bundle bundle = new Bundle();
                    bundle.putInt("albumId", AudioPlayEntryUtils.getState().bookId);
                    bundle.putInt("reqType", AudioPlayEntryUtils.getState().type);
                    bundle.putInt("plugin_version", 0);
                    PluginLauncher.launch(activity, PluginLauncher.getPluginPath("pluginwebdiff_bookstore")
                            + "/ClubPlayerFragment", bundle);
                }
            }
        }
    }
}
