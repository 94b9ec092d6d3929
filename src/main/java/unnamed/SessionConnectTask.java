/*
 * Task that obtains a network session for a URL and records how long that took in the request
 * statistics. It then lets PriorityTask choose the session to use, possibly with the fallback URL,
 * and sends the owner's request on it.
 */
package unnamed;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

public class SessionConnectTask implements Runnable {
    public final PriorityTask owner;
    public final SessionCenter sessionCenter;
    public final HttpUrl url;
    public final RequestStatistic statistic;
    public final HttpUrl fallbackUrl;
    public final boolean fallback;

    public SessionConnectTask(PriorityTask owner, SessionCenter center, HttpUrl url,
                              RequestStatistic statistic, HttpUrl fallbackUrl, boolean fallback) {
        this.owner = owner;
        sessionCenter = center;
        this.url = url;
        this.statistic = statistic;
        this.fallbackUrl = fallbackUrl;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        long waitingTime = System.currentTimeMillis();
        Session session = this.sessionCenter.get(url, anet.channel.entity.c.a, 3000L);
        statistic.connWaitTime = System.currentTimeMillis() - waitingTime;
        // Flag is true only when a session was obtained here, before any fallback choice.
        statistic.spdyRequestSend = session != null;
        // A null session is still passed on, so selectSession decides what to do without one.
        Session session2 = PriorityTask.selectSession(this.owner, session, this.sessionCenter, fallbackUrl, fallback);
        PriorityTask priorityTask = this.owner;
        PriorityTask.sendRequest(priorityTask, session2, priorityTask.requestContext.config.getRequest());
    }
}
