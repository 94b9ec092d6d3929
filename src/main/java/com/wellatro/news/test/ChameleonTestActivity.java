/*
 * Debug screen for the Chameleon template engine. onCreate turns on debug mode, initialises
 * Chameleon, registers two callbacks on the ChameleonApi singleton and shows version fields. The
 * switch and the URL field write their values back through Chameleon.updateCache, and both use the
 * shared remoteEnabled and remoteUrl fields so each update carries both values. The check-update
 * button calls ChameleonApi.checkUpdate, and the callbacks print its API and download results.
 * onDestroy unregisters the callbacks.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.oppo.news.R;

import java.io.File;

import org.json.JSONObject;

import unnamed.ChameleonApi;
import unnamed.ChameleonInit;
import unnamed.Chameleon;
import unnamed.ChannelUtils;
import unnamed.TemplateResourceManager;

/**
 * Chameleon测试页面
 */
public class ChameleonTestActivity extends AppCompatActivity {
    //平台接口Callback
    public ChameleonApi.ApiCallback apiCallback = new ChameleonApi.ApiCallback() {
        @Override
        public void onSuccess(final JSONObject jsonObject) {
            // Results may arrive off the main thread; runOnUiThread moves the view update onto it,
            // running at once when already there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findViewById(R.id.api_response)).setText("API Return : " + jsonObject.toString());
                }
            });
        }

        @Override
        public void onError(final Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findViewById(R.id.api_response)).setText("API Fail due to  : " +
                            throwable.getLocalizedMessage());
                }
            });
        }
    };
    //资源下载Callback
    public ChameleonApi.ResourceDownloadCallback downloadCallback = new ChameleonApi.ResourceDownloadCallback() {
        @Override
        public void onDownloadSuccess(final String s, final File file) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findViewById(R.id.download_result)).setText(String.format("Download Resource File Success  " +
                                    "url : %s File path : %s  size : %d",
                            s, file.getAbsolutePath(), file.length()));
                }
            });
        }

        @Override
        public void onDownloadFail(final String s, final String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ((TextView) findViewById(R.id.download_result)).setText(String.format("Download Resource File Fail  url : " +
                            "%s  due to %s", s, s2));
                }
            });
        }
    };
    public EditText urlEdit;
    //是否支持远程调试开关
    public Boolean remoteEnabled;
    //远程调试地址
    public String remoteUrl;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Chameleon初始化
        Chameleon.sharedInstance().setDebugMode(true);
        new ChameleonInit(this);
        //获取远程调试属性
        remoteEnabled = Chameleon.sharedInstance().isUpdated();
        remoteUrl = Chameleon.sharedInstance().getVersion();
        // The callbacks are instance fields of this activity, so the singleton keeps them until
        // onDestroy clears them.
        ChameleonApi.getInstance().setApiCallback(apiCallback);
        ChameleonApi.getInstance().setDownloadCallback(downloadCallback);
        setContentView(R.layout.activity_chameleon_test);
        ((TextView) (findViewById(R.id.version)))
                .setText("Chameleon CPV : " + TemplateResourceManager.getInstance().getVersion());
        //获取API接口版本
        ((TextView) (findViewById(R.id.api_version))).setText("API Version : 030300");
        ((TextView) (findViewById(R.id.client_version))).setText("Client Version : " + ChannelUtils.getBuildInfo());

        //远程调试地址编辑框
        urlEdit = (EditText) findViewById(R.id.remote_url);
        // An empty stored URL keeps the layout's text. Filling the field before the watcher is
        // attached means this first fill does not call updateCache.
        urlEdit.setText(remoteUrl.equals("") ? urlEdit.getText() : remoteUrl);
        urlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the new text together with the current switch value.
                remoteUrl = s.toString();
                Chameleon.sharedInstance().updateCache(remoteEnabled, remoteUrl);
            }
        });
        urlEdit.setEnabled(remoteEnabled);
        //远程调试开关
        ((Switch) (findViewById(R.id.whether_open_remote))).setChecked(remoteEnabled);
        ((Switch) (findViewById(R.id.whether_open_remote))).
                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        remoteEnabled = isChecked;
                        Chameleon.sharedInstance().updateCache(isChecked, remoteUrl);
                        // While remote debugging is on, the URL is editable and check-update is
                        // disabled; turning it off reverses both, the same rule the end of
                        // onCreate applies at start.
                        urlEdit.setEnabled(isChecked);
                        // 检查更新开关
                        findViewById(R.id.check_update_btn).setEnabled(!remoteEnabled);
                    }
                });
        //检查更新
        findViewById(R.id.check_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.api_response)).setText("");
                ((TextView) findViewById(R.id.download_result)).setText("");
                // Earlier output is blanked first, so what shows afterwards comes from this check.
                ChameleonApi.getInstance().checkUpdate();
            }
        });
        findViewById(R.id.check_update_btn).setEnabled(!remoteEnabled);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops later results from touching views of a destroyed activity and lets
        // the singleton drop it.
        ChameleonApi.getInstance().setApiCallback((ChameleonApi.ApiCallback) null);
        ChameleonApi.getInstance().setDownloadCallback((ChameleonApi.ResourceDownloadCallback) null);
        super.onDestroy();
    }
}
