/*
 * Card view holder for the allow-notification item, forwarding its buttons to a
 * NotificationCallback host. The constructor inflates the layout and calls bindListeners, which
 * wires the close and open-settings buttons and then calls host.show.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

public class NotificationPermissionViewHolder extends BaseCardViewHolder3<NotificationPermissionViewHolder.NotificationCallback, Void> {

    public interface NotificationCallback {
        //打开通知设置
        void openSettings();
        //关闭
        void close();
        //显示
        void show();
    }

    public boolean initialized;

    public NotificationPermissionViewHolder(NotificationCallback host, @NonNull ViewGroup parent) {
        super(host, R.layout.message_center_allow_notification_item, parent);
        bindListeners();
    }

    public final void bindListeners(){
        // The flag makes repeat calls do nothing, so listeners are bound once and show is called
        // once per holder.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // Every use of host is null-checked, so a holder built without a host ignores clicks.
        this.findView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.close();
                }
            }
        });

        this.findView(R.id.open_settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.openSettings();
                }
            }
        });
        if (host!=null){
            host.show();
        }
    }
}
