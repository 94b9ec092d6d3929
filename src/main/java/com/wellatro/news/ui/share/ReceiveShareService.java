/*
 * Handles received shares on a private HandlerThread. startReceiveShare wraps the incoming intent
 * and starts the service. onStartCommand creates the worker thread on first use and queues the
 * wrapped intent as a message, and processShare parses and validates it. For a validated share it
 * starts a ShareDownloadTask on a new thread and posts ShowShareTask to the main looper, then
 * queues message 5678 on the worker handler in every case. The static stop and processMessage
 * methods let other classes reach the private stopWorker and processShare.
 */
package com.wellatro.news.ui.share;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;


import unnamed.ShareDownloadTask;
import unnamed.ShareMessageParser;
import unnamed.ShareValidator;
import unnamed.EventTracker;
import unnamed.ShowShareTask;

public class ReceiveShareService extends Service {
    private static final String TAG = ReceiveShareService.class.getSimpleName();
    private HandlerThread handlerThread;
    private ShareHandler handler;

    public static String getTag() {
        return TAG;
    }

    public static void stop(ReceiveShareService receiveShareService) {
        receiveShareService.stopWorker();
    }

    public static void processMessage(ReceiveShareService receiveShareService, Message message) {
        receiveShareService.processShare(message);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    // 启动分享的service
    public static void startReceiveShare(Context context, Intent intent) {
        // Calls with no context, no intent or an intent without extras are dropped, so the service
        // is never started for them.
        if ((context == null) || (intent == null) || (intent.getExtras() == null)) {
            return;
        }

        Intent serviceIntent = new Intent(context, ReceiveShareService.class);
        // The original intent travels inside the service intent under "originIntent".
        // onStartCommand acts only on intents that carry the action set below.
        serviceIntent.putExtra("originIntent", intent);
        serviceIntent.setAction("com.wellatro.ACTION_RECEIVE_SHARE");

        context.startService(serviceIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((intent != null) && (TextUtils.equals(intent.getAction(), "com.wellatro.ACTION_RECEIVE_SHARE"))) {
            // Order matters here: startWorker must run first because sendShareMessage uses the
            // handler it creates.
            startWorker(); // 创建handler以及handler的线程
            sendShareMessage(intent); // 处理收到的数据
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startWorker() {
        // A share that arrives while the thread exists reuses it, so shares are handled one at a
        // time in arrival order.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG, 10);
            handlerThread.start();
            handler = new ShareHandler(this, handlerThread.getLooper());
        }
    }

    private void stopWorker() {
        if (handlerThread != null) {
            handlerThread.quit(); // 会取消掉线程中剩余的消息
            // Clearing both fields lets a later onStartCommand build a fresh thread through
            // startWorker.
            handlerThread = null;
            handler = null;
        }

        stopSelf();
    }

    private void sendShareMessage(Intent intent) {
        Message message = new Message();

        Bundle bundle = new Bundle();

        Parcelable origin_intent = intent.getParcelableExtra("originIntent");
        bundle.putParcelable("originIntent", origin_intent);
        message.setData(bundle);
        // The value 1234 in what tags the message for ShareHandler. Only the originIntent
        // parcelable is copied into its data bundle.
        message.what = 1234;
		handler.sendMessage(message);
    }

    // 真正的处理逻辑
    private void processShare(Message message) {
        // 第一步，解析消息，拆除参数
        String[] paramsArrays = ShareMessageParser.parse(message);
        // A null parse result skips validation. Otherwise the first two array elements go to the
        // validator, so the parser must return at least two.
        if (paramsArrays != null) {
            ShareValidator shareValidator = new ShareValidator();
            shareValidator.setParams(paramsArrays[0], paramsArrays[1]);
            // 进入成功逻辑
            if (shareValidator.getResultCode() == 0) {
                // This handler is bound to the main looper, so ShowShareTask runs on the UI thread
                // and the download task receives a main-thread handler.
                Handler shareHandler = new Handler(Looper.getMainLooper());
                // 开启异步线程
                startTask(shareHandler); 
                shareHandler.post(new ShowShareTask(this));
	            EventTracker.track(null, "receiveExternalShare");
            }
        }
        // 发送结束消息
        handler.sendEmptyMessage(5678);
    }

    // 开启异步线程
    private void startTask(Handler handler2) {
        ShareDownloadTask shareDownloadTask = new ShareDownloadTask(handler2, null, 1);
        new Thread(shareDownloadTask).start();
    }
}
