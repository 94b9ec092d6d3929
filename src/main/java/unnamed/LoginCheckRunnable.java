/*
 * Runs for one fee task of a ClubFeeHelper and takes one of three paths: drop the task's order,
 * record a deferred login jump and cancel the fee, or open login right away. The helper's
 * isInvalid and isBlocked checks choose the path, and the current activity decides whether the
 * deferred path acts at all.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class LoginCheckRunnable implements Runnable {

	public final ClubFeeHelper owner;
	public final DownloadTask4 task;
	public final boolean overridePendingTransition;

	public LoginCheckRunnable(ClubFeeHelper owner, DownloadTask4 task, boolean overridePendingTransition) {
		this.owner = owner;
		this.task = task;
		this.overridePendingTransition = overridePendingTransition;
	}

	@Override
	public void run() {
		// A task that passes this check is taken out of the order queue and nothing else runs;
		// type 4 also drops the other album orders.
		if (!owner.isInvalid(task)) {
			owner.removeOrderByKey(task.key);
			if (task.type == 4) {
				owner.removeAlbumFeeOrders();
			}
			return;
		}
		if (owner.isBlocked(task)) {
			if (!((APP.getCurrActivity() instanceof LoginActivity) || (APP.getCurrActivity() instanceof ActivityFee))) {
				// 当前页面不是登录页或计费页时才执行后续
				owner.pendingArgs = new Bundle();
				owner.pendingArgs.putString("function", "jumpLogin");
				owner.pendingArgs.putString("key", task.key);
				owner.pendingArgs.putBoolean("needPlayerReusme", task.type == 8);
				owner.pendingArgs.putInt("chapterId", task.getChapterId());
				ClubFeeHelper.getInstance().onFeeCancel(task.key);
				if (task.type == 7) {
					PluginRely.showToast("请购买后续内容继续收听~");
				}
			}
		} else {
			Activity curActivity = APP.getCurrActivity();
			// The listener is given this runnable, so the login result can be tied back to this
			// task.
			com.torbedor.iReader.account.LoginLauncher.loginForResult(curActivity, 0, new AccountLoginListener(LoginCheckRunnable.this));
			if (overridePendingTransition) {
				// Passing zero for both animation ids turns off the transition animation, but only
				// when the flag is set.
				Util.overridePendingTransition(curActivity, 0, 0);
			}
		}
	}
}
