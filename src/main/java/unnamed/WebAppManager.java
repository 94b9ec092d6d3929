/*
 * Manages an offline hybrid web app bundle by choosing between the copy packaged in assets and a
 * downloaded copy under the app's files directory, tracking their versions and mapping page URLs
 * to local file URLs. The constructor loads the main and ad configs, keeps whichever source has
 * the higher version, and hands each to the observer registry. An update manifest starts a
 * download, and ZipDownloadListener writes, md5-checks and extracts the zip, stores per-file md5s,
 * names the folder by version and saves that name in preferences. Failed updates are counted per
 * URL in preferences, and downloads of that URL stop once its count passes five.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.wellatro.news.HipuService;
import com.wellatro.news.common.exception.WebAppUpdateException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * A central managing class for offline web app.
 */
public class WebAppManager {
    public static final String TAG = "j46";
    /**
     * When true, resolveUrl rewrites page hosts to the debug hosts instead of resolving local
     * files, and isTrustAll returns true.
     */
    public boolean useRemoteHost;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-constructed manager.
     */
    public static volatile WebAppManager instance;
    /**
     * Stays -1 until checkUpdate first gets a non-null manifest, and is then used to ignore
     * manifests arriving within 10 seconds of the last accepted one.
     */
    public long lastCheckTime = -1;
    /**
     * Version from the packaged config, still -1 if the asset config could not be read.
     */
    public int assetVersion = -1;
    /**
     * Version of the main config in use, -1 when none was found; a downloaded archive is accepted
     * only if its version is greater than this.
     */
    public int configVersion = -1;
    /**
     * Version of the packaged ad config; adConfigVersion ends up as the ad config version actually
     * in use.
     */
    public int adVersion = -1;
    public int adConfigVersion = -1;
    /**
     * Written by verifyAllFiles on every run, whether it passes or fails.
     */
    public long verifyDuration = -1;
    public final Context context;
    /**
     * Holds one md5 hex string per extracted file, keyed by its archive entry name; a successful
     * update replaces it and resetWebApp clears it.
     */
    public final PrefsStore md5Store;
    /**
     * Starts as Collections.emptyList(), which cannot be added to, so updateEntries assigns
     * instead of appending while the list is empty.
     */
    public List<LocationEntry> webAppEntries = Collections.emptyList();
    public boolean verified;
    /**
     * Set true by loadLocalConfig when the packaged app wins, and false after a successful
     * download; while true, resolveUrl serves pages from assets.
     */
    public boolean useDownloadedApp;
    /**
     * Set when the packaged ad config is at least as new as any downloaded one, making resolveUrl
     * serve ad pages from assets/www/ads.
     */
    public boolean useAssetAds;
    public final ConfigObserverRegistry observers;

    /**
     * Order matters: md5Store and observers must exist before the configs load. loadLocalConfig
     * may delete the downloaded folder and its preference, and loadAdConfig then finds no
     * downloaded ad config and reads only the assets. The second notification passes true to mark
     * the ad config.
     */
    public WebAppManager() {
        context = ContextHolder4.getCurrentContext();
        md5Store = new PrefsStore(context, "hybrid_md5_store");
        observers = new ConfigObserverRegistry();
        JSONObject configJson = loadLocalConfig();
        observers.notifyConfigChanged(this, configJson, false);
        JSONObject adJson = loadAdConfig();
        observers.notifyConfigChanged(this, adJson, true);
    }

    /**
     * Lazily creates the single manager with double-checked locking, so the constructor runs once
     * even when several threads call this at the same time.
     */
    public static WebAppManager getInstance() {
        if (instance == null) {
            synchronized (WebAppManager.class) {
                if (instance == null) {
                    instance = new WebAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns how long the web app verification takes.
     * @return The verification spent time in ms. If return -1, it indicates no verfication happens.
     */
    public long getVerifyDuration() {
        return verifyDuration;
    }

    /**
     * Returns the list of cached entries.
     * @return Current cached entries.
     */
    public List<LocationEntry> getWebAppEntries() {
        return webAppEntries;
    }

    /**
     * Get cached md5 store.
     * @return Local md5 store.
     */
    public PrefsStore getMd5Store() {
        return md5Store;
    }

    /**
     * Get observer registry of this manager class.
     * @return The observer registry.
     */
    public ConfigObserverRegistry getObservers() {
        return observers;
    }

    /**
     * Return the config version of current web app.
     */
    public int getConfigVersion() {
        return configVersion;
    }

    /**
     * Absolute location of the downloaded web app folder.
     */
    public String getWebAppLocation() {
        // The preference holds a folder name relative to the files directory, such as "www_8",
        // which becomes "<filesDir>/www_8"; an empty or null value is returned unchanged, meaning
        // nothing is downloaded.
        String webAppLocation = PreferenceStore.getString("hybrid_app_location");
        if (!TextUtils.isEmpty(webAppLocation)) {
            webAppLocation = context.getFilesDir().getAbsolutePath() + "/" + webAppLocation;
        }
        Log.e("WebAppManager", "webAppAbsoluteLocation: " + webAppLocation);
        return webAppLocation;
    }

    /**
     * Has verified local files.
     */
    public boolean isVerified() {
        return verified;
    }

    public boolean isUseDownloadedApp() {
        return useDownloadedApp;
    }

    public boolean isUseRemoteHost() {
        return useRemoteHost;
    }

    /**
     * Read config json from assets.
     */
    public final JSONObject readConfigFromAssets() {
        // Returns null when the asset is missing or cannot be read, and the stream is closed in
        // every case.
        JSONObject json = null;
        InputStream isConfig = null;
        AssetManager assetManager = context.getAssets();
        try {
            isConfig = assetManager.open("www/config.json");
            json = FileUtils3.readJson(isConfig);
        } catch (Exception e) {
            LogUtil2.warn("WebAppManager", "Read webapp version failed.");
            e.printStackTrace();
        } finally {
            if (isConfig != null) {
                try {
                    isConfig.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    public final JSONObject readAdsConfigFromAssets() {
        JSONObject json = null;
        InputStream isConfig = null;
        AssetManager assetManager = context.getAssets();
        try {
            isConfig = assetManager.open("www/ads/config.json");
            json = FileUtils3.readJson(isConfig);
        } catch (Exception e) {
            LogUtil2.warn("WebAppManager", "Read webapp version failed.");
            e.printStackTrace();
        } finally {
            if (isConfig != null) {
                try {
                    isConfig.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Resets the failure tracking so the next download of any URL is allowed again.
     */
    public final void clearFailureRecord() {
        PreferenceStore.remove("hybrid_app_failure_url");
        PreferenceStore.putInt("hybrid_app_failure_count", 0);
    }


    /**
     * Hashes each file listed in the md5 store under the downloaded folder and stops at the first
     * mismatch or unreadable file; an empty store passes. The elapsed time is stored in finally,
     * so it is recorded whichever way the method returns.
     */
    public boolean verifyAllFiles() {
        long start = System.currentTimeMillis();
        try {
            Map<String, String> md5Map = md5Store.loadAll();
            for (Map.Entry<String, String> entry : md5Map.entrySet()) {
                String filePath = getWebAppLocation() + "/" + entry.getKey();
                boolean localVerify = verifyFileMd5(filePath, entry.getValue());
                if (!localVerify) {
                    return false;
                }
            }
            return true;
        } finally {
            verifyDuration = System.currentTimeMillis() - start;
            LogUtil2.info("WebAppManager", "Verification files spent " + verifyDuration + "ms.");
        }
    }

    /**
     * Chooses the main config: reads the downloaded config.json and the packaged one, and keeps
     * the downloaded one only if its version is at least the packaged version. For example,
     * downloaded 5 and packaged 7 deletes the downloaded folder and returns the asset JSON with
     * configVersion 7, while downloaded 7 and packaged 7 keeps the downloaded copy. Returns null
     * with configVersion -1 when neither exists.
     */
    @Nullable
    public JSONObject loadLocalConfig() {
        JSONObject pathConfig = null;
        JSONObject assetJson = null;
        //first read from the config inside data directory.
        String webAppAbsoluteLocation = getWebAppLocation();
        if (!TextUtils.isEmpty(webAppAbsoluteLocation)) {
            FileInputStream fis = null;
            try {
                String path = webAppAbsoluteLocation + "/config.json";
                fis = new FileInputStream(path);
                pathConfig = FileUtils3.readJson(fis);
                String pathVersion = "readConfigFromPath:" + path;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //then read from the config inside asset directory.
        assetJson = readConfigFromAssets();
        //compare the config version inside data directory and asset directory.
        configVersion = pathConfig == null ? -1 : parseVersion(pathConfig);
        String configPathVersion = "configPathVersion:" + configVersion;
        if (assetJson != null) {
            assetVersion = parseVersion(assetJson);
            //There is an new config inside the asset directory. delete the old www.
            if (configVersion == -1 || (assetVersion > configVersion)) {
                useDownloadedApp = true;

                FileUtils3.deleteRecursively(getWebAppLocation());
                PreferenceStore.remove("hybrid_app_location");
                clearFailureRecord();
                configVersion = assetVersion;
            } else {
                // The downloaded config is kept, so the asset JSON is swapped for it and
                // configVersion stays at the downloaded version.
                assetJson = pathConfig;
            }
        } else {
            assetJson = pathConfig;
        }

        // Reports the version finally in use, which is -1 when neither config could be read.
        LogReporter.logStringEvent(3008, String.valueOf(configVersion));
        AnalyticsReporter.reportEventWithPair(context, "webApp", "version", String.valueOf(configVersion));

        return assetJson;
    }

    /**
     * Returns the webapp version in asset directory.
     * @return The webapp version in asset directory.
     */
    public int getAssetVersion() {
        return assetVersion;
    }

    /**
     * Extracts the archive into the target folder.
     * @return The md5 of every extracted file by entry name, empty if the extraction failed.
     */
    @NonNull
    public final Map<String, String> unzipArchive(String zipFilePath, String targetDirPath) {
        // Extracts each entry into the target folder and hashes its bytes as they are written, so
        // no second pass over the files is needed. The target folder is made with mkdir, so its
        // parent must already exist. Any IOException deletes the whole target folder and empties
        // the map, so callers treat an empty result as failure. Directory entries add nothing to
        // the map, so an archive holding only directories also returns empty.
        long start = System.currentTimeMillis();
        LogUtil2.info("WebAppManager", "Start to unzip archive....");
        byte[] buffer = new byte[1024];
        Map<String, String> md5Map = new HashMap<>(10);
        ZipInputStream zis = null;
        try {
            File targetDir = new File(targetDirPath);
            if (!targetDir.exists() && !targetDir.mkdir()) {
                return md5Map;
            }
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
            String canonicalTargetDir = targetDir.getCanonicalPath();
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                File entryFile = new File(targetDirPath + File.separator + name);
                if (LogUtil2.getLevel() <= 3) {
                    LogUtil2.info("WebAppManager", "file unzip : " + entryFile.getAbsoluteFile());
                }
                // entries must not escape the target folder
                String entryPath = entryFile.getCanonicalPath();
                // Both paths are canonical, so an entry such as "../x" resolves above the target
                // folder and aborts the extraction with an IOException.
                if (!entryPath.equals(canonicalTargetDir)
                        && !entryPath.startsWith(canonicalTargetDir + File.separator)) {
                    throw new IOException("Entry outside of target folder: " + name);
                }
                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                }
                // Files can appear before their directory entry, or without one, so the parent
                // folders are created here.
                entryFile.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(entryFile);
                Md5Hasher hasher = new Md5Hasher();
                int len;
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                    hasher.update(buffer, len);
                }
                // The key is the raw entry name, which verifyAllFiles later appends to the web app
                // folder to find the file again.
                md5Map.put(name, hasher.hexDigest());
                fos.close();
            }
            zis.closeEntry();
            zis.close();
            LogUtil2.info("WebAppManager", "Unzip file spent " + (System.currentTimeMillis() - start) + "ms.");
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils3.deleteRecursively(targetDirPath);
            md5Map.clear();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5Map;
    }

    /**
     * Chooses the ad config the same way as loadLocalConfig: the packaged one wins when no
     * downloaded ad config exists or its version is strictly higher. Unlike the main config,
     * nothing is deleted here. Only the choice is recorded, through useAssetAds and
     * adConfigVersion.
     */
    @Nullable
    public JSONObject loadAdConfig() {
        JSONObject pathConfig = null;
        JSONObject assetConfig = null;
        String webAppAbsoluteLocation = getWebAppLocation();
        //first read from the config inside data directory.
        if (!TextUtils.isEmpty(webAppAbsoluteLocation)) {
            FileInputStream fis = null;
            try {
                String path = webAppAbsoluteLocation + "/ads/config.json";
                fis = new FileInputStream(path);
                pathConfig = FileUtils3.readJson(fis);
                String pathVersion = "readAdConfigFromPath:" + path;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //then read from the config inside asset directory.
        assetConfig = readAdsConfigFromAssets();
        adConfigVersion = pathConfig == null ? -1 : parseVersion(pathConfig);
        String adPathVersion = "adConfigPathVersion:" + configVersion;
        if (assetConfig != null) {
            adVersion = parseVersion(assetConfig);
            if (adConfigVersion == -1 || (adVersion > adConfigVersion)) {
                String adAssetVersion = "adConfigPathVersion:" + adConfigVersion;
                useAssetAds = true;
                adConfigVersion = adVersion;
                return assetConfig;
            } else {
                return pathConfig;
            }
        } else {
            return pathConfig;
        }
    }

    /**
     * Takes an update manifest with "num", "name" (the archive URL) and "md5". Only num == 1 with
     * both strings present starts the download, which runs in HipuService with service_type 100.
     * lastCheckTime is set before the manifest is examined, so even a manifest with no update
     * starts a new 10-second quiet period.
     */
    public void checkUpdate(@Nullable JSONObject json) {
        LogUtil2.info("WebAppManager", "checkUpdate is called. Current version = " + WebAppManager.getInstance().getConfigVersion());
        if (null == json) {
            LogUtil2.info("WebAppManager", "No Update find. Return");
            return;
        }
        long curTime = System.currentTimeMillis();
        if (this.lastCheckTime != -1
                && curTime - this.lastCheckTime < 10000L) {
            LogUtil2.warn("WebAppManager", "Update check exceed min check interval:10000");
            return;
        }
        this.lastCheckTime = curTime;
        int num = json.optInt("num");
        if (num == 1) {
            LogUtil2.info("WebAppManager", "One update found.");
            String file = json.optString("name");
            String md5 = json.optString("md5");
            if (!TextUtils.isEmpty(file)
                    && !TextUtils.isEmpty(md5)) {
                LogUtil2.info("WebAppManager", "Start service to download " + file + " md5 = " + md5);
                Intent intent = new Intent(context, HipuService.class);
                intent.putExtra("service_type", 100);
                intent.putExtra("download_url", file);
                intent.putExtra("md5", md5);
                HipuService.launchService(context, intent);
            }
        } else {
            LogUtil2.info("WebAppManager", "No Update find.");
        }
    }

    /**
     * Unlike checkUpdate, this applies no interval throttle and goes straight to downloadWebApp,
     * which still checks the failure limit.
     */
    public void checkUpdateFile(String file, String md5) {
        LogUtil2.info("WebAppManager", "doUpdateCheck file = " + file);
        downloadWebApp(file, md5);
    }

    public String resolveUrl(String rawUrl, boolean isAd) {
        //For debugging locally
        String logInfo = "getURL:" + rawUrl;
        // Debug path: a leading "https" and any later occurrences become "http", and the
        // production hosts are pointed at the debug host and ports. Local entries are not
        // consulted.
        if (useRemoteHost && rawUrl != null) {
            ToastUtil2.show(ContextHolder4.getCurrentContext(), "remote:使用debug.news.example:5556");
            String retUrl = rawUrl.startsWith("https") ? rawUrl.replace("https", "http") : rawUrl;
            retUrl = retUrl.replaceAll("api.news.example", "debug.news.example:7001");
            return retUrl.replaceAll("m.news.example", "debug.news.example:5556");
        }
        // When no entry matches, path is empty or null and that value is returned unchanged.
        String path = LocationEntry.resolve(rawUrl, webAppEntries);
        String pathInfo = "path:" + path;
        String result;
        if (!TextUtils.isEmpty(path)) {
            String webAppLocation = getWebAppLocation();
            //仅使用asset中的内置app (默认)
            if (webAppLocation == null || useDownloadedApp || (isAd && useAssetAds)) {
                //asset中的广告文件，特殊处理。
                if (isAd && useAssetAds) {
                    result = "file:///android_asset/www/ads/" + path;
                } else {
                    result = "file:///android_asset/www/" + path;
                }
            } else {// 使用相对路径 （更新后）
                if (isAd) {
                    result = "file://" + webAppLocation + "/ads/" + path;
                } else {
                    result = "file://" + webAppLocation + "/" + path;
                }
            }
        } else {
            result = path;
        }
        if(!TextUtils.isEmpty(result)){
            LogUtil2.info("WebAppManager", "Find entry (" + rawUrl + ", " + result + ") in store.");
        }
        return result;
    }

    /**
     * Pages that may call the restricted bridge methods: the addresses of the web app's own
     * entries (the pages this app serves from its hybrid package).
     */
    public synchronized List<String> getUrlWhitelist() {
        // Builds a new list on each call, skipping null entries and empty URLs. The method shares
        // the manager's lock with updateEntries, so it never iterates while entries are being
        // appended.
        List<String> urls = new ArrayList<>();
        if (webAppEntries != null) {
            for (LocationEntry entry : webAppEntries) {
                if (entry != null && !TextUtils.isEmpty(entry.url)) {
                    urls.add(entry.url);
                }
            }
        }
        return urls;
    }

    /** Every page is trusted only while the web app is debugged against the remote host. */
    public boolean isTrustAll() {
        // Mirrors useRemoteHost, so any page is trusted only in remote debug mode.
        return useRemoteHost;
    }

    public void setUseRemoteHost(boolean useRemoteHost) {
        this.useRemoteHost = useRemoteHost;
    }

    public final int parseVersion(JSONObject json) {
        // A missing or non-numeric "version" key and a null object both give 0.
        return json != null ? json.optInt("version", 0) : 0;
    }

    /**
     * Queues a Volley request for the archive, and the bytes go to ZipDownloadListener. Network
     * errors are only logged and never counted by recordFailure; only a failure inside the
     * listener counts.
     */
    public final void downloadWebApp(final String url, final String md5) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return;
        }
        // Only repeated failures of this same URL block it; a different URL is always attempted.
        if (isFailureLimitReached(url)) {
            LogUtil2.info("WebAppManager", "Reach max failure count. Don't download");
            return;
        }
        ByteArrayDownloadRequest request = new ByteArrayDownloadRequest(url, new ZipDownloadListener(url, md5), new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.warn("WebAppManager", "Download web app zip error.");
            }
        });

        RequestManager.getInstance().addToRequestQueue(request);
        LogUtil2.info("WebAppManager", "Start to download file = " + url);
    }

    /**
     * Returns null when the file cannot be opened or read, which onResponse treats as an unusable
     * archive.
     */
    public final JSONObject readConfigFile(String path) {
        JSONObject jsonObject = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            jsonObject = FileUtils3.readJson(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Only one URL is tracked at a time. recordFailure sets the count to 1 on the first failure,
     * so a URL is blocked after its sixth recorded failure, when the count reaches 6 and 6 > 5.
     */
    public final boolean isFailureLimitReached(String url) {
        String failedUrl = PreferenceStore.getString("hybrid_app_failure_url");
        if (TextUtils.equals(url, failedUrl)) {
            int failedCount = PreferenceStore.getInt("hybrid_app_failure_count");
            LogUtil2.info("WebAppManager", "Url(" + failedUrl + ") failed count:" + failedCount);
            return failedCount > 5;
        } else {
            return false;
        }
    }

    public final void recordFailure(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String failedUrl = PreferenceStore.getString("hybrid_app_failure_url");
        // The same URL failing again increments its count, while a new URL replaces the tracked
        // one and restarts its count at 1.
        if (url.equals(failedUrl)) {
            PreferenceStore.putInt("hybrid_app_failure_count", PreferenceStore.getInt("hybrid_app_failure_count") + 1);
        } else {
            PreferenceStore.putString("hybrid_app_failure_url", url);
            PreferenceStore.putInt("hybrid_app_failure_count", 1);
        }
    }

    /**
     * Streams the file through Md5Hasher in 5 KB chunks and compares the hex digest with the
     * expected value by exact string equality, so the case of the letters must match. Empty
     * arguments or any read error return false.
     */
    public final boolean verifyFileMd5(String filePath, String md5) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) {
            return false;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[1024 * 5];
            int len;
            Md5Hasher hasher = new Md5Hasher();
            while ((len = fis.read(buffer)) > 0) {
                hasher.update(buffer, len);
            }
            String hash = hasher.hexDigest();
            boolean isValid = md5.equals(hash);
            if (LogUtil2.getLevel() <= 3) {
                LogUtil2.info("WebAppManager", "File(" + filePath + ") is " + (isValid ? "" : "NOT ") + "valid. Calculate hash is " + hash + ". Expected value is " + md5);
            }
            return isValid;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Deletes the downloaded folder, its md5s, its location preference and the failure record.
     * configVersion and useDownloadedApp are left unchanged.
     */
    public void resetWebApp() {
        FileUtils3.deleteRecursively(getWebAppLocation());
        md5Store.clearAll();
        PreferenceStore.remove("hybrid_app_location");
        clearFailureRecord();
    }

    /**
     * Appends the parsed entries to a non-empty list without checking for duplicates, so applying
     * the same JSON twice lists each entry twice.
     */
    public synchronized void updateEntries(JSONObject json) {
        List<LocationEntry> entries = LocationEntry.parseList(json);
        if (webAppEntries != null && !webAppEntries.isEmpty()) {
            webAppEntries.addAll(entries);
        } else {
            webAppEntries = entries;
        }
    }

    /**
     * Handles a downloaded archive; the URL is kept for failure counting and the md5 to check the
     * bytes before extraction.
     */
    public class ZipDownloadListener implements com.android.volley.Response.Listener<byte[]> {
        public final String url;
        public final String md5;
        public ZipDownloadListener(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        /**
         * Pipeline: write the bytes to tmp_<time>.zip, check the md5, extract into www_<time>,
         * read its config.json, require a version above the current one, replace the md5 store,
         * delete the old folder, rename to www_<version> and save the folder name. Any exception
         * records a failure against the URL and deletes the new folder. The temporary zip is
         * removed in finally whatever happens.
         */
        @Override
        public void onResponse(byte[] response) {
            // validate and store into local fs

            String tempFilePath = null;
            FileOutputStream fos = null;
            String targetFilePath = null;
            // Shadows the manager's field; it stays -1 in the failure report if the archive's
            // version was never read.
            int configVersion = -1;
            try {
                long currentTime = System.currentTimeMillis();
                tempFilePath = FileCacheUtil.getBaseDir() + "/tmp_" + currentTime + ".zip";
                fos = new FileOutputStream(tempFilePath);
                fos.write(response);
                fos.flush();
                // Closed before hashing so every byte is on disk when verifyFileMd5 reads the file
                // back.
                fos.close();

                boolean isValid = verifyFileMd5(tempFilePath, md5);
                if (!isValid) {
                    throw new WebAppUpdateException("Download file is corrupted.");
                }

                // Delete first and then unzip.
                targetFilePath = createOutputFolder(currentTime);

                if (TextUtils.isEmpty(targetFilePath)) {
                    throw new WebAppUpdateException("Cannot create output folder");
                }

                // Here record the md5 map.
                Map<String, String> md5Map = unzipArchive(tempFilePath, targetFilePath);
                // unzipArchive has already deleted the target folder when it returns an empty map.
                if (md5Map.isEmpty()) {
                    throw new WebAppUpdateException("Extract failed. Quit");
                }

                // read config inside new archive
                String configPath = targetFilePath + "/config.json";
                JSONObject updatedJson = readConfigFile(configPath);
                if (null == updatedJson) {
                    //delete the file again.
                    deleteFolder(targetFilePath);
                    throw new WebAppUpdateException("Cannot read config from new archive. Quit");
                }
                configVersion = updatedJson.optInt("version");
                // For example, with current version 7, an archive of version 7 is rejected and
                // version 8 is accepted.
                if (configVersion <= getConfigVersion()) {
                    deleteFolder(targetFilePath);
                    throw new WebAppUpdateException("Download an old version archive. Quit");
                }
                //update the md5Map instance.
                if (!md5Map.isEmpty()) {
                    // The store is cleared before saving so md5s of files missing from the new
                    // archive do not linger and fail verifyAllFiles.
                    md5Store.clearAll();
                    md5Store.saveAll(md5Map);
                }
                try {
                    // Failure to delete the old folder is only logged and does not abort the
                    // update.
                    FileUtils3.deleteRecursively(getWebAppLocation());
                } catch (Exception e) {
                    LogUtil2.warn(TAG, "Catch file delete exception:" + e.getMessage());
                }
                String newVersionLocation = "www_" + currentTime;
                File folderFile = new File(targetFilePath);
                // With currentTime 123456 and version 8, ".../www_123456" is cut before "_123456"
                // and becomes ".../www_8".
                int index_a = targetFilePath.indexOf("_" + currentTime);
                if (index_a != -1) {
                    String renamedFilePath = targetFilePath.substring(0, index_a)+"_" + configVersion;
                    File deleteTargetFilePathFile = new File(renamedFilePath); // 需要重写命名的文件
                    if (deleteTargetFilePathFile.exists()) { //包括文件夹和文件
                        // Clears an existing folder or file with the version name so renameTo can
                        // use that name.
                        FileUtils3.deleteRecursively(renamedFilePath);
                        LogUtil2.info(TAG, "Folder " + renamedFilePath + ". Delete it recursively.");
                    }
                    boolean isRenameSuccess = folderFile.renameTo(deleteTargetFilePathFile);
                    // If the rename fails, the folder keeps the www_<time> name, which is still a
                    // valid location to store.
                    if(!isRenameSuccess){
                        LogUtil2.info("WebAppManager", "Cannot rename to new folder name:" + renamedFilePath);
                    } else {
                        //rename的成功才更新本地的文件夹名
                        newVersionLocation = "www_" + configVersion;
                        // Keeps targetFilePath pointing at the renamed folder, so the failure path
                        // deletes the right folder if a later step throws.
                        targetFilePath = renamedFilePath;
                    }
                }
                // Stored relative to the files directory; getWebAppLocation adds the prefix back.
                PreferenceStore.putString("hybrid_app_location", newVersionLocation);
                clearFailureRecord();
                LogUtil2.info("WebAppManager", "Download and update web app to new version:" + configVersion);
                WebAppManager.this.configVersion = configVersion;
                // From now on resolveUrl serves non-ad pages from the new folder instead of
                // assets.
                useDownloadedApp = false;
                // notify observers
                observers.notifyConfigChanged(WebAppManager.this, updatedJson, false);
                // report log to server
                ContentValues values = new ContentValues();
                values.put("version", String.valueOf(configVersion));
                LogReporter.logValuesEvent(3025, values);
                AnalyticsReporter.reportEventWithPair(context, "webAppUpdate", "version", String.valueOf(configVersion));
            } catch (Exception e) {
                LogUtil2.warn("WebAppManager", "Unable to extract file. Error = " + e.getMessage());
                e.printStackTrace();
                recordFailure(url);
                // Removes a partly or fully extracted folder so a failed update does not leave
                // files behind; null is skipped when no folder was created.
                deleteFolder(targetFilePath);
                // report log to server
                AnalyticsReporter.reportEventWithPair(context, "webAppUpdateFailed", "version", String.valueOf(configVersion));
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The temporary zip is never kept, whether the update succeeded or failed.
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File file = new File(tempFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }

        public final void deleteFolder(String targetFilePath) {
            // Null when the failure happened before an output folder was chosen.
            if (targetFilePath != null) {
                FileUtils3.deleteRecursively(targetFilePath);
            }
        }

        public final String createOutputFolder(long currentTime) {
            // If the folder already exists it is deleted and not recreated here; unzipArchive
            // recreates it with mkdir. A failed delete or mkdir returns null, which onResponse
            // treats as failure.
            String targetFilePath = context.getFilesDir().getAbsolutePath() + "/www_" + currentTime;
            File targetDir = new File(targetFilePath);
            if (targetDir.exists()) {
                LogUtil2.warn("WebAppManager", "File " + targetFilePath + " is existed. Clean folder.");
                if (!targetDir.delete()) {
                    return null;
                }
            } else {
                if (!targetDir.mkdir()) {
                    return null;
                }
            }
            return targetFilePath;
        }
    }
}
