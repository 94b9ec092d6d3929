/*
 * Checks a server for a newer client APK, downloads it and offers installation. checkUpdate or
 * checkUpdateSilently first clear earlier packages and saved details, then dispatch a
 * VersionRequest whose result arrives in taskListener. When the context is an Activity, a newer
 * version leads either to an upgrade tip or to startUpdateFlow, which saves the details to
 * PreferenceStore and either downloads at once or shows the upgrade dialog. Downloads run through
 * YDDownloadManager and report to a DownloadListener2; the built-in downloadListener marks the
 * package installable and shows the dialog again. The updateInfo field is shared by all these
 * steps, and UpdateCallback hears of responses, available versions and ignored updates.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

public class ClientUpdateManager
{
    /**
     * Downloaded packages are named FILE_HEAD + version code + FILE_EXTENSION; see
     * getPackageFileName.
     */
    private static final String FILE_HEAD = "oppo_";
    private static final String FILE_EXTENSION = ".apk";
    
    private final Context context;
    
    /**
     * Latest known update details, set from the server response or rebuilt from saved preferences
     * by loadUpdateInfo, and read by the dialog, the download and the package file name.
     */
    private UpdateInfo updateInfo;
    
    /**
     * Set before any check in showUpgradeDialog and never cleared in this class, so after the
     * first attempt every later call returns early.
     */
    private boolean isDialogShowing;
    
    /**
     * True after checkUpdateSilently; startUpdateFlow then never starts a download directly.
     */
    private boolean isAutoCheck;
    
    private boolean showToast = true;
    
    /**
     * Current upgrade dialog; nulled when a button dismisses it.
     */
    private Dialog dialog;
    
    /**
     * Built lazily by the first showUpgradeTip and reused afterwards.
     */
    private UpgradeTipView upgradeTip;
    
    /**
     * When true, showUpgradeDialog ignores the session-expiry gate.
     */
    private final boolean forceUpdate;
    
    /**
     * May be null; every use is null-checked.
     */
    private final UpdateCallback callback;
    
    public ClientUpdateManager(Context context, final UpdateCallback callback,
                               boolean showToast, boolean forceUpdate)
    {
        super();
        this.context = context;
        this.callback = callback;
        this.showToast = showToast;
        this.forceUpdate = forceUpdate;
    }
    
    /**
     * Default listener for downloads started by the dialog or the update flow: it drives
     * DownloadNotifier and, on completion, moves the saved flags from downloadable to installable.
     */
    private final DownloadListener2 downloadListener = new DownloadListener2()
    {
        @Override
        public void onProgress(int progress, boolean isFromManual)
        {
            // Progress reaches the notification only for manual downloads.
            if (isFromManual)
            {
                DownloadNotifier.getInstance().updateProgress(progress);
            }
        }
        
        @Override
        public void onDownloadStart(boolean isFromManual)
        {
        }
        
        @Override
        public void onDownloadFailed(boolean showHint)
        {
            // The flag here is the download's isFromManual value, so only manual downloads show a
            // failure hint; the callback is told in every case.
            if (null != callback)
            {
                callback.onUpdateIgnored();
            }
            
            if (showHint)
            {
                DownloadNotifier.getInstance().showDownloadFailed();
            }
        }
        
        @Override
        public void onDownloadComplete(String filePath, boolean fromManual)
        {
            PreferenceStore.setBoolean("client_update_pkg_download_available",
                    false);
            PreferenceStore.setBoolean("client_update_pkg_install_available",
                    true);
            // The dialog is offered with canInstall true, though showUpgradeDialog may still
            // return early under its own gates.
            showUpgradeDialog(true, filePath);
            
            // A manual download goes straight to the installer; otherwise only a finished
            // notification is posted.
            if (fromManual)
            {
                DownloadNotifier.getInstance().startInstall(filePath);
            }
            else
            {
                DownloadNotifier.getInstance().showDownloadFinished(filePath);
            }
        }
        
        @Override
        public void onDownloadCancel(boolean fromManual)
        {
            // Cancellation only removes a finished notification.
            DownloadNotifier.getInstance().dismissFinished();
        }
    };
    
    /**
     * 检查是否有更新
     */
    public void checkUpdate()
    {
        // Deletes every file in the package directory and the saved details before asking the
        // server.
        deleteOldPackages();
        new VersionRequest(taskListener).dispatch();
        
        // Read by startUpdateFlow to decide whether a direct download is allowed.
        isAutoCheck = false;
    }
    
    public void checkUpdateSilently()
    {
        deleteOldPackages();
        // Same request as checkUpdate, but marked automatic so no download starts directly.
        new VersionRequest(taskListener).dispatch();
        
        isAutoCheck = true;
    }
    
    private final TaskCallback taskListener = new TaskCallback()
    {
        @Override
        public void onTaskFinished(BaseTask task)
        {
            // Only VersionRequest results are handled; other tasks are ignored.
            if (task instanceof VersionRequest)
            {
                RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.CHECK_UPDATE);
                if (null != callback)
                {
                    callback.onCheckStart();
                }
                
                VersionRequest request = (VersionRequest)task;
                // Both the task result and the API result must succeed; otherwise the check counts
                // as failed, with an optional toast and onUpdateIgnored.
                if (task.getResult().isSuccess()
                        && request.getApiResult().isSuccess())
                {
                    updateInfo = request.getLatestVersion();
                    // Type 0 matches none of the experiment constants, so the stable versionName
                    // and versionCode are compared; a missing name or url counts as not newer.
                    boolean isNewerVersionAvailable = (null != updateInfo
                            && !TextUtils.isEmpty(updateInfo.versionName)
                            && !TextUtils.isEmpty(updateInfo.url))
                            ? isNewerVersionAt(updateInfo, 0)
                            : false;
                    
                    // The callback hears of any response that carries updateInfo, newer or not.
                    if (null != callback && null != updateInfo)
                    {
                        callback.onUpdateAvailable(isNewerVersionAvailable,
                                updateInfo.versionName, updateInfo.versionCode);
                    }
                    
                    // No tip, dialog or toast without an Activity context; in that case
                    // onUpdateIgnored is also not called for a version that is not newer.
                    if (null != context && context instanceof Activity)
                    {
                        if (isNewerVersionAvailable)
                        {
                            // 如果支持静默安装,并且自升级和当前已经安装的版本不匹配，则需显示提示语
                            if (null != updateInfo
                                    && updateInfo.silentInstall
                                    && isNewerVersion(updateInfo))
                            {
                                // Silent-install responses whose beta version is newer get the
                                // in-app tip instead of the dialog flow.
                                showUpgradeTip(context);
                            }
                            else
                            {
                                // Saves the details, then downloads or shows the dialog.
                                startUpdateFlow();
                            }
                        }
                        else
                        {
                            if (showToast)
                            {
                                ToastUtil.showToastById(R.string.no_new_version,
                                        true);
                            }
                            if (null != callback)
                            {
                                callback.onUpdateIgnored();
                            }
                        }
                    }
                }
                else
                {
                    if (showToast)
                    {
                        ToastUtil.showToastById(R.string.operation_fail, false);
                    }
                    if (null != callback)
                    {
                        callback.onUpdateIgnored();
                    }
                }
            }
        }
    };
    
    /**
     * 继续更新。
     * 
     */
    public void checkLocalPackage()
    {
        // The file name is taken before loadUpdateInfo, so it uses the in-memory version code when
        // updateInfo exists and the saved one otherwise.
        String path = getPackageDir();
        String fileName = getPackageFileName();
        File file = new File(path + File.separator + fileName);
        
        // Overwrites updateInfo's version code, name, description and url with the saved values,
        // creating the object if needed.
        loadUpdateInfo();
        if (file.exists() && PreferenceStore.getInt("client_update_pkg_version_code",
                0) == updateInfo.versionCode)
        {
            // An existing package for the saved version code is offered for installation and
            // announced as finished.
            showUpgradeDialog(true, file.getAbsolutePath());
            DownloadNotifier.getInstance().showDownloadFinished(
                    file.getAbsolutePath());
        }
    }

    /**
     * Channel selectors for isNewerVersionAt: 1 picks the beta fields, 2 the gray fields, 3 the
     * test fields; any other value keeps the stable ones.
     */
    private static final int UPGRADE_EXP_TYPE_BETA = 1;
    private static final int UPGRADE_EXP_TYPE_GARY = 2;
    private static final int UPGRADE_EXP_TYPE_TEST = 3;

    /**
     * Returns true when the chosen channel's version code exceeds the installed versionCode, or
     * else when its dotted version name is higher; if the own package is not found the result is
     * false.
     */
    private boolean isNewerVersionAt(UpdateInfo upgradeInfo, int upgradeType) {
        String newVersionName = upgradeInfo.versionName;
        int newVersionCode = upgradeInfo.versionCode;
        switch (upgradeType) {
            case UPGRADE_EXP_TYPE_BETA:
                newVersionName = upgradeInfo.betaVersionName;
                newVersionCode = upgradeInfo.betaVersionCode;
                break;
            case UPGRADE_EXP_TYPE_GARY:
                newVersionName = upgradeInfo.grayVersionName;
                newVersionCode = upgradeInfo.grayVersionCode;
                break;
            case UPGRADE_EXP_TYPE_TEST:
                newVersionName = upgradeInfo.testVersionName;
                newVersionCode = upgradeInfo.testVersionCode;
                break;
        }
        String currentVersionName = null;
        int currentVersionCode = -1;
        final int pushUpgradeVcode = newVersionCode;
        try {
            currentVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
        // A higher code wins at once; otherwise the names decide, so an equal or lower code can
        // still be newer by name.
        if (pushUpgradeVcode> currentVersionCode)
        {
            return true;
        }

        if (null != currentVersionName) {
            // Text from the first '(' onward is dropped when the '(' is not at index 0, e.g.
            // "5.2.1(12)" becomes "5.2.1".
            int index = currentVersionName.indexOf('(');
            if (index > 0) {
                currentVersionName = currentVersionName.substring(0, index);
            }

            index = newVersionName.indexOf('(');
            if (index > 0) {
                newVersionName = newVersionName.substring(0, index);
            }

            // Up to four dot-separated parts are kept; unused slots stay null, and a null part on
            // either side at the deciding level makes the result false.
            String[] oldVersion = new String[4];
            String[] newVersion = new String[4];

            String[] ov = currentVersionName.split("\\.");
            int i = 0;
            for (String oldVer : ov) {
                oldVersion[i] = oldVer;
                i++;
                // Breaking after the fourth element keeps i inside the four-slot arrays.
                if (i > 3) {
                    break;
                }
            }

            String[] nv = newVersionName.split("\\.");
            i = 0;

            for (String newVer : nv) {
                newVersion[i] = newVer;
                i++;
                if (i > 3) {
                    break;
                }
            }

            // Parts compare as integers from left to right: a smaller old part returns true, a
            // larger one returns false, and only equal parts move on. Installed 5.2.1 against
            // 5.2.3 has 5 and 2 equal and 1 < 3, so true; 5.10 against 5.9 is false because 10 >
            // 9.
            if (oldVersion[0] != null && newVersion[0] != null
                    && Integer.valueOf(oldVersion[0]) < Integer.valueOf(newVersion[0])) {
                return true;
            } else if (oldVersion[0] != null
                    && newVersion[0] != null
                    && Integer.valueOf(oldVersion[0]).equals(
                    Integer.valueOf(newVersion[0]))) {
                // Equality uses equals, since == on two Integer objects compares references rather
                // than values.
                if (oldVersion[1] != null && newVersion[1] != null
                        && Integer.valueOf(oldVersion[1]) < Integer.valueOf(newVersion[1])) {
                    return true;
                } else if (oldVersion[1] != null
                        && newVersion[1] != null
                        && Integer.valueOf(oldVersion[1]).equals(
                        Integer.valueOf(newVersion[1]))) {
                    // The third and fourth parts are parsed inside this try, so a non-numeric part
                    // there, such as "1-beta", ends the comparison as false.
                    try {
                        if (oldVersion[2] != null
                                && newVersion[2] != null
                                && Integer.valueOf(oldVersion[2]) < Integer
                                .valueOf(newVersion[2])) {
                            return true;
                        } else if (oldVersion[2] != null
                                && newVersion[2] != null
                                && Integer.valueOf(oldVersion[2]).equals(
                                Integer.valueOf(newVersion[2]))) {
                            // If all four parts are equal the method falls through to false, so an
                            // identical name is never newer.
                            if (oldVersion[3] != null
                                    && newVersion[3] != null
                                    && Integer.valueOf(oldVersion[3]) < Integer
                                    .valueOf(newVersion[3])) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean isNewerVersion(UpdateInfo updateInfo)
    {
        // Compares against the beta channel fields.
        return isNewerVersionAt(updateInfo, UPGRADE_EXP_TYPE_BETA);
    }
    
    private void showUpgradeTip(final Context context)
    {
        // The tip is built only for an Activity that is not finishing; otherwise nothing is shown.
        if (null == upgradeTip)
        {
            if (!(context instanceof Activity))
                return;
            
            Activity activity = (Activity)context;
            if (activity.isFinishing())
                return;
            
            // The tip itself is passed as the DownloadListener2, and its click download is marked
            // not manual.
            upgradeTip = new UpgradeTipView(activity,
                    new UpgradeTipView.ClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // the tip view itself follows the download progress
                            downloadPackage(upgradeTip, false);
                        }
                    });
        }
        
        upgradeTip.show();
        LogReporter.logIntPair(3150, 17);
    }
    
    private void showUpgradeDialog(boolean canInstall, String path)
    {
        // Unless forceUpdate is set, the dialog appears only when SessionState reports the session
        // expired.
        if (!forceUpdate && !SessionState.isSessionExpired())
        {
            return;
        }
        
        if (isDialogShowing)
        {
            return;
        }
        // Set before the text checks below, so even an attempt that returns early for missing text
        // blocks later dialogs.
        isDialogShowing = true;
        try
        {
            String description = "";
            // Without server details the description comes from saved preferences.
            if (null == updateInfo)
            {
                description = PreferenceStore.getString("client_update_pkg_description",
                        "");
            }
            else
            {
                description = updateInfo.description;
            }
            
            // A dialog is built only when both a version name and a description exist.
            if (TextUtils.isEmpty(updateInfo.versionName)
                    || TextUtils.isEmpty(description))
            {
                return;
            }
            
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.upgrade_tip_dlg);
            
            TextView title = (TextView)dialog.findViewById(R.id.title);
            title.setTextSize(
                    FontSizeManager.getScaledSize(19.0F));
            String versionName = "";
            if (!TextUtils.isEmpty(updateInfo.versionName))
            {
                // The title reads new_version_title followed by "V" and the version name, e.g.
                // "V5.2.3".
                versionName = "V" + updateInfo.versionName;
            }
            title.setText(
                    context.getText(R.string.new_version_title) + versionName);
            
            TextView updateDate = (TextView)dialog.findViewById(R.id.updateDate);
            // A positive publishTime is formatted with its dashes turned into dots; otherwise the
            // date row is hidden.
            if (updateInfo.publishTime > 0L)
            {
                String timeStr = DateUtils.formatDate(updateInfo.publishTime);
                timeStr = timeStr.replaceAll("-", ".");
                String descTimeStr = "更新时间：" + timeStr;
                updateDate.setText(descTimeStr);
            }
            else
            {
                updateDate.setVisibility(View.GONE);
            }
            
            // Each newline starts one numbered row; addContentLines shows at most four.
            String[] des = description.split("\\n");
            addContentLines(des);
            
            TextView btnOK = (TextView)dialog.findViewById(R.id.btnOK);
            btnOK.setTextSize(
                    FontSizeManager.getScaledSize(16.0F));
            dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    // The pending-install flag is cleared on any confirm, whether installing or
                    // starting a download.
                    PreferenceStore.setBoolean("client_update_pkg_install_available",
                            false);
                    dialog.dismiss();
                    dialog = null;
                    // With a ready file the APK is installed and its notification removed;
                    // otherwise OK starts a manual download, whose completion returns here through
                    // downloadListener.
                    if (canInstall && !TextUtils.isEmpty(path))
                    {
                        ApkInstaller2.install(path, context, false);
                        
                        DownloadNotifier.getInstance().dismissFinished();
                    }
                    else
                    {
                        ToastUtil.showToastById(R.string.begin_download, true);
                        downloadPackage(downloadListener, true);
                    }
                    
                }
            });
            
            dialog.findViewById(R.id.llCancel)
                    .setOnClickListener(new View.OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View v)
                        {
                            // The null check keeps a repeated tap from dismissing twice or
                            // reporting onUpdateIgnored twice.
                            if (dialog != null)
                            {
                                dialog.dismiss();
                                dialog = null;
                                
                                if (null != callback)
                                {
                                    callback.onUpdateIgnored();
                                }
                            }
                        }
                    });
            // Not cancelable, so only OK or the cancel row closes the dialog.
            dialog.setCancelable(false);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            
            // Reached only after the dialog has been shown.
            SessionState.markActive();
        }
        catch (Exception e)
        {
            // A failure while building the dialog is logged and leaves isDialogShowing set.
            LogUtils3.logException(e);
        }
    }
    
    private void addContentLines(String[] arrayStr)
    {
        // Null input adds nothing; longer arrays are cut to their first four lines.
        int count = 0;
        if (null == arrayStr)
        {
            return;
        }
        else if (arrayStr.length > 4)
        {
            count = 4;
        }
        else
        {
            count = arrayStr.length;
        }
        
        // Requires dialog to be set, which showUpgradeDialog does before calling.
        LinearLayout contentLayout = (LinearLayout)dialog.findViewById(R.id.llUpgradeContent);
        
        for (int i = 0; i < count; i++)
        {
            View v1 = LayoutInflater.from(context).inflate(
                    R.layout.layout_upgrade_dialog_content, null);
            TextView descNum = (TextView)v1.findViewById(R.id.tvDescNum);
            descNum.setText((i + 1) + ".");
            descNum.setTextSize(
                    FontSizeManager.getScaledSize(18.0F));
            
            TextView desc = (TextView)v1.findViewById(R.id.tvDesc);
            // Lines longer than two characters lose their first two, then are trimmed, since each
            // row carries its own number: "1.Faster start" shows as "Faster start". Shorter lines
            // appear unchanged.
            if (arrayStr[i].length() > 2)
            {
                desc.setText(arrayStr[i].substring(2).trim());
            }
            else
            {
                desc.setText(arrayStr[i]);
            }
            
            desc.setTextSize(
                    FontSizeManager.getScaledSize(18.0F));
            contentLayout.addView(v1,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
    
    /**
     * Creates missing directories and returns the path string whether or not mkdirs succeeds; null
     * in gives null out.
     */
    private String ensureDirectory(File path)
    {
        if (null == path)
        {
            return null;
        }
        
        if (!path.exists())
        {
            path.mkdirs();
        }
        return path.getPath();
    }
    
    private void downloadPackage(final DownloadListener2 listener,
                                 final boolean isFromManual)
    {
        // Without a URL there is nothing to download.
        if (null == updateInfo || TextUtils.isEmpty(updateInfo.url))
        {
            return;
        }
        
        String path = getPackageDir();
        if (TextUtils.isEmpty(path))
        {
            // An empty directory path is reported by toast and an analytics event.
            ToastUtil.showToastById(R.string.download_path_error, false);
            AnalyticsReporter.reportEvent((Context) null,
                    "DownloadNewVersionFail_LocalPathNull");
            return;
        }
        // https
        updateInfo.url = updateInfo.url.replace("http://", "https://");
        
        // The https rewrite is stored back on updateInfo before the request is built, because
        // every TransferListener callback matches events against updateInfo.url.
        DownloadRequestBuilder downLoadBuilder = new DownloadRequestBuilder();
        downLoadBuilder.setUrl(updateInfo.url);
        downLoadBuilder.setPath(path);
        // Named from the version code, e.g. version 520 gives oppo_520.apk.
        downLoadBuilder.setName(getPackageFileName());
        downLoadBuilder.setRetry(true);
        ArticleRecord model = downLoadBuilder.build();
        
        // Events for other URLs are ignored; each check reads updateInfo.url when the event
        // arrives, not when the task was added.
        YDDownloadManager.Companion.getInstance()
                .addTask(model, new TransferListener()
                {
                    @Override
                    public void onStart(String url)
                    {
                        if (TextUtils.equals(url, updateInfo.url))
                        {
                            if (null != listener)
                            {
                                listener.onDownloadStart(isFromManual);
                            }
                        }
                    }
                    
                    @Override
                    public void onProgress(String url, long cur, long total,
                                           float progress)
                    {
                        if (TextUtils.equals(url, updateInfo.url))
                        {
                            if (null != listener)
                            {
                                // progress is scaled by 100 and truncated, so 0.456 becomes 45.
                                listener.onProgress(
                                        (int)(progress * 100F), isFromManual);
                            }
                        }
                    }
                    
                    @Override
                    public void onMessage(String url, String msg)
                    {
                        if (TextUtils.equals(url, updateInfo.url))
                        {
                            if (null != listener)
                            {
                                // Any message from the downloader is treated as a failure.
                                listener.onDownloadFailed(isFromManual);
                            }
                        }
                        
                    }
                    
                    @Override
                    public void onFileReady(String url, File target)
                    {
                        if (TextUtils.equals(url, updateInfo.url))
                        {
                            if (null != listener)
                            {
                                // The target must exist on disk; a missing file counts as a
                                // failure.
                                if (null != target && target.exists())
                                {
                                    listener.onDownloadComplete(
                                            target.getAbsolutePath(),
                                            isFromManual);
                                }
                                else
                                {
                                    listener.onDownloadFailed(isFromManual);
                                }
                            }
                        }
                        
                    }
                    
                    @Override
                    public void onStop(String url)
                    {
                        if (TextUtils.equals(url, updateInfo.url))
                        {
                            if (null != listener)
                            {
                                // A stopped task is reported as a cancel.
                                listener.onDownloadCancel(isFromManual);
                            }
                        }
                    }

                    // Speed and byte counts are not shown; the finished file arrives in onFileReady.
                    @Override
                    public void onSpeedUpdate(String url, long cur, long total, float speed)
                    {
                    }

                    @Override
                    public void onComplete(String url, long cur, long total, float speed)
                    {
                    }
                });
    }
    
    private void startUpdateFlow()
    {
        // Persists updateInfo first so that later loadUpdateInfo calls see it.
        saveUpdateInfo();
        // Only a manual check with connection type 1 downloads at once; the dialog then appears
        // when downloadListener reports completion.
        if ((1 == PushNewsConfig.getConnectionType()) && !isAutoCheck)
        {
            downloadPackage(downloadListener, false);
        }
        else
        {
            String path = getPackageDir();
            String fileName = getPackageFileName();
            File file = new File(path + File.separator + fileName);
            // An existing package is checked with ApkInstaller2.isValidApk before it is offered.
            if (file.exists())
            {
                // 质量管控
                if (!ApkInstaller2
                        .isValidApk(ContextHolder4.getCurrentContext(),
                                path + File.separator + fileName))
                {
                    // 删除此文件
                    file.deleteOnExit();
                    // The invalid file is only scheduled for deletion when the JVM exits; the
                    // dialog offers a fresh download instead of installing.
                    showUpgradeDialog(false, "");
                }
                else
                {
                    showUpgradeDialog(true, file.getAbsolutePath());
                    DownloadNotifier.getInstance().showDownloadFinished(
                            file.getAbsolutePath());
                }
            }
            else
            {
                // No package yet, so the dialog's OK starts a manual download.
                showUpgradeDialog(false, "");
            }
        }
    }
    
    /**
     * 后台下载
     */
    public void downloadIfReady(boolean isAutoTarget)
    {
        // Works only from saved preferences, so an earlier saveUpdateInfo is needed; a version
        // code of 0 or less, or an empty name, description or url, stops it.
        loadUpdateInfo();
        if (updateInfo.versionCode <= 0
                || TextUtils.isEmpty(updateInfo.versionName)
                || TextUtils.isEmpty(updateInfo.description)
                || TextUtils.isEmpty(updateInfo.url))
        {
            return;
        }
        
        // isAutoTarget is passed on as isFromManual, which controls progress display and whether
        // completion installs directly.
        downloadPackage(downloadListener, isAutoTarget);
    }
    
    public void startBackgroundDownload()
    {
        // Passing false means no progress notification, and completion posts a finished
        // notification instead of installing.
        downloadIfReady(false);
    }
    
    private void saveUpdateInfo()
    {
        // Only non-empty values are written, so a missing field keeps its earlier saved value.
        if (null != updateInfo)
        {
            if (updateInfo.versionCode > 0)
            {
                PreferenceStore.setInt("client_update_pkg_version_code",
                        updateInfo.versionCode);
            }
            
            if (!TextUtils.isEmpty(updateInfo.versionName))
            {
                PreferenceStore.setString("client_update_pkg_version",
                        updateInfo.versionName);
            }
            
            if (!TextUtils.isEmpty(updateInfo.description))
            {
                PreferenceStore.setString("client_update_pkg_description",
                        updateInfo.description);
            }
            
            if (!TextUtils.isEmpty(updateInfo.url))
            {
                PreferenceStore.setString("client_update_pkg_url", updateInfo.url);
            }
            
            // Marks the saved package as downloadable.
            PreferenceStore.setBoolean("client_update_pkg_download_available",
                    true);
        }
    }
    
    private void loadUpdateInfo()
    {
        if (null == updateInfo)
        {
            // Fields other than the four loaded here keep their previous or default values.
            updateInfo = new UpdateInfo();
        }
        updateInfo.versionCode = PreferenceStore.getInt("client_update_pkg_version_code",
                0);
        updateInfo.versionName = PreferenceStore.getString("client_update_pkg_version",
                "");
        updateInfo.description = PreferenceStore.getString("client_update_pkg_description",
                "");
        updateInfo.url = PreferenceStore.getString("client_update_pkg_url", "");
    }
    
    private void clearSavedInfo()
    {
        // Resets the keys loadUpdateInfo reads, so a later load yields code 0 and empty text,
        // which downloadIfReady rejects.
        PreferenceStore.setInt("client_update_pkg_version_code", 0);
        PreferenceStore.setString("client_update_pkg_version", "");
        PreferenceStore.setString("client_update_pkg_description", "");
        PreferenceStore.setString("client_update_pkg_url", "");
    }
    
    private void deleteOldPackages()
    {
        String path = getPackageDir();
        if (TextUtils.isEmpty(path))
        {
            return;
        }
        
        File targetFiles = new File(path);
        try
        {
            // Every file in the directory is deleted, not only oppo_*.apk packages; listFiles
            // returns null when the path is not a readable directory.
            File[] files = targetFiles.listFiles();
            if (null != files)
            {
                for (int i = 0; i < files.length; i++)
                {
                    System.out.println(files[i].getAbsolutePath());
                    System.out.println(files[i].delete());
                }
            }
            
            // Afterwards no package counts as downloadable or installable.
            PreferenceStore.setBoolean(
                    "client_update_pkg_download_available", false);
            PreferenceStore.setBoolean(
                    "client_update_pkg_install_available", false);
            clearSavedInfo();
        }
        catch (Exception e)
        {
            LogUtils3.logException(e);
        }
    }

    private String getPackageDir()
    {
        return getStorageDir();
    }

    private String getStorageDir()
    {
        // Uses ContextHolder4's current context, not the context field.
        Context ctx = ContextHolder4.getCurrentContext();
        try
        {
            // External storage under .oppo/update is used when FileCacheUtil allows it and the
            // root is writable; otherwise, or on any exception, an update folder in the app's
            // internal files directory.
            if (FileCacheUtil.isExternalStorage())
            {
                File root = Environment.getExternalStorageDirectory();
                if (null != root && root.canWrite())
                {
                    String path = root.getAbsolutePath() + File.separator
                            + ".oppo";
                    return ensureDirectory(
                            new File(path + File.separator + "update"));
                }
            }
        }
        catch (Exception e)
        {
            LogUtils3.logException(e);
        }

        return ensureDirectory(new File(ctx.getFilesDir(), "update"));
    }

    private String getPackageFileName()
    {
        // Uses updateInfo's code when it exists, else the saved one; with neither, the name is
        // oppo_0.apk.
        int versionCode = null == updateInfo ? PreferenceStore.getInt(
                "client_update_pkg_version_code", 0) : updateInfo.versionCode;
        return FILE_HEAD + versionCode + FILE_EXTENSION;
    }

    /**
     * Receives download events, each carrying the isFromManual flag given to downloadPackage.
     */
    public interface DownloadListener2
    {
        public void onDownloadComplete(String filePath, boolean isFromManual);
        
        public void onDownloadFailed(boolean isFromManual);
        
        public void onProgress(int progress, boolean isFromManual);
        
        public void onDownloadStart(boolean isFromManual);
        
        public void onDownloadCancel(boolean isFromManual);
    }

    /**
     * onCheckStart fires when a version response arrives, before onUpdateAvailable;
     * onUpdateIgnored follows failed checks, cancels, failed downloads and, with an Activity
     * context, versions that are not newer.
     */
    public interface UpdateCallback
    {
        public void onUpdateIgnored();
        
        public void onUpdateAvailable(boolean isUpdateAvailable,
                                      String versionName, int versionCode);
        
        public void onCheckStart();
    }
}
