/*
 * Manual test screen for YDDownloadManager. onCreate sets up the temp folder, the progress bar and
 * the manager singleton, which every handler below uses. start and resume both submit the same
 * request through startDownload. pause and cancel both call cancelTask for downloadUrl with false,
 * and only cancel passes a listener, which toasts on cancellation. clear releases the manager.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

import unnamed.ContextHolder4;
import unnamed.DownloadCallback2;
import unnamed.TransferListenerBridge;
import unnamed.DownloadRequestBuilder;
import unnamed.ToastUtil;

public class DownloadTestActivity extends AppCompatActivity {
    public String downloadUrl = "http://download.example/android_plugin/com.example.plugin_5700.so";
    public String tempDir;
    public ProgressBar progressBar;
    public YDDownloadManager downloadManager;

    /**
     * Shared by both listeners so every cancellation shows the same toast.
     */
    public final void logCancel() {
        ToastUtil.showToastIfNotEmpty("onCancel", true);
    }

    public final void startDownload() {
        // The request saves downloadUrl as test.apk inside tempDir.
        DownloadRequestBuilder builder = new DownloadRequestBuilder();
        builder.setUrl(downloadUrl);
        builder.setPath(tempDir);
        builder.setName("test.apk");
        downloadManager.addTask(
                builder.build(),
                new TransferListenerBridge(new DownloadCallback2() {
                    @Override
                    public void onProgressChanged(String s3, long l, long l2, float progress) {
                        // progress is treated as a percentage and the int cast truncates: 42.5
                        // with a bar max of 100 gives 42, and with max 1000 gives 425.
                        progressBar.setProgress((int) (progress / 100 * progressBar.getMax()));
                    }

                    @Override
                    public void onProgress(String s4, long l, long l2, float progress) {
                        progressBar.setProgress(
                                (int) (progress / 100 * progressBar.getMax()));
                        // Also logs the computed bar value at error level.
                        Log.e("DownloadTestActivity", "onProgress:" + (int) (progress / 100 * progressBar.getMax()));
                    }

                    @Override
                    public void onFinish(String s2, File file) {
                        ToastUtil.showToastIfNotEmpty("onFinish", true);
                    }

                    @Override
                    public void onPause(String s1) {
                        ToastUtil.showToastIfNotEmpty("onPause", true);
                    }

                    @Override
                    public void onCancel(String s) {
                        logCancel();
                    }

                    @Override
                    public void onError(String s2, String s) {
                        ToastUtil.showToastIfNotEmpty("onError", true);
                    }
                }));
    }

    public void cancel(View view) {
        downloadManager.cancelTask(downloadUrl, new TransferListenerBridge(new DownloadCallback2(){
            @Override
            public void onCancel(String s) {
                logCancel();
            }
        }), false);
    }

    public void clear(View view) {
        downloadManager.release();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        setContentView(R.layout.activity_download_test_layout);
        // tempDir is the cache directory of ContextHolder4.getCurrentContext() followed by
        // "/temp/".
        tempDir = ContextHolder4.getCurrentContext().getCacheDir() + "/temp/";
        progressBar = (ProgressBar) findViewById(R.id.install_progress);
        downloadManager = YDDownloadManager.Companion.getInstance();
    }

    public void pause(View view) {
        // With no listener passed, pausing shows no toast.
        downloadManager.cancelTask(downloadUrl, null, false);
    }

    public void resume(View view) {
        startDownload();
    }

    public void start(View view) {
        startDownload();
    }
}
