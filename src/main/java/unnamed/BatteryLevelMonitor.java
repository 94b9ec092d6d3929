/*
 * Tracks the battery charge as a percentage. The constructor registers an inner receiver for
 * battery-change broadcasts, and each broadcast rewrites the shared level field that getLevel
 * returns. Any failure during registration is swallowed, so level then stays at 0.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryLevelMonitor {

    /**
     * Written by the receiver's callback and read by getLevel; it stays 0 until the first battery
     * broadcast arrives.
     */
    public int level;

    public BatteryLevelMonitor(Context context) {
        try {
            registerBatteryReceiver(context);
        } catch (Throwable e) {
        }
    }

    /**
     * Each call registers a new receiver and keeps no reference to it, so nothing here can
     * unregister it later.
     */
    public final void registerBatteryReceiver(Context context) {
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // 注册receiver
        context.registerReceiver(batteryReceiver, batteryFilter);
    }

    public int getLevel() {
        return level;
    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 电池状态是否变化
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", 0); // 当前电量
                int total = intent.getIntExtra("scale", 100); // 总电量

                // Multiplying by 100f first forces float arithmetic, so the fraction is not
                // truncated before scaling. For example, level 45 on scale 50 gives 90, and
                // missing extras default to 0 out of 100.
                BatteryLevelMonitor.this.level = (int) (level * 100f / total);
            }
        }
    }
}
