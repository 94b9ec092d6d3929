/*
 * Holds one bottom navigation tab's settings and keeps its remote icon and background images in a
 * local folder. Setters return the same object so calls can be chained. The three image setters
 * also start a background download when the file is not on disk yet. Downloaded files are named by
 * the URL's hashCode inside cacheDir, and getLocalPath rebuilds that same name to find them, so
 * the write and read sides must stay in step. Until a download finishes, the path getters return
 * an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

public class BottomTabConfig {

    public String label; //标签
    public int position; //位置
    public String extra;
    // 如果web页 就是网址
    public String url; // 点击要打开的界面的链接
    public String linkType;
    public String identifier;
    public String normalIconUrl; //普通状态下的图片
    public String selectedIconUrl;//选中状态下的图片
    public String lottieUrl;
    public String animUrl;
    public String bgImageUrl; // 背景图片
    public String badgeText;
    /**
     * Absolute path of the tab-bar image folder under the app's external files directory; stays
     * null when the constructor could not resolve it.
     */
    public String cacheDir;
    public BottomTabType tabType = BottomTabType.NONE;

    public BottomTabConfig() {
        try {
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable. The resulting exception is swallowed and cacheDir stays null, so image
            // lookups return empty and downloads are skipped.
            final File externalParent = HipuApplication.getInstance().getApplication().getExternalFilesDir("image" + File.separator + "static_image" + File.separator + "tab_bar");
            cacheDir = externalParent.getAbsolutePath();
        } catch (Exception e) {
            //ignore
        }
    }

    public static String getCacheDir(BottomTabConfig bottomTabConfig) {
        return bottomTabConfig.cacheDir;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public BottomTabConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getNormalIconPath() {
        return getLocalPath(normalIconUrl);
    }

    public String getSelectedIconPath() {
        return getLocalPath(selectedIconUrl);
    }

    public BottomTabConfig setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BottomTabConfig setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
        return this;
    }

    public BottomTabConfig setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
        return this;
    }

    public BottomTabConfig setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
        // The field is set before the download check, because the path getters later read the
        // field while the check uses the URL it is given.
        downloadIfNeeded(this.bgImageUrl);
        return this;
    }

    public BottomTabConfig setNormalIconUrl(String normalIconUrl) {
        this.normalIconUrl = normalIconUrl;
        downloadIfNeeded(this.normalIconUrl);
        return this;
    }

    public BottomTabConfig setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
        downloadIfNeeded(this.selectedIconUrl);
        return this;
    }

    public BottomTabConfig setLinkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public BottomTabConfig setTabType(BottomTabType tabType) {
        this.tabType = tabType;
        return this;
    }

    /**
     * Returns cacheDir plus the URL's hashCode only when that file already exists. An empty URL, a
     * missing cacheDir or a file not yet downloaded all give an empty string, never null. Example:
     * a URL whose hashCode is -123 maps to cacheDir/-123.
     */
    public String getLocalPath(String remoteUrl) {
        String localPath;
        if (!TextUtils.isEmpty(remoteUrl) && !TextUtils.isEmpty(cacheDir)) {
            localPath = cacheDir + File.separator + remoteUrl.hashCode();
            if (new File(localPath).exists()) {
                return localPath;
            }
        }
        return "";
    }

    public String getBgImagePath() {
        return getLocalPath(bgImageUrl);
    }

    public BottomTabConfig setLabel(String label) {
        this.label = label;
        return this;
    }

    public BottomTabConfig setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        return this;
    }

    // 是否是以url方式打开 如果 link_type = url并且url不为空
    public boolean isUrlLink() {
        // The literal is the receiver, so a null linkType simply gives false; the match is
        // case-sensitive.
        return "url".equals(linkType) && !TextUtils.isEmpty(url);
    }

    public String getLabel() {
        return label;
    }

    public void downloadIfNeeded(String url) {
        // 没有链接或已下载到本地时跳过
        if (TextUtils.isEmpty(url) || !TextUtils.isEmpty(getLocalPath(url))) {
            return;
        }

        // Without a folder there is nowhere to write, so nothing is queued.
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }

        // Only strings beginning with http are fetched; any other value is left alone.
        if (url.startsWith("http") || url.startsWith("https")) {
            // The download runs off the calling thread, so setters return at once and the file
            // appears later.
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    YDDownloadManager downloadManager = YDDownloadManager.Companion.getInstance();
                    DownloadRequestBuilder downloadRequestBuilder = new DownloadRequestBuilder();
                    downloadRequestBuilder.setUrl(url);
                    downloadRequestBuilder.setPath(getCacheDir(BottomTabConfig.this));
                    // This name matches the one getLocalPath builds, which is how a finished
                    // download is found on later calls.
                    downloadRequestBuilder.setName(String.valueOf(url.hashCode()));
                    downloadRequestBuilder.setRetry(true);
                    downloadManager.addTask(downloadRequestBuilder.build(), null);
                }
            });
        }
    }
}
