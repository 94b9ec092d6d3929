package com.torbedor.iReader.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Gives a reader screen its message handler. Messages go to the screen's Handler.Callback on the
 * main thread while the screen lives; after onDestroy pending messages are dropped and new ones are
 * ignored. The helper also tracks whether the screen is in front.
 */
public class HandlerMessageHelper {

    private final Activity mActivity;
    private final Handler.Callback mCallback;
    private final Object mOwner;
    private final Handler mHandler;
    private boolean mResumed;
    private boolean mDestroyed;

    public HandlerMessageHelper(Activity activity, Handler.Callback callback, Object owner) {
        mActivity = activity;
        mCallback = callback;
        mOwner = owner;
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mDestroyed || mCallback == null) {
                    return true;
                }
                return mCallback.handleMessage(msg);
            }
        });
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Object getOwner() {
        return mOwner;
    }

    public boolean isResumed() {
        return mResumed && !mDestroyed;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
