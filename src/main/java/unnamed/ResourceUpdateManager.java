/*
 * Keeps a versioned resource directory under the Chameleon root: unpacked versions live in
 * resource_<version> folders, downloads arrive as zip_<version>.zip. checkAndUpdateResource loads
 * the remembered remote version and md5 from ChameleonPreferences. After a client version change
 * it may copy the bundled asset instead; otherwise applyRemoteVersion runs on an IO thread. The
 * first run only selects and prunes local folders. Later runs compare any zip or installed folder
 * with the requested version and md5, then download, unzip and install. These background tasks and
 * getResourceFile share remoteVersion, remoteMd5, resourceFile and zipFile.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceUpdateManager {
    /**
     * Preference keys for the stored remote version and md5 and for the last seen client version;
     * DEFAULT_VERSION is the fallback when nothing was stored, and a remote version equal to it is
     * never persisted.
     */
    public static String REMOTE_VERSION_KEY = "RESOURCE_REMOTE_VERSION";
    public static String REMOTE_MD5_KEY = "RESOURCE_REMOTE_MD5";
    public static String CLIENT_VERSION_KEY = "CLIENT_VERSION";
    public static String DEFAULT_VERSION = "0.0";
    public String clientVersion;
    public File resourceDir;

    /**
     * Version and md5 currently requested: loaded from preferences, replaced by the asset version
     * after a client update, and overwritten by non-default remote versions.
     */
    public String remoteVersion;
    public String remoteMd5;
    public boolean debugEnabled;
    /**
     * Only the first applyRemoteVersion run, decided by compareAndSet, takes the select-and-prune
     * path instead of checking downloads.
     */
    public volatile AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * Set when the asset copy is chosen; nothing here clears it, so getResourceFile returns null
     * for the rest of this instance's life.
     */
    public volatile boolean fromAsset = false;

    public ResourceUpdateManager(String clientVersion) {
        // Without a root directory the constructor returns early, leaving resourceDir and
        // clientVersion null; hasResourceDir is then false and most operations do nothing.
        if (TextUtils.isEmpty(Chameleon.sharedInstance().getRootDir())) {
            return;
        }
        resourceDir = new File(Chameleon.sharedInstance().getRootDir());
        if (resourceDir == null) {
            return;
        }
        if (!resourceDir.exists()) {
            resourceDir.mkdirs();
        }
        this.clientVersion = clientVersion;
    }

    /**
     * Folder chosen as the active resource set and the archive last found in resourceDir; both are
     * reassigned by background tasks.
     */
    public File resourceFile;
    public File zipFile;

    /**
     * 获取可用的资源目录，会读取文件，请尽量避免在UI线程中调用该方法
     * 如果没有可用的资源，则返回null
     */
    public File getResourceFile() {
        if (fromAsset) {
            return null;
        }
        // Prefers the folder whose suffix equals remoteVersion, otherwise the one favoured by
        // isNewerVersion; an invalid choice is deleted and the next candidate tried once. Example:
        // with resource_1.0 and resource_1.2 and remoteVersion 1.2, a broken 1.2 is removed and
        // 1.0 is returned if valid, else it is removed too and null is returned.
        resourceFile = findResourceFile(remoteVersion);
        if (!PluginConfigUtils.isValidPluginDir(resourceFile)) {
            FileUtil2.deleteRecursively(resourceFile);
            resourceFile = findResourceFile(remoteVersion);
            if (!PluginConfigUtils.isValidPluginDir(resourceFile)) {
                FileUtil2.deleteRecursively(resourceFile);
                resourceFile = null;
            }
        }
        return resourceFile;
    }

    public final boolean hasResourceDir() {
        return resourceDir != null && resourceDir.exists();
    }

    public void checkAndUpdateResource() {
        remoteVersion = ChameleonPreferences.peekInstance().getString(REMOTE_VERSION_KEY, DEFAULT_VERSION);
        remoteMd5 = ChameleonPreferences.peekInstance().getString(REMOTE_MD5_KEY, "");
        String localClientVersion = ChameleonPreferences.peekInstance().getString(CLIENT_VERSION_KEY, "");
        // Runs when no client version is stored yet or it changed; the new value is stored at
        // once, so the asset check happens only once per client version.
        if (!TextUtils.equals(localClientVersion, clientVersion)) {
            ChameleonPreferences.peekInstance().putString(CLIENT_VERSION_KEY, clientVersion);
            String assetVersion = PluginConfigUtils.readAssetVersion();
            // A bundled asset judged newer than the stored remote version wins: its version
            // becomes remoteVersion with an empty md5, and the copy runs instead of
            // applyRemoteVersion.
            if (PluginConfigUtils.isNewerVersion(assetVersion, remoteVersion)) {
                remoteVersion = assetVersion;
                remoteMd5 = "";
                fromAsset = true;
                scheduleCopyAsset();
                return;
            }
        }
        // The RemoteResource built from stored values has an empty download URL, so downloadZip
        // returns at once for it; this pass only reuses, validates and prunes local files.
        RemoteResource mockRemote = new RemoteResource("", remoteVersion, remoteMd5);
        applyRemoteVersion(mockRemote);
    }

    public final void unzipAndInstall() {
        if (!hasResourceDir()) {
            return;
        }
        if (zipFile == null) {
            return;
        }
        if (debugEnabled) {
            LogUtil3.logDebug("unzip file : " + zipFile.getName());
        }
        String name = zipFile.getName();
        // The target folder comes from the zip name, e.g. zip_1.2.zip under the root becomes
        // root/resource_1.2, matching buildResourcePath.
        String unzippedDir = resourceDir.getAbsolutePath() + File.separator
                + name.replace("zip_", "resource_")
                .replace(".zip", "");
        try {
            FileUtil2.unzip(zipFile, unzippedDir, false);
            // The unpacked folder is picked only if its suffix matches remoteVersion or it is the
            // favoured one; the zip is removed either way, and an invalid selection is deleted.
            resourceFile = findResourceFile(remoteVersion);
            if (PluginConfigUtils.isValidPluginDir(resourceFile)) {
                deleteZip();
            } else {
                if (debugEnabled) {
                    LogUtil3.logDebug("unzip file is not isResourceFileIntegrity ");
                }
                FileUtil2.deleteRecursively(resourceFile);
                deleteZip();
            }
        } catch (IOException e) {
            if (debugEnabled) {
                LogUtils3.logException(e);
                LogUtil3.logError("unzip occur exception ");
                LogUtil3.logThrowable(e);
            }
            // On an unzip error both the archive and the partial folder are removed, so no
            // half-written folder or suspect archive remains for later lookups.
            deleteZip();
            FileUtil2.deleteAppFilesDir(unzippedDir);
        }
    }

    @Nullable
    public final File findResourceFile(String version) {
        if (!hasResourceDir()) {
            return null;
        }
        File resultFile = null;
        File[] resDirectoryFile = resourceDir.listFiles();
        // An exact suffix match with version returns at once; otherwise the candidate is replaced
        // whenever isNewerVersion(current, found) is false, so ties go to the entry listed later.
        // Example: resource_1.0 then resource_1.1 with version 2.0 yields resource_1.1 when 1.0 is
        // not newer than 1.1. Listing order comes from File.listFiles and is not guaranteed.
        for (File dirFile : resDirectoryFile) {
            if (dirFile.getName().startsWith("resource_")) {
                if (resultFile != null) {
                    String currentVersion = PluginConfigUtils.getNameSuffix(resultFile);
                    String findVersion = PluginConfigUtils.getNameSuffix(dirFile);
                    if (!PluginConfigUtils.isNewerVersion(currentVersion, findVersion)) {
                        if (debugEnabled) {
                            LogUtil3.logDebug("find latest resource file : " + findVersion + ", current version  : " + currentVersion);
                        }
                        resultFile = dirFile;
                    }
                } else {
                    resultFile = dirFile;
                }
                if (TextUtils.equals(PluginConfigUtils.getNameSuffix(dirFile), version)) {
                    return dirFile;
                }
            }
        }
        return resultFile;
    }

    /**
     * The resource_ and zip_ prefixes must stay as they are, since findResourceFile, findZipFile,
     * unzipAndInstall and isZipVersionMatch parse them; version 1.2 gives root/resource_1.2 and
     * root/zip_1.2.zip.
     */
    public final String buildResourcePath(String version) {
        return Chameleon.sharedInstance().getRootDir() + File.separator + "resource_" + version;
    }

    public final String buildZipPath(String version) {
        return Chameleon.sharedInstance().getRootDir() + File.separator + "zip_" + version + ".zip";
    }

    /**
     * zip 文件的版本是否与此次需要下载的版本匹配
     */
    public final boolean isZipVersionMatch(RemoteResource remote) {
        if (zipFile == null) {
            return false;
        }
        // Strips prefix and extension, so zip_1.2.zip yields 1.2 for comparison with the requested
        // version.
        String zipVersion = zipFile.getName().replace("zip_", "").replace(".zip", "");
        if (debugEnabled) {
            LogUtil3.logDebug("zip version : " + zipVersion + ", remote version : " + remote.version);
        }
        return PluginConfigUtils.isSameVersion(remote.version, zipVersion);
    }

    /** Kept for the template manager (TemplateResourceManager.setUpdateListener); nothing reports to it yet. */
    public UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setDebug(boolean debug) {
        this.debugEnabled = debug;
    }

    public final void deleteOldResources() {
        if (!hasResourceDir()) {
            return;
        }
        if (resourceFile == null) {
            return;
        }
        File[] resDirectoryFile = resourceDir.listFiles();
        for (File dirFile : resDirectoryFile) {
            if (dirFile.getName().startsWith("resource_") && !dirFile.getName().equalsIgnoreCase(resourceFile.getName())) {
                // Besides the active folder, the one matching TemplateResourceManager's version is
                // kept; every other resource_ folder is deleted, with names compared
                // case-insensitively.
                if (!PluginConfigUtils.getNameSuffix(dirFile).equalsIgnoreCase(TemplateResourceManager.getInstance().getVersion())) {
                    FileUtil2.deleteRecursively(dirFile);
                }
            }
        }
    }

    public final void scheduleCopyAsset() {
        Schedulers.io().scheduleDirect(
                new Runnable() {
                    @Override
                    public void run() {
                        // remoteVersion is read when the task runs, not when it was scheduled; the
                        // selection is refreshed only if a copy was attempted.
                        if (copyAssetIfNeeded(remoteVersion)) {
                            resourceFile = findResourceFile(remoteVersion);
                        }
                    }
                }
        );
    }

    public void applyRemoteVersion(final RemoteResource remote) {
        Schedulers.io().scheduleDirect(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs lock on the class, shared by all instances, so the bodies of two
                        // applyRemoteVersion runs do not interleave.
                        synchronized (ResourceUpdateManager.class) {
                            if (!hasResourceDir()) {
                                return;
                            }
                            // A default version means no explicit request, so the stored values
                            // stay untouched.
                            if (!TextUtils.equals(remote.version, DEFAULT_VERSION)) {
                                remoteVersion = remote.version;
                                remoteMd5 = remote.md5;
                                ChameleonPreferences.peekInstance().putString(REMOTE_VERSION_KEY, remoteVersion);
                                ChameleonPreferences.peekInstance().putString(REMOTE_MD5_KEY, remoteMd5);
                            }
                            if (firstLoad.compareAndSet(true, false)) {
                                // First run: pick the best local folder, retry once after deleting
                                // an invalid one, prune the rest and stop without downloading.
                                resourceFile = findResourceFile(remote.version);
                                if (!PluginConfigUtils.isValidPluginDir(resourceFile)) {
                                    FileUtil2.deleteRecursively(resourceFile);
                                    resourceFile = findResourceFile(remote.version);
                                }
                                deleteOldResources();
                                return;
                            }
                            if (resourceFile == null) {
                                // 没有可用的资源文件，不进行处理
                                return;
                            }
                            // 判断 zip 文件是否存在
                            zipFile = findZipFile();
                            // findZipFile returns the first zip_ entry found, not necessarily one
                            // for remote.version, hence the version check before use.
                            if (zipFile != null) {
                                // zip 文件存在，需要判断版本
                                if (!isZipVersionMatch(remote)) {
                                    // zip 版本不匹配，删除zip包，需要重新下载
                                    deleteZip();
                                    downloadZip(remote);
                                } else {
                                    // zip 版本匹配，需要判断 zip 文件是否完整
                                    if (!isZipMd5Valid(zipFile, remote)) {
                                        // zip 文件不完整，删除 zip，并且重新下载
                                        deleteZip();
                                        downloadZip(remote);
                                    } else {
                                        // zip 文件完整，则尝试解压并且安装
                                        unzipAndInstall();
                                    }
                                }
                            } else if (isResourceVersionMatch(remote)) {
                                // resource 的版本和此次需要的版本一致，不需要下载
                            } else {
                                // resource 版本不匹配，需要开始下载
                                downloadZip(remote);
                            }
                        }
                    }
                }
        );
    }

    public final boolean copyAssetIfNeeded(String specificRemoteVersion) {
        String resourceVersion = PluginConfigUtils.getNameSuffix(resourceFile);
        String assetVersion = PluginConfigUtils.readAssetVersion();
        boolean copyToStorage = true;
        // When the current folder yields no version suffix, the copy always happens. Example: with
        // resource_1.0 present and 1.2 requested, an asset of 1.2 is copied; an asset of 1.1 is
        // not.
        if (!TextUtils.isEmpty(resourceVersion)) {
            if (PluginConfigUtils.isSameVersion(specificRemoteVersion, DEFAULT_VERSION)) {
                // 已经有可用的插件文件，而且 remoteVersion 没有明确的版本，那么只需要判断 assets 中的文件是不是更新就行了
                copyToStorage = PluginConfigUtils.isNewerVersion(assetVersion, resourceVersion);
            } else if (PluginConfigUtils.isSameVersion(PluginConfigUtils.getNameSuffix(resourceFile), specificRemoteVersion)) {
                // 已经有可用的插件文件，并且版本和 remoteVersion 是对应的，不需要更新
                copyToStorage = false;
            } else {
                if (PluginConfigUtils.isSameVersion(assetVersion, specificRemoteVersion)) {
                    // 本地文件与服务器此次需要的版本不一致，使用 assets 目录中的版本
                    copyToStorage = true;
                } else {
                    copyToStorage = false;
                }
            }
        }
        if (debugEnabled) {
            LogUtil3.logDebug("copyAssetToStorageIfNeed : specificRemoteVersion -- " + specificRemoteVersion + ", assetVersion -- " + assetVersion
            );
        }
        if (copyToStorage) {
            // The copy lands in resource_<assetVersion>; a failed copy removes the partial folder,
            // but the method still returns true, since it reports the decision and not the
            // outcome.
            String resourceDir = buildResourcePath(assetVersion);
            boolean copySuccess = FileUtil2.copyAssetsDir(Chameleon.sharedInstance().getAssetPath(), resourceDir);
            if (!copySuccess) {
                FileUtil2.deleteAppFilesDir(resourceDir);
            }
        }
        return copyToStorage;
    }

    public final void deleteZip() {
        if (zipFile != null) {
            // The field keeps pointing at the deleted file until the next findZipFile.
            zipFile.delete();
        }
    }

    public final boolean isResourceVersionMatch(RemoteResource remote) {
        if (resourceFile == null) {
            return false;
        }
        return PluginConfigUtils.isSameVersion(remote.version, PluginConfigUtils.getNameSuffix(resourceFile));
    }

    public final void downloadZip(final RemoteResource remote) {
        // No URL means no download, which is always the case for the resource built from stored
        // preferences.
        if (TextUtils.isEmpty(remote.downloadUrl)) {
            return;
        }
        // Without a storage backend the request is dropped without any callback.
        if (Chameleon.sharedInstance().getStorage() != null) {
            Chameleon.sharedInstance().getStorage().download(remote.downloadUrl, buildZipPath(remote.version),
                    new ResourceDownloader.DownloadListener() {
                        @Override
                        public void onFailure() {
                            if (debugEnabled) {
                                LogUtil3.logDebug("download zip file fail : " + remote.downloadUrl);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (debugEnabled) {
                                LogUtil3.logDebug("download zip file success : " + remote.downloadUrl);
                            }
                            // The archive is located by rescanning, then accepted only with a
                            // matching non-empty md5; otherwise it is deleted.
                            zipFile = findZipFile();
                            if (isZipMd5Valid(zipFile, remote)) {
                                unzipAndInstall();
                            } else {
                                deleteZip();
                            }
                        }
                    });
        }
    }

    @Nullable
    public final File findZipFile() {
        if (hasResourceDir()) {
            File[] resDirectoryFile = resourceDir.listFiles();
            for (File dirFile : resDirectoryFile) {
                // Returns the first zip_ entry in listing order, so with several archives the
                // choice is unspecified.
                if (dirFile.getName().startsWith("zip_")) {
                    return dirFile;
                }
            }
        }
        return null;
    }

    public final boolean isZipMd5Valid(File zipFile, RemoteResource remote) {
        if (zipFile == null) {
            return false;
        }
        String localZipMD5 = FileUtil2.fileMd5(zipFile);
        if (debugEnabled) {
            LogUtil3.logDebug("check zip md5 : local calculate md5 : " + localZipMD5 + ", remote md5 : " + remote.md5);
        }
        // An empty remote md5 or an empty computed hash counts as invalid, so callers delete such
        // archives instead of installing them.
        if (TextUtils.isEmpty(remote.md5) || TextUtils.isEmpty(localZipMD5)) {
            return false;
        }
        return TextUtils.equals(localZipMD5, remote.md5);
    }
}
