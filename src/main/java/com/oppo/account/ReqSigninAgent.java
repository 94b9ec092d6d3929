/*
 * Brokers one sign-in request at a time from a caller's Handler to a bound account service.
 * reqToken picks the app-code service when the installed service version is at least 230,
 * otherwise the plain one, then binds and starts a worker thread. The worker waits on isLocked
 * until the connection callback sets the static interface, calls callReqSignin, unbinds and posts
 * a LoginResult. Error paths that reach mTokenHandler post a status result and clear it.
 */
package com.oppo.account;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.oppo.service.account.AccountAgent;

import unnamed.SigninByAppCodeService;
import unnamed.SigninService;
import unnamed.LoginResult;

public class ReqSigninAgent {

	private Context mContext = null;

	private ReqThread reqThread;//绑定APK请求线程
	private MyReqThread myReqThread;//绑定多包调用接口的APK请求线程

	/**
	 * 登录服务接口，服务绑定成功后赋值
	 */
	static SigninService askSignin = null;
	// 多包app调用的登录服务接口
	static SigninByAppCodeService askSigninByAppCode = null;

	/**
	 * Set while a request runs; a second reqToken seeing it non-null gets the occupied status
	 * instead of starting another request.
	 */
	Handler mTokenHandler;// 调用者的Handler
	/**
	 * Used only as a monitor shared with the connection callbacks and worker threads; its numeric
	 * value is never read.
	 */
	Integer isLocked = 99999;//线程锁对象
	/**
	 * Kept as fields so unbindService receives the same ServiceConnection instances that were
	 * bound.
	 */
	private ServiceConnection myConnection = new AskSigninConnection(this);
	private ServiceConnection myNewConnection = new AskSigninByAppCodeConnection(this);
	
	public ReqSigninAgent(Context context) {
		mContext = context;
		initHandler();
	}
	
	/**
	 * Posts a cancel result to any caller still waiting, so a reset does not leave a Handler
	 * unanswered; from the constructor the handler is still null and nothing is sent.
	 */
	public void initHandler() {
		sendCancelStatus();
		mTokenHandler = null;
	}
	
	/**
     * 发送取消操作状态
     */
    private void sendCancelStatus(){
    	Message msg = new Message();
    	LoginResult result = new LoginResult(30001005, "Already canceled!", "", "");
    	msg.obj = result;
    	if(mTokenHandler !=  null){
    		mTokenHandler.sendMessage(msg);
    	}
    	mTokenHandler = null;
    }
    
    /**
     * 发送占用状态
     */
    private void sendOccupyStatus(Handler handler){
    	// Replies to the rejected caller and leaves mTokenHandler, which belongs to the running
    	// request, untouched; its code matches the cancel status, so only the message text tells
    	// them apart.
    	Message msg = new Message();
    	LoginResult result = new LoginResult(30001005, "Occupied error!", "", "");
    	msg.obj = result;
    	if(handler !=  null){
    		handler.sendMessage(msg);
    	}
    }
    
    /**
     * 发送异常状态
     */
    private void sendExceptionStatus(){
    	Message msg = new Message();
    	LoginResult result = new LoginResult(30001006, "Exception error!", "", "");
    	msg.obj = result;
    	
    	if(mTokenHandler !=  null){
    		mTokenHandler.sendMessage(msg);
    	}
    	mTokenHandler = null;
    }
    
    /**
     * 发送未安装服务APK状态
     */
    private void sendNoAPKStatus(Handler handler){
    	Message msg = new Message();
    	LoginResult result = new LoginResult(30001007, "No service APK!", "", "");
    	msg.obj = result;
    	
    	if(handler !=  null){
    		handler.sendMessage(msg);
    	}
    }

	/**
	 * True only when the package lookup returns without throwing; any failure, not just a missing
	 * package, counts as absent.
	 */
	private boolean hasServicePackage(Context context){
		boolean bHasServicePakcage = false;
		try{
			context.getPackageManager().getApplicationInfo(		
					"com.oppo.service.account", 8192);
			bHasServicePakcage = true;
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}
		
		return bHasServicePakcage;
	}
	
	private void reqToken(Handler handler, String appKey, String appID,
			String phoneNumber, String cp) {

		// An existing login is answered at once with code 30001006, the same code as the exception
		// status, without binding.
		if (AccountAgent.isLogin(mContext)) {
			LoginResult ret = new LoginResult();
			ret.setResultCode(30001006);// 重复登录
			Message msg = new Message();
			msg.obj = ret;
			handler.sendMessage(msg);
		}else {
			if(!hasServicePackage(mContext)){
				sendNoAPKStatus(handler);
			}else if(mTokenHandler == null) {
				mTokenHandler = handler;
				// 绑定APK
				bindNearMeService();
				// A failed bind clears mTokenHandler through sendExceptionStatus, so this check
				// keeps a worker from starting for a request already answered.
				if(mTokenHandler != null){
					reqThread = new ReqThread(this, appKey, appID, phoneNumber, cp);
					reqThread.start();
				}
			}else{
				sendOccupyStatus(handler);
			}
		}
	}

	/**
	 * 登录开始,先绑定APK
	 */
	private void bindNearMeService() {
		String strClass = "com.nearme.server.nearmeservice";
		try {
			mContext.bindService(new Intent(strClass),
					myConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			// One retry: release any earlier binding, then bind again; a second failure is
			// reported as an exception.
			try{
				unbindNearMeService();
				mContext.bindService(new Intent(strClass),
						myConnection, Context.BIND_AUTO_CREATE);
			}catch (Exception e1) {
				unbindNearMeService();
				sendExceptionStatus();
			}
		}
	}

	/**
	 * 解绑APK
	 */
	protected void unbindNearMeService() {
		// Acts only when askSignin is set, so it does nothing if the connection has not arrived
		// yet.
		if (ReqSigninAgent.askSignin != null) {
			try {
				mContext.unbindService(myConnection);
				reqThread.interrupt(); 
				reqThread = null;
			} catch (Exception e) {
			}
			ReqSigninAgent.askSignin = null;
		}
	}

	/**
	 * 调用登录接口
	 * @param appkey
	 * @param appid
	 * @param phonenumber
	 * @param cp
	 * @return LoginResult
	 */
	protected LoginResult callReqSignin(String appkey, String appid,
			String phonenumber, String cp) {
		// With askSignin null the call throws, and like any remote failure it posts the exception
		// status, clears mTokenHandler and returns null.
		LoginResult ret = null;
		try {
			// 登录
			ret = askSignin.requestSignin(ApkInfoHelper
					.getPackageName(mContext), appkey, appid,
					phonenumber, cp);
		} catch (Exception e) {
			sendExceptionStatus();
		}
		return ret;
	}
	
	public void reqToken(Handler handler, String appKey, String appID, String phoneNumber, String cp, String appCode) {

		// Example: version 229 falls back to the plain service and appCode is dropped; unlike that
		// path, this one does not check for an existing login.
		if(AccountAgent.getUCServiceVersionCode(mContext) >= 230){
			if(!hasServicePackage(mContext)){
				sendNoAPKStatus(handler);
			}else if(mTokenHandler == null) {
				mTokenHandler = handler;
				// 绑定APK
				myBindNearMeService();
				if(mTokenHandler != null){
					myReqThread = new MyReqThread(this, appKey, appID, phoneNumber, cp, appCode);
					myReqThread.start();
				}
			}else{
				sendOccupyStatus(handler);
			}
		}else{
			reqToken(handler, appKey, appID, phoneNumber, cp);
		}
	}
	
	/**
	 * 绑定多包调用的登录服务
	 */
	private void myBindNearMeService() {
		String strClass = "com.nearme.server.nearmeservicebyappcode";
		try {
			// Unlike bindNearMeService, a false return from bindService is also reported, which
			// clears mTokenHandler so no worker starts.
			if(!mContext.bindService(new Intent(strClass),myNewConnection,
					Context.BIND_AUTO_CREATE)){
				sendExceptionStatus();
			}
		} catch (Exception e) {
			try{
				myUnbindNearMeService();
				if(!mContext.bindService(new Intent(strClass),
						myNewConnection, Context.BIND_AUTO_CREATE)){
					sendExceptionStatus();
				}
			}catch (Exception e1) {
				myUnbindNearMeService();
				sendExceptionStatus();
			}
		}
	}

	/**
	 * 解绑APK
	 */
	protected void myUnbindNearMeService() {
		// Clearing the static interface after unbinding makes the next request's worker wait for a
		// fresh connection.
		if (ReqSigninAgent.askSigninByAppCode != null) {
			try {
				mContext.unbindService(myNewConnection);
				myReqThread.interrupt(); 
				myReqThread = null;
			} catch (Exception e) {
			}
			ReqSigninAgent.askSigninByAppCode = null;
		}
	}
	
	/**
	 * 调用登录接口
	 * @param appkey
	 * @param appid
	 * @param phonenumber
	 * @param cp
	 * @return LoginResult
	 */
	protected LoginResult callReqSignin(String appkey, String appid, String phonenumber, String cp, String appcode) {
		LoginResult ret = null;
		try {
			// 登录
			ret = askSigninByAppCode.requestSigninByAppCode(
					ApkInfoHelper.getPackageName(mContext), appkey, appid,
					phonenumber, cp, appcode);// 多包
		} catch (Exception e) {
			sendExceptionStatus();
		}
		return ret;
	}
}
