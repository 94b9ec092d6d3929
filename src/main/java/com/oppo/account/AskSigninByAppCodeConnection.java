/*
 * Receives binding callbacks for the app-code sign-in service and publishes its interface into
 * ReqSigninAgent's static askSigninByAppCode field, clearing it on disconnect.
 */
package com.oppo.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.SigninByAppCodeServiceStub;

class AskSigninByAppCodeConnection implements ServiceConnection {

	final ReqSigninAgent agent;
	
	AskSigninByAppCodeConnection(ReqSigninAgent agent) {
		this.agent = agent;
	}
	
	public void onServiceConnected(ComponentName className, IBinder service) {
		synchronized (agent.isLocked) {
			// Set inside the monitor so a waiting MyReqThread sees the field non-null once notify
			// wakes it.
			ReqSigninAgent.askSigninByAppCode = SigninByAppCodeServiceStub
					.asLocal(service);
			agent.isLocked.notify();
		}
	}

	public void onServiceDisconnected(ComponentName className) {
		ReqSigninAgent.askSigninByAppCode = null;
	}
}
