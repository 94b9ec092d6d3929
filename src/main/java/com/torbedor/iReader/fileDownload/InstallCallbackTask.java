/*
 * Runs on a pool thread after a package install. It finds the first download task whose APK
 * package name matches, deletes that task's downloaded file and, if the task has a callback URL,
 * reports the install there with the flag "install".
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;

public final class InstallCallbackTask implements Runnable
{
	public final String	callbackUrl;

	public InstallCallbackTask(String callbackUrl)
	{
		this.callbackUrl = callbackUrl;
	}

	@Override
	public void run()
	{
		// Any exception is swallowed, so a failed lookup, delete or report leaves no trace.
		try
		{
			ArrayList<DownloadTask> fileProperties = FileDownloadManager.getInstance().getTasks(4);
			int cnt = fileProperties == null ? 0 : fileProperties.size();

			for(int i = 0; i < cnt; i++)
			{
				DownloadTask p = fileProperties.get(i);
				if(p == null 
						|| p.params == null)
					continue;
				String apkPackage = p.params.getApkPackageName();
				if (StringUtils2.isEmpty(apkPackage))
					continue;
				if (apkPackage.equals(callbackUrl))
				{
					FILE.delete(p.mDownloadInfo.originalPath);
					String strAppId = p.params.getParam(FileDownloadParams.KEY_APP_ID);
					String strCallUrl = p.params.getParam(FileDownloadParams.KEY_CALLBACK_URL);
					// Without a callback URL the file has already been deleted, but no report goes
					// out.
					if(StringUtils2.isBlank(strCallUrl))
						return;
					String flag = "install";
					FileDownloadParams.reportInstall(strCallUrl, strAppId, apkPackage, flag);
					break;
				}
			}

		}
		catch (Exception e)
		{
			// 这里不需要特殊处理什么
		}

	}
}
