package com.nearme.mcs.report;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.handler.AbstractTaskCallback;

/**
 * The NORMAL task: looks up the stored message whose alarm fired (by its request code) and hands
 * it to the MessageDispatcher callback, which delivers it to its app.
 */
public class DispatchTask extends BaseTask2 {

    @Override
    public boolean isAvailable() {
        return context != null;
    }

    @Override
    public Object getResult() {
        return McsDao.queryMessageByRequestCode(context, reqCode);
    }

    @Override
    public void handleResult(Object result, int sequence, AbstractTaskCallback callback) {
        if (result != null) {
            callback.onResult(result, sequence);
        } else {
            callback.onRejected();
        }
        if (callback.callback != null) {
            callback.callback.onTaskExit(this);
        }
    }
}
