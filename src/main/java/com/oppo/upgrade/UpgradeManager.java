/*
 * A process-wide singleton that drives the app's self-upgrade. On construction it fills a
 * PhoneInfo with device and app details and clears leftover download state if the installed
 * version already matches the saved target version. checkUpgrade records the download directory,
 * copies the package name and ext values into static holders, and then runs CheckUpgradeTask on a
 * background executor. That task's callback stores the result, removes stale files when the
 * offered version changes, and reports to the ICheckUpgradeListener. Download control is handed to
 * static methods of UpgradeDownloadService, and progress is read back from preferences.
 */
package com.oppo.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.upgrade.model.PhoneInfo;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.service.UpgradeDownloadService;
import com.oppo.upgrade.task.CheckUpgradeTask;
import com.oppo.upgrade.task.UploadStatisticsTask;
import com.oppo.upgrade.util.Constants;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.StatsUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

import java.io.File;

public class UpgradeManager {
    public static final int UPGRADE_TYPE_AUTO = 0;
    public static final int UPGRADE_TYPE_MANUAL = 1;
    CheckUpgradeTask checkUpgradeTask;
    ICheckUpgradeListener mCheckListener;
    Context mContext;
    IUpgradeDownloadListener mDownloadListener;
    File mInstallRootDirFile;
    private PhoneInfo mPhoneInfo = new PhoneInfo();
    int mUpgradeType;
    UpgradeInfo mUpgradeInfo;
    /**
     * Declared volatile for the double-checked locking in getInstance, so a thread that skips the
     * lock still sees a fully built instance.
     */
    private static volatile UpgradeManager mManagerInstance = null;

    /**
     * Hold empty strings until initInfo fills them, and are copied into UpgradeHttpClient's static
     * fields on every checkUpgrade.
     */
    String extSystem = "";
    String extUser = "";

    /**
     * Keeps only the application context, because the singleton outlives any single caller.
     */
    private UpgradeManager(Context context) {
        mContext = context.getApplicationContext();
        initInfo(mContext);
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static UpgradeManager getInstance(Context context) {
        if (mManagerInstance == null) {
            synchronized (UpgradeManager.class) {
                if (mManagerInstance == null) {
                    mManagerInstance = new UpgradeManager(context);
                }
            }
        }
        return mManagerInstance;
    }

    /**
     * Every static setting is written before checkUpgradeImpl runs, so the background task reads
     * this call's directory, package name and ext values. downloadRootDir must not be null.
     */
    public void checkUpgrade(int upgradeType, File downloadRootDir) {
        mInstallRootDirFile = downloadRootDir;
        String downloadPath = downloadRootDir.getAbsolutePath();
        if (!downloadRootDir.exists()) {
            downloadRootDir.mkdirs();
        }
        PrefUtil.setAppDir(this.mContext, downloadPath);
        Constants.PACKAGE_NAME = this.mContext.getPackageName();
        LogUtil.debugMsg("packageName:" + Constants.PACKAGE_NAME);
        this.mUpgradeType = upgradeType;
        UpgradeHttpClient.ExtSystem = extSystem;
        UpgradeHttpClient.ExtUser = extUser;
        checkUpgradeImpl(this.mContext);
    }

    public UpgradeInfo getUpgradeInfo() {
        return this.mUpgradeInfo;
    }

    public void setCheckUpgradeListener(ICheckUpgradeListener listener) {
        this.mCheckListener = listener;
    }

    /**
     * Also registers the listener statically on UpgradeDownloadService, so callbacks from the
     * service reach the same object.
     */
    public void setUpgradeDownloadListener(IUpgradeDownloadListener listener) {
        this.mDownloadListener = listener;
        UpgradeDownloadService.setDownloadListener(this.mDownloadListener);
    }

    /**
     * Reuses the type and directory from the last checkUpgrade. Calling it before any checkUpgrade
     * passes a null directory, which fails at getAbsolutePath.
     */
    public void checkUpgradeAgain() {
        checkUpgrade(this.mUpgradeType, this.mInstallRootDirFile);
    }

    private void checkUpgradeImpl(Context context) {
        checkUpgradeTask = new CheckUpgradeTask(context, mPhoneInfo, new CheckUpgradeTask.ICheckListener() {
            public void onCheckStart() {
                if (UpgradeManager.this.mCheckListener != null) {
                    UpgradeManager.this.mCheckListener.onStartCheck(UpgradeManager.this.mUpgradeType);
                }
            }

            // On failure the listener gets onCompleteCheck(type, false, null). On success the info
            // is always stored in mUpgradeInfo, but the listener hears nothing when the info is
            // null, when upgradeFlag is 1, or when apkUrl is empty.
            public void onCheckUpgradeComplete(boolean isSucess, UpgradeInfo upgradeInfo) {
                if (isSucess) {
                    UpgradeManager.this.mUpgradeInfo = upgradeInfo;
                    if (upgradeInfo != null && upgradeInfo.upgradeFlag != 1) {
                        if (!TextUtils.isEmpty(upgradeInfo.apkUrl)) {
                            File oldDownloadFile;
                            // If the saved target version differs from the one now offered, any
                            // partial download, patch and built APK belong to the older offer, so
                            // they are deleted with the old saved info. For example, saved 105 and
                            // offered 106 means a clean start, while saved 106 and offered 106
                            // keeps the files so the download can resume.
                            if (PrefUtil.getNewVersionCode(UpgradeManager.this.mContext) != upgradeInfo.versionCode) {
                                oldDownloadFile = new File(Util.getDownloadPath(UpgradeManager.this.mContext));
                                if (oldDownloadFile.exists()) {
                                    oldDownloadFile.delete();
                                }
                                oldDownloadFile = new File(Util.getPatchFileDownloadPath(UpgradeManager.this.mContext));
                                if (oldDownloadFile.exists()) {
                                    oldDownloadFile.delete();
                                }
                                oldDownloadFile = new File(Util.getNewApkFilePath(UpgradeManager.this.mContext));
                                if (oldDownloadFile.exists()) {
                                    oldDownloadFile.delete();
                                }
                                PrefUtil.removeOldUpgradeInfo(UpgradeManager.this.mContext);
                            }
                            PrefUtil.saveUpgradeInfo(UpgradeManager.this.mContext, upgradeInfo);
                            if (UpgradeManager.this.mCheckListener != null) {
                                UpgradeManager.this.mCheckListener.onCompleteCheck(UpgradeManager.this.mUpgradeType, true, upgradeInfo);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (UpgradeManager.this.mCheckListener != null) {
                    UpgradeManager.this.mCheckListener.onCompleteCheck(UpgradeManager.this.mUpgradeType, false, null);
                }
            }

            public void onCheckError(int errorCode) {
                if (UpgradeManager.this.mCheckListener != null) {
                    UpgradeManager.this.mCheckListener.onCheckError(UpgradeManager.this.mUpgradeType, errorCode);
                }
            }
        });
        // executeOnExecutor only exists from API 11. THREAD_POOL_EXECUTOR lets the check run
        // alongside other AsyncTasks instead of queueing behind them.
        if (Build.VERSION.SDK_INT >= 11) {
            checkUpgradeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
        } else {
            checkUpgradeTask.execute(new Boolean[0]);
        }
    }

    /**
     * If a package lookup throws NameNotFoundException, the fields set so far are kept and the
     * cleanup below is skipped.
     */
    private void initInfo(Context context) {
        try {
            extSystem = StatsUtil.getExtSystem(context);
            extUser = StatsUtil.getExtUser(context, "-1");

            this.mPhoneInfo.product_code = Util.getProductCode(this.mContext);
            this.mPhoneInfo.version_code = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            this.mPhoneInfo.screen_size = Util.getScreenSize(context);
            this.mPhoneInfo.platform = String.valueOf(Build.VERSION.SDK_INT);
            this.mPhoneInfo.rom_version = Build.VERSION.RELEASE;
            this.mPhoneInfo.mobile_name = Build.MODEL;
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                this.mPhoneInfo.brand = brand;
            }
            this.mPhoneInfo.rom_type = String.valueOf(Util.getMobileRom(this.mContext));
            // When the saved target version equals the installed version code (for example both
            // 106), that upgrade is already installed. Every saved download setting and each
            // downloaded file is then removed, so a later check starts fresh.
            if (PrefUtil.getNewVersionCode(context) == context.getPackageManager().getPackageInfo(Util.getPackageName(this.mContext), 0).versionCode) {
                PrefUtil.removeDownloadProgress(context);
                PrefUtil.removeDownloadFileSize(context);
                PrefUtil.removeNewVersionCode(context);
                PrefUtil.removeDownloadStatus(context);
                PrefUtil.removeFileMD5(context);
                PrefUtil.removeNewApkFileSize(context);
                PrefUtil.removePatchFileUrl(context);
                PrefUtil.removePatchFileSize(context);
                PrefUtil.removePatchFileMD5(context);
                File file = new File(Util.getDownloadPath(context));
                if (file.exists()) {
                    file.delete();
                }
                file = new File(Util.getPatchFileDownloadPath(context));
                if (file.exists()) {
                    file.delete();
                }
                file = new File(Util.getNewApkFilePath(context));
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setScreenSize(String value) {
        this.mPhoneInfo.screen_size = value;
    }

    public void setRomVersion(String romVersion) {
        this.mPhoneInfo.rom_version = romVersion;
    }

    public void setMoblieName(String moblieName) {
        this.mPhoneInfo.mobile_name = moblieName;
    }

    /**
     * Overrides the Build.BRAND value recorded by initInfo.
     */
    public void setIsOppoMobile(boolean isOppo) {
        if (isOppo) {
            this.mPhoneInfo.brand = "OPPO";
        } else {
            this.mPhoneInfo.brand = "unknow";
        }
    }

    /**
     * Goes ahead when a download file already exists or there is enough free space. A saved size
     * of 0, or one that is missing or unparsable, marks a fresh download and triggers a statistics
     * upload first. Otherwise the listener gets onDownloadFail(21) and false is returned.
     */
    public boolean startDownload() {
        long curProgress = 0;

        if (Util.isDownloadFileExist(this.mContext) || Util.hasEnoughMusicSpace()) {
            try {
                curProgress = Long.parseLong(PrefUtil.getDownloadSize(this.mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (curProgress == 0) {
                if (Build.VERSION.SDK_INT >= 11) {
                    new UploadStatisticsTask(this.mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    new UploadStatisticsTask(this.mContext).execute(new Void[0]);
                }
            }
            UpgradeDownloadService.startDownload(this.mContext);
            return true;
        }
        if (this.mDownloadListener != null) {
            this.mDownloadListener.onDownloadFail(21);
        }
        return false;
    }

    public void pauseDownload() {
        UpgradeDownloadService.pauseDownload(this.mContext);
    }

    public boolean isDownloading() {
        return UpgradeDownloadService.isDownloading();
    }

    /**
     * Pauses the service and then reports the last stored upgrade info, which is null if no check
     * has succeeded.
     */
    public void cancelUpgrade() {
        UpgradeDownloadService.pauseDownload(this.mContext);
        if (this.mDownloadListener != null) {
            this.mDownloadListener.onUpgradeCancel(this.mUpgradeInfo);
        }
    }

    public String getAppName() {
        return this.mContext.getApplicationInfo().loadLabel(this.mContext.getPackageManager()).toString();
    }

    /**
     * Returns 0 when the saved progress is missing or not an integer.
     */
    public int getDownloadProgress() {
        int progress = 0;
        try {
            return Integer.parseInt(PrefUtil.getDownloadProgress(this.mContext.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            return progress;
        }
    }
}
