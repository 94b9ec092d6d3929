/*
 * Runs one app-code sign-in off the caller's thread: wait for the binding, sign the credentials,
 * call the service, unbind, then post the result to the caller's Handler.
 */
package com.oppo.account;

import android.os.Message;

import unnamed.LoginResult;

public class MyReqThread extends Thread{
	
	final ReqSigninAgent agent;
	
	String accountName;
	String password;
	String appKey;
	String appSecret;
	
	String appCode;
	
	/**
	 * reqToken fills accountName, password, appKey and appSecret from its appKey, appID,
	 * phoneNumber and cp, in that order.
	 */
	MyReqThread(ReqSigninAgent agent, String accountName, String password, String appKey, String appSecret, String appCode) {
		super();
		this.agent = agent;
		this.accountName = accountName;
		this.password = password;
		this.appKey = appKey;
		this.appSecret = appSecret;
		
		this.appCode = appCode;
	}
	
	public void run() {
		
		// 绑定服务阻塞，等待绑定完成
		synchronized (agent.isLocked) {
			// Waiting only while unbound matters: a notify sent before this point is lost, so an
			// unconditional wait could never end.
			if (ReqSigninAgent.askSigninByAppCode == null) {
				try {
					agent.isLocked.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		password = Utilities.getMD5(Utilities.getUTF8Bytes(password));
		String strTmp = appKey + accountName + password;
		String signature = HmacHelper.signMD5(strTmp, appSecret);
		
		/**
		 * 登录接口1
		 */ 
		LoginResult ret = agent.callReqSignin(accountName, password, appKey, signature, appCode);
		/**
		 * 登录接口1 end
		 */
		
		// 解绑服务
		agent.myUnbindNearMeService();
		// A null result means callReqSignin failed and has already posted the exception status and
		// cleared the handler.
		if(ret != null && agent.mTokenHandler !=  null){
			Message msg = new Message();
			msg.obj = ret;
			agent.mTokenHandler.sendMessage(msg);
		}
		
		//为下一次调用预留条件
		agent.mTokenHandler = null;
	}
}
