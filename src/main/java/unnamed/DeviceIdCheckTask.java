/*
 * Polls the shared common params for a device id on a Handler delay. While the id is empty or "0"
 * it reschedules itself after the interval. Once a real id appears it saves it to the device id
 * store and does not reschedule.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdCheckTask extends DelayedTask2 {

	public DeviceIdCheckTask(Handler in_handler, long in_delayMillis, long in_intervalMillis){
		super(in_handler, in_delayMillis, in_intervalMillis);
	}
	
	@Override
	public void run() {
		String did =  (AppConfigHolder.getCommonParams().getDeviceId());
		// "0" is treated like a missing id.
		if(TextUtils.isEmpty(did) || "0".equals(did)){
			scheduleWithDelay(getInterval());
			NpthLog.info("[DeviceIdTask] did is null, continue check.");
		} else {
		    AppConfigHolder.getDeviceIdStore().saveDeviceId(did);
			NpthLog.info("[DeviceIdTask] did is " + did);
		}
	}
}
