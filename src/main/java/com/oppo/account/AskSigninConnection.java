/*
 * Same binding handshake for the plain sign-in service: the connected interface goes into
 * ReqSigninAgent.askSignin and is cleared on disconnect.
 */
package com.oppo.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.SigninServiceStub;

class AskSigninConnection implements ServiceConnection {
	
	final ReqSigninAgent agent;
	
	AskSigninConnection(ReqSigninAgent agent){
		this.agent = agent;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		ReqSigninAgent.askSignin = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		synchronized (agent.isLocked) {
			ReqSigninAgent.askSignin = SigninServiceStub.asLocal(service);
			// Releases ReqThread, which blocks on this monitor while askSignin is still null.
			agent.isLocked.notify();
		}
	}
}
