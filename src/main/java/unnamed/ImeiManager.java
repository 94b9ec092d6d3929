/*
 * Keeps the real IMEI in a process-wide singleton and stores it under the realIMEI key of a JSON
 * account file on external storage. getImei serves the cached value, or parses the file and caches
 * a non-empty result. saveImei merges a new value into the existing file on the io scheduler and
 * reports the outcome on the main thread. Both paths record the read or write through
 * ExternalStorageUtil markers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImeiManager {

    public static final String TAG = "bt1";

    public String imei;
    public static ImeiManager instance;

    public static ImeiManager getInstance() {
        if (instance == null) {
            synchronized (ImeiManager.class) {
                if (instance == null) {
                    instance = new ImeiManager();
                }
            }
        }

        return instance;
    }

    public String getImei() {
        // Storage availability is checked before the cache, so this returns null when external
        // storage is unavailable, even if a value was cached earlier.
        if (!ExternalStorageUtil.isAvailable())
            return null;
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String jsonStr = ExternalStorageUtil.readAccountFile();
        if (TextUtils.isEmpty(jsonStr))
            return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String tempImei = jsonObject.optString("realIMEI");
            if (TextUtils.isEmpty(tempImei)) {
                return null;
            }
            // The read is marked only after a non-empty value is found. A missing key, an empty
            // file or malformed JSON returns null without marking or caching anything.
            ExternalStorageUtil.markRealImeiRead();
            imei = tempImei;
            return tempImei;
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    @Deprecated
    @SuppressLint("CheckResult")
    public void onImeiChanged(String newIMEI) {

    }

    @Deprecated
    public void onDeviceIdChanged(String newId) {

    }

    @Deprecated
    public void onAccountChanged(HipuAccount account, String newDeviceId) {

    }

    /**
     * Returns the whole text of the real-IMEI file rather than a parsed value. It returns null
     * when the path is empty, the file does not exist or its text is empty.
     */
    public String readImeiFromFile() {
        String filePath = ExternalStorageUtil.getRealImeiFilePath();
        if (TextUtils.isEmpty(filePath))
            return null;
        File file = new File(filePath);
        if (!file.exists())
            return null;
        String accountJsonStr = FileHashVerifier.readText(file);
        if (TextUtils.isEmpty(accountJsonStr))
            return null;
        return accountJsonStr;
    }

    @SuppressLint("CheckResult")
    public void saveImei(final String imei) {
        if (TextUtils.isEmpty(imei) || !ExternalStorageUtil.isAvailable())
            return;
        // A value equal to the cached one is skipped, so repeated saves do not rewrite the file.
        if (TextUtils.equals(imei, this.imei)) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File targetFile = ExternalStorageUtil.getOrCreateAccountFile();
                // The cache is updated before the write, so a later save of the same value returns
                // early even if this write fails.
                ImeiManager.this.imei = imei;
                String accountJsonStr = ExternalStorageUtil.readAccountFile();
                JSONObject jsonObject;
                if (TextUtils.isEmpty(accountJsonStr)) {
                    jsonObject = new JSONObject();
                } else {
                    // Existing keys in the account JSON are kept and only realIMEI is replaced. If
                    // the existing text is malformed, the constructor throws, and
                    // Observable.create delivers that exception to the error consumer.
                    jsonObject = new JSONObject(accountJsonStr);
                }
                jsonObject.put("realIMEI", imei);
                if (FileHashVerifier.writeText(targetFile, jsonObject.toString())) {
                    e.onNext(targetFile);
                } else {
                    e.tryOnError(new Exception());
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) {
                    ExternalStorageUtil.markRealImeiWritten();
                    LogUtils3.verbose(TAG, "saveIMEI2Persistence success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    LogUtils3.verbose(TAG, "saveIMEI2Persistence failed");
                }
            });
    }
}
