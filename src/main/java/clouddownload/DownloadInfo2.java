/*
 * Holds the state of one download: target and actual file paths, sizes, status and progress, plus
 * static helpers that format sizes and compute ratios. The constructor decides where bytes go.
 * With temp set, the actual path is the target path plus the url's hash when a url is given, then
 * a .tmp suffix; without it, the bytes go to the target path itself. With bContinue, the bytes
 * already on disk seed fileSize, downloadedSize and progress; without it these start at zero and
 * any file at that path is deleted. Downloader reads and writes these public fields directly.
 */
package clouddownload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

public class DownloadInfo2 implements Serializable {

    public static final long serialVersionUID = -7571718977005301947L;

    /**
     * Pattern with one decimal place, used by calcPercent to round the percentage.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * 初始化
     * @param originalPath 
     * @param url 
     * @param size  总共大小
     * @param bContinue  是否断点续传
     * @param temp 下载文件是否需要下载到临时文件
     */
    public DownloadInfo2(String originalPath, String url, int size, boolean bContinue, boolean temp) {
        mContinue = bContinue;
        mTemp = temp;
        this.url = URL.appendURLParam(url);
        this.originalPath = originalPath;
        this.totalSize = size; 
        this.status = Downloader.STATUS_STOP;
        // Example: originalPath /a/b.epub with temp and a non-empty url gives /a/b.epub followed
        // by the url's hashCode and .tmp; an empty url gives /a/b.epub.tmp. The hash is taken from
        // the url as passed in, before the parameters are appended.
        this.filePath = mTemp ? toTempPath(TextUtils.isEmpty(url) ? this.originalPath : this.originalPath + String.valueOf(url.hashCode())) : this.originalPath;
        if (bContinue) {
            fileSize = (int) FILE.getSize(filePath);
            downloadedSize = fileSize;
            // The percentage is capped at 99, so a fully written file still reads 99.0 until the
            // status becomes STATUS_FINISH.
            progress = calcPercent(totalSize, downloadedSize);
        } else {
            fileSize = 0;
            downloadedSize = 0;
            progress = 0;
            FILE.delete(filePath);
        }
    }

    public static final String toTempPath(String originalPath) {
        return originalPath + ".tmp";
    }

    @SuppressLint("DefaultLocale")
    public static final String formatSize(int total, int downloaded) {
        // The unit is picked from total alone: above 1 GiB use G, above 1 MiB use M, otherwise K.
        // Example: total 5242880 and downloaded 1048576 give "1.00M/5.00M". A total of exactly
        // 1048576 is not above 1, so it falls to K as "…K/1024.0K".
        double g = total / 1024d / 1024d / 1024d;
        String size;
        if (g > 1) {
            size = String.format("%.2f", downloaded / 1024d / 1024d / 1024d) + "G/" + String.format("%.2f", g) + "G";
        } else {
            double m = total / 1024d / 1024d;
            if (m > 1) {
                size = String.format("%.2f", downloaded / 1024d / 1024d) + "M/" + String.format("%.2f", m) + "M";
            } else {
                size = String.format("%.1f", downloaded / 1024d) + "K/" + String.format("%.1f", total / 1024d) + "K";
            }
        }
        return size;
    }

    /**
     * Zeroes the counters and sets STATUS_STOP. deleteOnExit only schedules both files for
     * deletion when the VM ends, so nothing is removed now, and any exception is swallowed.
     */
    public void reset() {
        this.progress = 0;
        this.downloadedSize = 0;
        this.fileSize = 0;
        this.status = Downloader.STATUS_STOP;
        this.totalSize = 0;
        try {
            File file = new File(originalPath);
            File fileTemp = new File(filePath);
            file.deleteOnExit();
            fileTemp.deleteOnExit();
        } catch (Exception e) {
        }
    }

    /**
     * A finished download reports 1 whatever the sizes say; otherwise it is downloadedSize over
     * totalSize, from 0 to 1.
     */
    public double getProgress() {
        if (status == Downloader.STATUS_FINISH) {
            return 1;
        }
        return calcRatio(this.totalSize, this.downloadedSize);
    }

    /**
     * A max of 0 gives 0 rather than dividing by zero; a progress past max is clamped, so 300 of
     * 200 gives 1.0.
     */
    public static final float calcRatio(int max, int progress) {
        float ratio = max == 0 ? 0 : (progress / (float) max);
        try {
            return Math.min(ratio, (float)1.0);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return 0;
    }

    /**
     * Example: 50 of 200 gives 25.0, while 199 of 200 is 0.995, capped to 0.99 and returned as
     * 99.0. A max of 0 or a caught exception gives 0.
     */
    public static final double calcPercent(int max, int progress) {
        double ratio = max == 0 ? 0 : (progress / (double) max);
        try {
            ratio = (ratio >= 0.99 ? 0.99 : ratio) * 100;
            return Double.parseDouble(decimalFormat.format(ratio));
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return 0;
    }

    
    //注意 断点续传必须url不能变化(e.g.不能有随机数 very重要)
    public String url;//最近url
    public String originalPath = "";// -- 最终目标文件路径
    public String filePath;// -- 实际下载的文件路径
    public int totalSize;// -- 下载文件的总大小
    /**
     * Bytes already on disk at filePath, refreshed by Downloader before each request and used as
     * the start of its Range header.
     */
    public int fileSize;
    public int status;// 当前状态 值
    public int downloadedSize;// -- 指文件已下载实际字节数
    public boolean mTemp; // -- 是否使用临时文件
    
    public boolean mContinue; // 继续下载
    
    /**
     * Percentage from 0 to 99 as set by the constructor through calcPercent.
     */
    public double progress;

    /**
     * What follows a serialized-epub book download (EpubDownloader.AppStartupConfig): 1 for a
     * cloud-sync download (the shelf's placeholder is replaced), 2 for a queued background one.
     */
    public int finishType;

}
