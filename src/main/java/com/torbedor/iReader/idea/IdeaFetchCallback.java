/*
 * Handles one idea fetch of an IdeaLoader session. process stores the fetched batch in the local
 * idea database, onSuccess merges it into the session cache and notifies the listener, and onError
 * only resets the session. Both outcomes clear the session's loadedChapters and set pendingRequest
 * to null.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaCache;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpRequest;

import unnamed.IdeaDbHelper;
import unnamed.IdeaDbWriter;

public class IdeaFetchCallback implements IdeaCallback<IdeaCache> {

    public final IdeaLoader session;
    public final IdeaManager.IdeaIdsListener listener;

    public IdeaFetchCallback(IdeaLoader session, IdeaManager.IdeaIdsListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public IdeaResult<IdeaCache> process(IdeaResult<IdeaCache> result) {
        // 请求到的服务器上的数据进行存储
        IdeaDbHelper.getInstance().initDatabase(false);
        // The chapter id list is written even when data is null, in which case null is passed; the
        // idea list is saved only when data exists.
        IdeaDbWriter.getInstance().saveIdeas(session.book.mBookID, session.localOnly, result.data == null ? null : result.data.getChapterIds());
        if (result.data != null) {
            IdeaDbWriter.getInstance().saveIdeaList(result.data.getIdeas());
        }
        return result;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int state, Object object) {
        // no-op
    }

    @Override
    public void onSuccess(IdeaResult<IdeaCache> result) {
        try {
            // A merge failure is only logged, so the reset and the listener call below still
            // happen.
            session.cache.merge(result.data);
        } catch (Exception e) {
            LOG.e(e);
        }
        session.loadedChapters.clear();

        // 回调
        if (listener != null) {
            listener.onIdsLoaded(true, result.data == null ? null : result.data.getChapterIds());
        }
        // 完毕
        session.pendingRequest = null;
    }

    @Override
    public void onError(int code, String resp) {
        session.loadedChapters.clear();
        session.pendingRequest = null;
    }

}
