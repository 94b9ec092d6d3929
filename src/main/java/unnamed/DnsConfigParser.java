/*
 * Parses a JSON config response into a CloudSyncCache and, as side effects, pushes DNS settings
 * into HttpDnsResolver and SPHelper. The top-level code must be 0. body.data is Base64-decoded to
 * UTF-8 text and checked against body.sign with SignatureVerifier and an embedded key. Only then
 * are domain replacements, CDN backups by file type, https_conf, http_dns, anti_hijack and
 * base_dns read. The method returns null on empty input, a non-zero code, a failed check or any
 * exception; resolver updates made before a later failure are not undone.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SignatureVerifier;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.HttpDnsResolver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsConfigParser {

    /**
     * Everything runs in one try block, so a JSON or decoding error anywhere is logged and turns
     * into null. The http_dns section has its own inner catch and cannot abort the parse.
     */
    public static CloudSyncCache parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject cjson = new JSONObject(json);
            // getInt throws when "code" is missing or not a number, and that ends the parse with
            // null through the outer catch.
            int code = cjson.getInt("code");
            if (code != 0) {
                return null;
            }
            JSONObject body = cjson.getJSONObject("body");
            CloudSyncCache config = new CloudSyncCache();
            config.key = body.optString("sign");
            // The signature is checked against the decoded UTF-8 text, not against the Base64
            // string.
            String data = new String(BASE64.decode(body.optString("data")), "utf-8");

            if (!SignatureVerifier.verify(data, config.key,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrG" +
                            "E4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFf" +
                            "kQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB")) {
                return null;//签名验证失败
            }
            JSONObject json1 = new JSONObject(data);
            //解析redirect
            config.entries = new ConcurrentHashMap<String, CloudSyncCache.EntryInfo>();
            // The key is read exactly as "replacd_domains"; any other spelling yields no
            // replacement entries.
            JSONArray redirectDomains = json1.optJSONArray("replacd_domains");

            if (redirectDomains != null) {
                for (int i = 0; i < redirectDomains.length(); i++) {
                    JSONObject domain = redirectDomains.getJSONObject(i);
                    CloudSyncCache.EntryInfo entry = new CloudSyncCache.EntryInfo();
                    entry.backups = new CopyOnWriteArrayList<>();
                    entry.domain = domain.optString("domain");
                    entry.replaceType = domain.optInt("replace_type");

                    JSONArray backups = domain.optJSONArray("backups");
                    // Each replacement domain needs a backups array. Without one, backups is null,
                    // the length call throws, and the outer catch makes the whole parse return
                    // null.
                    for (int j = 0; j < backups.length(); j++) {
                        entry.backups.add(backups.optString(j));
                    }
                    // Entries are keyed by domain, so a repeated domain replaces the earlier
                    // entry.
                    config.entries.put(entry.domain, entry);
                }
            }

            //解析CDN
            config.tagIndex = new ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>>();
            JSONObject cdnBackups = json1.optJSONObject("cdn_backups");
            if (cdnBackups != null) {
                JSONArray items = cdnBackups.optJSONArray("items");
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);

                        CopyOnWriteArrayList<String> backupList = new CopyOnWriteArrayList<String>();
                        String domain = item.optString("domain");
                        String fileType = item.optString("file_type");
                        // Backups are grouped first by file_type and then by domain. For example,
                        // two items with file_type "js" and domains a and b end up as
                        // tagIndex["js"] = {a: [...], b: [...]}.
                        ConcurrentHashMap<String, CopyOnWriteArrayList<String>> domainToTagMap = config.tagIndex.get(fileType);
                        if (domainToTagMap == null) {
                            domainToTagMap = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();
                            config.tagIndex.put(fileType, domainToTagMap);
                        }
                        JSONArray backups = item.optJSONArray("backups");
                        for (int j = 0; j < backups.length(); j++) {
                            backupList.add(backups.optString(j));
                        }
                        // A repeated domain within the same file type overwrites that domain's
                        // earlier backup list.
                        domainToTagMap.put(domain, backupList);
                    }
                }
            }
            JSONObject httpsConf = json1.optJSONObject("https_conf");
            if (httpsConf != null) {
                CloudSyncCache.PendingState state = new CloudSyncCache.PendingState();
                // https_conf counts as enabled when the flag is absent. hosts stays unset if its
                // array is missing.
                state.enabled = httpsConf.optBoolean("enabled", true);
                JSONArray domains = httpsConf.optJSONArray("domains");
                if (domains != null) {
                    ArrayList<String> domainList = new ArrayList<String>();
                    for (int i = 0; i < domains.length(); i++) {
                        domainList.add(domains.optString(i));
                    }
                    state.hosts = domainList;
                }
                config.pending = state;
            }
            //推送HttpDns列表
            try {
                JSONObject httpDns = json1.optJSONObject("http_dns");
                // Host overrides apply only when "enabled" is true, since optBoolean defaults to
                // false. Items with no domain or no addr are skipped. If any addr fails getByName,
                // the inner catch logs the error and setHostOverrides is not called for any item,
                // but parsing continues.
                if (httpDns != null && httpDns.optBoolean("enabled")) {
                    JSONArray items = httpDns.optJSONArray("items");
                    ConcurrentHashMap<String, InetAddress> hostDnsMap = new ConcurrentHashMap<String, InetAddress>();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        String domainUrl = item.optString("domain");
                        String addr = item.optString("addr");
                        if (!TextUtils.isEmpty(domainUrl) && !TextUtils.isEmpty(addr)) {
                            hostDnsMap.put(domainUrl, InetAddress.getByName(addr));
                        }
                    }
                    HttpDnsResolver.setHostOverrides(hostDnsMap);
                }
            } catch (Throwable e) {
                LOG.e(e);
            }
            JSONObject antiHijack = json1.optJSONObject("anti_hijack");
            // anti_hijack addresses keep their order. Its raw JSON is stored under "dns_config"
            // only when parseDnsMap returns a map, which requires the section to be enabled.
            ConcurrentHashMap<String, List<InetAddress>> antiHijackDomains = parseDnsMap(antiHijack, false);
            if (antiHijackDomains != null) {
                HttpDnsResolver.setDnsHijackHosts(antiHijackDomains);
                SPHelper.getInstance().setString("dns_config", antiHijack.toString());
            }
            JSONObject baseDns = json1.optJSONObject("base_dns");
            // base_dns addresses are shuffled per domain, so their order can differ on each parse
            // before the fallback list is set.
            ConcurrentHashMap<String, List<InetAddress>> baseDnsDomains = parseDnsMap(baseDns, true);
            if (baseDnsDomains != null) {
                HttpDnsResolver.setFallbackAddresses(baseDnsDomains);
            }
            return config;
        } catch (Exception e) {
            LOG.e(e);
        }
        return null;
    }

    /**
     * Returns null when the section is missing, is not enabled, or throws anywhere; such errors
     * are swallowed without logging, for example a missing "items" array. Otherwise it maps each
     * domain to its parsed addresses. Items with no domain or no addrs array are skipped, and
     * strings that are empty or fail StringUtils2.isIpAddress are dropped. A domain whose
     * addresses are all dropped still maps to an empty list.
     */
    public static ConcurrentHashMap<String, List<InetAddress>> parseDnsMap(JSONObject dns, boolean needShuffle) {
        try {
            if (dns != null && dns.optBoolean("enabled")) {
                ConcurrentHashMap<String, List<InetAddress>> domains = new ConcurrentHashMap<>();
                JSONArray items = dns.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String domain = item.optString("domain");
                    JSONArray addrs = item.optJSONArray("addrs");
                    if (TextUtils.isEmpty(domain) || addrs == null) {
                        continue;
                    }
                    List<InetAddress> addressList = new ArrayList<>();
                    for (int j = 0; j < addrs.length(); j++) {
                        String addr = addrs.optString(j);
                        if (!TextUtils.isEmpty(addr) && StringUtils2.isIpAddress(addr)) {
                            try {
                                // One bad address is logged and skipped without losing the rest of
                                // the domain's list.
                                addressList.add(InetAddress.getByName(addr));
                            } catch (Exception e) {
                                LOG.E("http", "DNSConfig error:" + addr + "|" + e.getMessage());
                            }
                        }
                    }
                    if (needShuffle) {
                        Collections.shuffle(addressList);
                    }
                    domains.put(domain, addressList);
                }
                return domains;
            }
        } catch (Throwable e) {
        }
        return null;
    }

}
