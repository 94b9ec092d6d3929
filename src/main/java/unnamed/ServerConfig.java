/*
 * Holds one lazily created instance with a mutable base URL. getServerTag maps that URL to a short
 * server tag by looking for host substrings.
 */
package unnamed;

public class ServerConfig {

    public static ServerConfig s_Instance;

    public String baseUrl = "http://a1.newsapi.example/Website/";

    /**
     * The null check is repeated inside the class lock so that racing first callers create only
     * one instance.
     */
    public static ServerConfig getInstance() {
        if (s_Instance == null) {
            synchronized (ServerConfig.class) {
                if (s_Instance == null) {
                    s_Instance = new ServerConfig();
                }
            }
        }
        return s_Instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The hosts are checked in order and the first match wins; the default base URL yields "a1",
     * and a URL matching none of them yields an empty string.
     */
    public String getServerTag() {
        if (baseUrl.contains("a1.newsapi.example")) {
            return "a1";
        } else if (baseUrl.contains("a3.newsapi.example")) {
            return "a3";
        } else if (baseUrl.contains("pre.newsapi.example")) {
            return "pre";
        }
        return "";
    }

}
