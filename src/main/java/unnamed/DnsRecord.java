package unnamed;

/**
 * One server mapping of the app's own name resolution: requests to the source address go to the
 * target address until expireTime (ms). httpDns tells whether HTTP-DNS or the server list (GSLB)
 * supplied it, cmdPriority where it came from (7 server list, 10 HTTP-DNS, 3 built in, 0 retry),
 * and processing marks an expired mapping whose renewal is under way. The list screens call the
 * addresses from and to.
 */
public class DnsRecord {

    public final ServerAddress source;
    public final ServerAddress target;
    public final ServerAddress from;
    public final ServerAddress to;
    public long expireTime;
    public final boolean httpDns;
    public final int cmdPriority;
    public boolean processing;

    public DnsRecord(ServerAddress source, ServerAddress target, long expireTime, boolean httpDns,
                     int cmdPriority) {
        this.source = source;
        this.target = target;
        this.from = source;
        this.to = target;
        this.expireTime = expireTime;
        this.httpDns = httpDns;
        this.cmdPriority = cmdPriority;
    }
}
